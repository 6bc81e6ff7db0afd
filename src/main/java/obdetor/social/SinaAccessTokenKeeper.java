package obdetor.social;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.sina.weibo.sdk.auth.Oauth2AccessToken;

/**
 * Keeps the Weibo token in SharedPreferences, as TencentAccessTokenKeeper does for QQ.
 */
public class SinaAccessTokenKeeper {
    private static final String PREFERENCES_NAME = "com_weibo_sdk_android";

    private static final String KEY_UID = "uid";

    private static final String KEY_ACCESS_TOKEN = "access_token";

    private static final String KEY_EXPIRES_IN = "expires_in";

    /**
     * Null arguments make this a silent no-op. The expiry is stored as the token's absolute
     * expiry time in milliseconds.
     */
    public static void writeAccessToken(Context context, Oauth2AccessToken token) {
        if (null == context || null == token) {
            return;
        }
        SharedPreferences pref = context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = pref.edit();
        editor.putString(KEY_UID, token.getUid());
        editor.putString(KEY_ACCESS_TOKEN, token.getToken());
        editor.putLong(KEY_EXPIRES_IN, token.getExpiresTime());
        editor.commit();
    }

    /**
     * Returns null for a null context, when no token is saved, or when the saved one has expired.
     * Otherwise returns a token rebuilt from the saved uid, token and expiry.
     */
    public static Oauth2AccessToken readAccessToken(Context context) {
        if (null == context) {
            return null;
        }
        SharedPreferences pref = context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE);
        String access_token = pref.getString(KEY_ACCESS_TOKEN, "");
        long expires_in = pref.getLong(KEY_EXPIRES_IN, 0);
        if (TextUtils.isEmpty(access_token) || expires_in < System.currentTimeMillis()) {
            return null;
        }
        Oauth2AccessToken token = new Oauth2AccessToken();
        token.setUid(pref.getString(KEY_UID, ""));
        token.setToken(access_token);
        token.setExpiresTime(expires_in);
        return token;
    }
}
