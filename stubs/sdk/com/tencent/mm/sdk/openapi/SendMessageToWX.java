// Stand-in for the WeChat SDK's send-message request holder: the Req sent through IWXAPI.sendReq.
package com.tencent.mm.sdk.openapi;

/**
 * Holder of the request that shares a message to WeChat.
 */
public class SendMessageToWX {

    /**
     * A share request: the message and the scene it goes to.
     */
    public static class Req {
        /** 发送到聊天界面 */
        public static final int WXSceneSession = 0;
        /** 发送到朋友圈 */
        public static final int WXSceneTimeline = 1;

        /** Id the caller chooses for this request. */
        public String transaction;
        public WXMediaMessage message;
        public int scene;
    }
}
