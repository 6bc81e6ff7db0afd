// Stand-in for the Weibo SDK's authorization listener: the token Bundle, a cancel, or a failure.
package com.sina.weibo.sdk.auth;

import android.os.Bundle;

import com.sina.weibo.sdk.exception.WeiboException;

/**
 * Answer of an authorization: exactly one method is called.
 */
public interface WeiboAuthListener {

    /** values holds uid, access_token and expires_in, read with Oauth2AccessToken.parseAccessToken. */
    void onComplete(Bundle values);

    void onCancel();

    void onWeiboException(WeiboException e);
}
