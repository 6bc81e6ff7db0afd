// Stand-in for the WeChat SDK's webpage media object: the link a shared message opens.
package com.tencent.mm.sdk.openapi;

/**
 * A webpage to share.
 */
public class WXWebpageObject {
    public String webpageUrl;
}
