// Stand-in for the Weibo SDK's web authorization: authorizes the Weibo account set on this device.
package com.sina.weibo.sdk.auth;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import java.util.UUID;

/**
 * Web authorization of one app. It is answered from the account signed in to Weibo on this
 * device; there is none until setDeviceAccount is called. The same account answers SsoHandler and
 * the API requests of AsyncWeiboRunner.
 */
public class WeiboAuth {
    /** Lifetime in seconds of the tokens authorization issues (30 days). */
    public static final long TOKEN_EXPIRES_IN = 2592000L;

    /**
     * The Weibo account signed in on this device.
     */
    public static final class Account {
        public final String uid;
        public final String name;

        Account(String uid, String name) {
            this.uid = uid;
            this.name = name;
        }
    }

    private static volatile Account deviceAccount;

    /**
     * Signs a Weibo account in on this device, with no avatar (profile_image_url answers ""). A
     * null uid signs out.
     */
    public static void setDeviceAccount(String uid, String name) {
        deviceAccount = uid == null ? null : new Account(uid, name == null ? "" : name);
    }

    /**
     * The account signed in on this device, or null.
     */
    public static Account getDeviceAccount() {
        return deviceAccount;
    }

    private final Context context;
    private final String appKey;
    private final String redirectUrl;
    private final String scope;

    public WeiboAuth(Context context, String appKey, String redirectUrl, String scope) {
        this.context = context;
        this.appKey = appKey;
        this.redirectUrl = redirectUrl;
        this.scope = scope;
    }

    /**
     * Web authorization: cancels when no account is signed in, otherwise completes with a Bundle
     * holding the account's uid and a newly issued access_token and expires_in.
     */
    public void anthorize(WeiboAuthListener listener) {
        authorizeDeviceAccount(listener);
    }

    /**
     * Shared by the web flow and SsoHandler; answers later on the main thread, as the
     * authorization screen would.
     */
    public void authorizeDeviceAccount(WeiboAuthListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> answer(listener));
    }

    private void answer(WeiboAuthListener listener) {
        Account account = deviceAccount;
        if (account == null) {
            listener.onCancel();
            return;
        }
        Bundle values = new Bundle();
        values.putString("uid", account.uid);
        values.putString("access_token", "2.00" + UUID.randomUUID().toString().replace("-", ""));
        values.putString("expires_in", String.valueOf(TOKEN_EXPIRES_IN));
        listener.onComplete(values);
    }
}
