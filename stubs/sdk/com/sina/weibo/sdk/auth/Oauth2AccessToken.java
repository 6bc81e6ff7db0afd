// Stand-in for the Weibo SDK's OAuth2 token: uid, token and absolute expiry time.
package com.sina.weibo.sdk.auth;

import android.os.Bundle;

/**
 * A Weibo access token. The expiry is an absolute time in milliseconds.
 */
public class Oauth2AccessToken {
    private String uid = "";
    private String token = "";
    private long expiresTime;

    public Oauth2AccessToken() {
    }

    /**
     * Reads uid, access_token and expires_in (seconds from now, as text) from an authorization
     * Bundle. Never null: missing values give an empty, invalid token.
     */
    public static Oauth2AccessToken parseAccessToken(Bundle bundle) {
        Oauth2AccessToken accessToken = new Oauth2AccessToken();
        if (bundle == null) {
            return accessToken;
        }
        accessToken.setUid(bundle.getString("uid", ""));
        accessToken.setToken(bundle.getString("access_token", ""));
        accessToken.setExpiresIn(bundle.getString("expires_in"));
        return accessToken;
    }

    /**
     * True when there is a token and its expiry is still ahead.
     */
    public boolean isSessionValid() {
        return token != null && token.length() > 0 && expiresTime > System.currentTimeMillis();
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    /**
     * Absolute expiry time in milliseconds.
     */
    public long getExpiresTime() {
        return expiresTime;
    }

    public void setExpiresTime(long expiresTime) {
        this.expiresTime = expiresTime;
    }

    /**
     * Sets the expiry from a lifetime in seconds, as text; empty or unreadable text or 0 leaves
     * the token without an expiry (invalid).
     */
    public void setExpiresIn(String expiresIn) {
        long seconds = 0;
        if (expiresIn != null && expiresIn.length() > 0) {
            try {
                seconds = Long.parseLong(expiresIn);
            } catch (NumberFormatException e) {
                seconds = 0;
            }
        }
        expiresTime = seconds > 0 ? System.currentTimeMillis() + seconds * 1000L : 0;
    }
}
