package obdetor.social.sinaopenapi.models;

import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 接口错误信息: {"error":"...","error_code":n,"request":"/2/..."}.
 */
public class ErrorInfo {
    /** 错误描述 */
    public String error;
    /** 错误码 */
    public String error_code;
    /** 出错的接口 */
    public String request;

    /**
     * Returns null for empty text or text that is not a JSON object. Missing fields are left as "".
     */
    public static ErrorInfo parse(String jsonString) {
        if (TextUtils.isEmpty(jsonString)) {
            return null;
        }
        try {
            JSONObject jsonObject = new JSONObject(jsonString);
            ErrorInfo errorInfo = new ErrorInfo();
            errorInfo.error = jsonObject.optString("error", "");
            errorInfo.error_code = jsonObject.optString("error_code", "");
            errorInfo.request = jsonObject.optString("request", "");
            return errorInfo;
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * For example "error: User does not exists!, error_code: 20003, request: /2/users/show.json".
     */
    @Override
    public String toString() {
        return "error: " + error + ", error_code: " + error_code + ", request: " + request;
    }
}
