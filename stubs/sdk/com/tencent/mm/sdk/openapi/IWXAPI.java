// Stand-in for the WeChat SDK's API interface: app registration and sending requests.
package com.tencent.mm.sdk.openapi;

/**
 * WeChat API, created by WXAPIFactory.createWXAPI.
 */
public interface IWXAPI {

    /** Registers the app id with WeChat; true on success. */
    boolean registerApp(String appId);

    /** Sends a request to WeChat; true when it was accepted. */
    boolean sendReq(SendMessageToWX.Req req);
}
