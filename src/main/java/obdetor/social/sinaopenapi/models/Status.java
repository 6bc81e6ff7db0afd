package obdetor.social.sinaopenapi.models;

import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 一条微博, as answered by statuses/upload and statuses/upload_url_text.
 */
public class Status {
    /** 微博创建时间 */
    public String created_at;
    /** 微博ID */
    public String id;
    /** 微博信息内容 */
    public String text;
    /** 微博作者的用户信息，没有时为null */
    public User user;

    /**
     * Returns null for empty text, text that is not a JSON object, or an object without an id.
     */
    public static Status parse(String jsonString) {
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
    static Status parse(JSONObject jsonObject) {
        if (jsonObject == null || !jsonObject.has("id")) {
            return null;
        }
        Status status = new Status();
        status.created_at = jsonObject.optString("created_at", "");
        status.id = jsonObject.optString("id", "");
        status.text = jsonObject.optString("text", "");
        status.user = User.parse(jsonObject.optJSONObject("user"));
        return status;
    }
}
