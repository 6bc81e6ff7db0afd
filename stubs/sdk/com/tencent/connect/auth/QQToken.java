// Stand-in for the QQ SDK's token holder: openid, access token and its lifetime.
package com.tencent.connect.auth;

/**
 * The QQ credentials of one Tencent instance.
 */
public class QQToken {
    private String openId;
    private String accessToken;
    private long expireTimeInSecond;

    public String getOpenId() {
        return openId;
    }

    public void setOpenId(String openId) {
        this.openId = openId;
    }

    public String getAccessToken() {
        return accessToken;
    }

    /**
     * @param expiresInSecond lifetime in seconds from now, as issued
     */
    public void setAccessToken(String accessToken, long expiresInSecond) {
        this.accessToken = accessToken;
        this.expireTimeInSecond = expiresInSecond;
    }

    /**
     * The lifetime in seconds given with the token, not an absolute time.
     */
    public long getExpireTimeInSecond() {
        return expireTimeInSecond;
    }
}
