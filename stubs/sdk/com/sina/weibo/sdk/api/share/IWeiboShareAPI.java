// Stand-in for the Weibo SDK's share API interface: app registration and the client check.
package com.sina.weibo.sdk.api.share;

/**
 * Weibo share API, created by WeiboShareSDK.createWeiboAPI.
 */
public interface IWeiboShareAPI {

    /** Registers the app key with the Weibo client; true on success. */
    boolean registerApp();

    /** Whether the Weibo client app is installed on this device. */
    boolean isWeiboAppInstalled();
}
