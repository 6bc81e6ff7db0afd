// Stand-in for the Weibo SDK's SSO handler: authorizes through the Weibo client's device account.
package com.sina.weibo.sdk.auth.sso;

import android.app.Activity;
import android.content.Intent;

import com.sina.weibo.sdk.auth.WeiboAuth;
import com.sina.weibo.sdk.auth.WeiboAuthListener;

/**
 * SSO authorization through the installed Weibo client. The stand-in answers authorize itself,
 * from the same device account as WeiboAuth, so no activity result is awaited.
 */
public class SsoHandler {
    private final Activity activity;
    private final WeiboAuth weiboAuth;

    public SsoHandler(Activity activity, WeiboAuth weiboAuth) {
        this.activity = activity;
        this.weiboAuth = weiboAuth;
    }

    /**
     * Cancels when no account is signed in, otherwise completes with the account's token Bundle.
     */
    public void authorize(WeiboAuthListener listener) {
        weiboAuth.authorizeDeviceAccount(listener);
    }

    /**
     * Does nothing: authorize has already answered its listener.
     */
    public void authorizeCallBack(int requestCode, int resultCode, Intent data) {
    }
}
