// Stand-in for the Weibo SDK's request listener: the answer text of an API request, or its failure.
package com.sina.weibo.sdk.net;

import com.sina.weibo.sdk.exception.WeiboException;

/**
 * Answer of an API request: exactly one method is called.
 */
public interface RequestListener {

    /** The API's answer text (JSON). */
    void onComplete(String response);

    void onWeiboException(WeiboException e);
}
