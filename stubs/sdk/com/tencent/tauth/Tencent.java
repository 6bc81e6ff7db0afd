// Stand-in for the QQ SDK's Tencent entry point: login against the QQ account set on this device.
package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.tencent.connect.auth.QQToken;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.UUID;

/**
 * One QQ app connection with its token. Login is answered from the account signed in to QQ on
 * this device; there is none until setDeviceAccount is called.
 */
public class Tencent {
    /** Lifetime in seconds of the tokens login issues (90 days). */
    public static final long TOKEN_EXPIRES_IN = 7776000L;

    /**
     * The QQ account signed in on this device.
     */
    public static final class Account {
        public final String openid;
        public final String nickname;

        Account(String openid, String nickname) {
            this.openid = openid;
            this.nickname = nickname;
        }
    }

    private static volatile Account deviceAccount;

    /**
     * Signs a QQ account in on this device, with no avatar (figureurl_2 answers ""). A null openid
     * signs out.
     */
    public static void setDeviceAccount(String openid, String nickname) {
        deviceAccount = openid == null ? null : new Account(openid, nickname == null ? "" : nickname);
    }

    /**
     * The account signed in on this device, or null.
     */
    public static Account getDeviceAccount() {
        return deviceAccount;
    }

    private final QQToken qqToken;

    private Tencent(String appId) {
        this.qqToken = new QQToken();
    }

    /**
     * Returns null when the appid is empty or the context is null.
     */
    public static Tencent createInstance(String appId, Context context) {
        if (appId == null || appId.length() == 0 || context == null) {
            return null;
        }
        return new Tencent(appId);
    }

    public void setOpenId(String openId) {
        qqToken.setOpenId(openId);
    }

    /**
     * @param expiresIn lifetime in seconds, as text; unreadable text counts as 0
     */
    public void setAccessToken(String accessToken, String expiresIn) {
        long seconds;
        try {
            seconds = Long.parseLong(expiresIn);
        } catch (NumberFormatException e) {
            seconds = 0;
        }
        qqToken.setAccessToken(accessToken, seconds);
    }

    public QQToken getQQToken() {
        return qqToken;
    }

    /**
     * Answers later on the main thread, as the QQ client's own screen would: cancels when no
     * account is signed in on the device, otherwise issues a new token for that account, keeps it
     * in this instance and completes with a JSONObject holding ret, openid, access_token and
     * expires_in.
     */
    public void login(Activity activity, String scope, IUiListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> answerLogin(listener));
    }

    private void answerLogin(IUiListener listener) {
        Account account = deviceAccount;
        if (account == null) {
            if (listener != null) {
                listener.onCancel();
            }
            return;
        }
        String accessToken = UUID.randomUUID().toString().replace("-", "").toUpperCase();
        qqToken.setOpenId(account.openid);
        qqToken.setAccessToken(accessToken, TOKEN_EXPIRES_IN);
        JSONObject values = new JSONObject();
        try {
            values.put("ret", 0);
            values.put("openid", account.openid);
            values.put("access_token", accessToken);
            values.put("expires_in", TOKEN_EXPIRES_IN);
        } catch (JSONException e) {
            if (listener != null) {
                listener.onError(new UiError(-1, e.getMessage(), null));
            }
            return;
        }
        if (listener != null) {
            listener.onComplete(values);
        }
    }
}
