// Stand-in for the QQ SDK's user-info request: answers with the device account's nickname.
package com.tencent.connect;

import android.content.Context;

import com.tencent.connect.auth.QQToken;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Profile of the account a QQToken belongs to, answered on the calling thread; the device
 * account has no avatar.
 */
public class UserInfo {
    /** Code of the error when the token does not belong to the device account. */
    public static final int ERROR_TOKEN_INVALID = 100030;

    private final QQToken token;

    public UserInfo(Context context, QQToken token) {
        this.token = token;
    }

    /**
     * Completes with a JSONObject holding ret, nickname and figureurl_2 when the token is the
     * device account's; reports onError when no account is signed in or the token is another's.
     */
    public void getUserInfo(IUiListener listener) {
        if (listener == null) {
            return;
        }
        Tencent.Account account = Tencent.getDeviceAccount();
        if (account == null || token == null || token.getAccessToken() == null
                || token.getAccessToken().length() == 0 || !account.openid.equals(token.getOpenId())) {
            listener.onError(new UiError(ERROR_TOKEN_INVALID, "token is not the signed-in account's", null));
            return;
        }
        JSONObject info = new JSONObject();
        try {
            info.put("ret", 0);
            info.put("nickname", account.nickname);
            info.put("figureurl_2", "");
        } catch (JSONException e) {
            listener.onError(new UiError(-1, e.getMessage(), null));
            return;
        }
        listener.onComplete(info);
    }
}
