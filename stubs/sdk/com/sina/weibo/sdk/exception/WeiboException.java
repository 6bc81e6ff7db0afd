// Stand-in for the Weibo SDK's exception: a failed authorization or API request, with its message.
package com.sina.weibo.sdk.exception;

/**
 * A Weibo failure. For an API request the message is the API's error JSON.
 */
public class WeiboException extends RuntimeException {
    private static final long serialVersionUID = 1L;

    public WeiboException(String message) {
        super(message);
    }
}
