// Stand-in for the WeChat SDK's media message: title, description, thumbnail and the shared object.
package com.tencent.mm.sdk.openapi;

/**
 * Message carried by a SendMessageToWX.Req.
 */
public class WXMediaMessage {
    public String title;
    public String description;
    /** Thumbnail image bytes. */
    public byte[] thumbData;
    public WXWebpageObject mediaObject;

    public WXMediaMessage(WXWebpageObject mediaObject) {
        this.mediaObject = mediaObject;
    }
}
