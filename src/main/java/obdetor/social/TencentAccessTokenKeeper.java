/*
 * Saves a QQ login's token, openid and expiry in a SharedPreferences file, and rebuilds a Tencent
 * instance from them while the expiry has not passed. writeAccessToken stores the expiry as an
 * absolute time in milliseconds. readAccessToken compares it with the clock and turns the
 * remainder back into seconds. clear empties the file.
 */
package obdetor.social;

import android.content.Context;
import android.content.SharedPreferences;

import com.tencent.connect.auth.QQToken;
import com.tencent.tauth.Tencent;

public class TencentAccessTokenKeeper {
    private static final String PREFERENCES_NAME = "tencent_sdk_android";

    private static final String KEY_APPID = "appid";

    private static final String KEY_ACCESS_TOKEN = "access_token";

    private static final String KEY_EXPIRES_IN = "expires_in";

    private static final String KEY_OPENID = "openid";

    Tencent tencent;

    public static void writeAccessToken(Context context, QQToken token) {
        if (null == context || null == token) {
            return;
        }
        SharedPreferences pref = context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_APPEND);
        SharedPreferences.Editor editor = pref.edit();
        editor.putString(KEY_ACCESS_TOKEN, token.getAccessToken());
        // Multiplying by 1000L keeps the product in long, so a 90-day lifetime of 7,776,000
        // seconds gives 7,776,000,000 ms without int overflow.
        long time = System.currentTimeMillis() + token.getExpireTimeInSecond() * 1000L;
        editor.putLong(KEY_EXPIRES_IN, time);
        editor.putString(KEY_OPENID, token.getOpenId());
        // commit writes synchronously, so a readAccessToken right after this sees the new values.
        editor.commit();
    }

    /**
     * Returns null for a null context or appid, when no expiry is stored, or when it has passed.
     * Otherwise returns a fresh Tencent carrying the stored openid and token.
     */
    public static Tencent readAccessToken(Context context, String appid) {

        if (null == context || null == appid) {
            return null;
        }

        Tencent mTencent = null;

        SharedPreferences pref = context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_APPEND);
        long expires_in = pref.getLong(KEY_EXPIRES_IN, 0);
        if (expires_in >= System.currentTimeMillis()) {
            String openid = pref.getString(KEY_OPENID, "");
            String access_token = pref.getString(KEY_ACCESS_TOKEN, "");

            // Remaining lifetime in seconds: an expiry 90,000 ms ahead becomes "90" for
            // setAccessToken.
            expires_in = (pref.getLong(KEY_EXPIRES_IN, System.currentTimeMillis()) - System.currentTimeMillis()) / 1000;

            mTencent = Tencent.createInstance(appid, context);
            mTencent.setOpenId(openid);
            mTencent.setAccessToken(access_token, expires_in + "");
        }
        return mTencent;
    }

    public static void clear(Context context) {
        if (null == context) {
            return;
        }
        SharedPreferences pref = context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_APPEND);
        SharedPreferences.Editor edit = pref.edit();
        // Removes every key in this preferences file, so a later readAccessToken returns null.
        edit.clear();
        edit.commit();
    }
}
