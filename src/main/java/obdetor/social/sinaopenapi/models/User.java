package obdetor.social.sinaopenapi.models;

import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 微博用户信息, as answered by users/show and embedded in a status.
 */
public class User {
    /** 用户UID */
    public String id;
    /** 用户昵称 */
    public String screen_name;
    /** 友好显示名称 */
    public String name;
    /** 用户头像地址 */
    public String profile_image_url;

    /**
     * Returns null for empty text, text that is not a JSON object, or an object without an id
     * (an error answer, for example).
     */
    public static User parse(String jsonString) {
        if (TextUtils.isEmpty(jsonString)) {
            return null;
        }
        try {
            return parse(new JSONObject(jsonString));
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Missing string fields are left as "". A null object or one without an id gives null.
     */
    static User parse(JSONObject jsonObject) {
        if (jsonObject == null || !jsonObject.has("id")) {
            return null;
        }
        User user = new User();
        user.id = jsonObject.optString("id", "");
        user.screen_name = jsonObject.optString("screen_name", "");
        user.name = jsonObject.optString("name", "");
        user.profile_image_url = jsonObject.optString("profile_image_url", "");
        return user;
    }
}
