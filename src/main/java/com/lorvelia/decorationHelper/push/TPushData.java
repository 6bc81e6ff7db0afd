/*
 * Read-only view over the extras Bundle of a JPush broadcast, with one getter per JPushInterface
 * extra key. Every getter reads the bundle when called, so a key that the current action does not
 * carry gives null from getString. For the notification ID, a missing key gives 0 from getInt.
 */
package com.lorvelia.decorationHelper.push;

import android.os.Bundle;

import cn.jpush.android.api.JPushInterface;

public class TPushData {

    /**
     * TPushMananger never builds this with a null bundle, because it skips intents that have no
     * extras.
     */
    private Bundle bundle;

    public TPushData(Bundle bundle) {
        this.bundle = bundle;
    }

    /**
     * SDK向JPush Server注册所得到的注册全局唯一ID
     *
     * @return
     */
    public String getRegistrationId() {
        return bundle.getString(JPushInterface.EXTRA_REGISTRATION_ID);
    }

    /**
     * 通知title
     *
     * @return
     */
    public String getTitle() {
        return bundle.getString(JPushInterface.EXTRA_TITLE);
    }

    /**
     * 推送消息内容。注意这不是通知内容，而是自定义内容。若要获取通知内容，可以使用 getAlert()
     *
     * @return
     */
    public String getMessage() {
        return bundle.getString(JPushInterface.EXTRA_MESSAGE);
    }

    /**
     * 除message外的其他内容
     *
     * @return
     */
    public String getExtra() {
        return bundle.getString(JPushInterface.EXTRA_EXTRA);
    }

    /**
     * 消息内容的类型
     *
     * @return
     */
    public String getContentType() {
        return bundle.getString(JPushInterface.EXTRA_CONTENT_TYPE);
    }

    /**
     * html消息的路径
     *
     * @return
     */
    public String getRichpushHtmlPath() {
        return bundle.getString(JPushInterface.EXTRA_RICHPUSH_HTML_PATH);
    }

    /**
     * 全部资源文件路径。多个资源文件以","分隔。
     *
     * @return
     */
    public String[] getRichpushHtmlRes() {
        // Splits the comma-separated list, so "a.png,b.css" yields two paths. The key must be
        // present, because split is called directly on the looked-up string.
        return bundle.getString(JPushInterface.EXTRA_RICHPUSH_HTML_RES).split(",");
    }

    /**
     * Richpush文件路径
     *
     * @return
     */
    public String getRichpushFilePath() {
        return bundle.getString(JPushInterface.EXTRA_RICHPUSH_FILE_PATH);
    }

    /**
     * 消息ID
     *
     * @return
     */
    public String getMsgId() {
        return bundle.getString(JPushInterface.EXTRA_MSG_ID);
    }

    /**
     * 通知内容
     *
     * @return
     */
    public String getAlert() {
        return bundle.getString(JPushInterface.EXTRA_ALERT);
    }

    /**
     * 通知id
     *
     * @return
     */
    public int getNotificationId() {
        return bundle.getInt(JPushInterface.EXTRA_NOTIFICATION_ID);
    }

    /**
     * 获取全部参数
     *
     * @return
     */
    public Bundle getBundle(){
        // Returns the stored Bundle itself, not a copy, for extras that have no dedicated getter.
        return bundle;
    }
}
