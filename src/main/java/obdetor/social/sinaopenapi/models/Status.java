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
    /** 字符串型的微博ID */
    public String idstr;
    /** 微博信息内容 */
    public String text;
    /** 原始图片地址，没有时为空 */
    public String original_pic;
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
        status.idstr = jsonObject.optString("idstr", status.id);
        status.text = jsonObject.optString("text", "");
        status.original_pic = jsonObject.optString("original_pic", "");
        status.user = User.parse(jsonObject.optJSONObject("user"));
        return status;
    }
}
