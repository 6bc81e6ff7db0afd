// Stand-in for the JPush client API: broadcast action names, intent extra keys, and the opened-notification report.
package cn.jpush.android.api;

import android.content.Context;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * JPush client entry point. Reports are kept on the device, not sent.
 */
public class JPushInterface {
    /** Broadcast: the device got its registration id. */
    public static final String ACTION_REGISTRATION_ID = "cn.jpush.android.intent.REGISTRATION";
    /** Broadcast: a custom message arrived. */
    public static final String ACTION_MESSAGE_RECEIVED = "cn.jpush.android.intent.MESSAGE_RECEIVED";
    /** Broadcast: a notification was shown. */
    public static final String ACTION_NOTIFICATION_RECEIVED = "cn.jpush.android.intent.NOTIFICATION_RECEIVED";
    /** Broadcast: the user opened a notification. */
    public static final String ACTION_NOTIFICATION_OPENED = "cn.jpush.android.intent.NOTIFICATION_OPENED";

    /** String: 注册全局唯一ID */
    public static final String EXTRA_REGISTRATION_ID = "cn.jpush.android.REGISTRATION_ID";
    /** String: 通知或消息的标题 */
    public static final String EXTRA_TITLE = "cn.jpush.android.TITLE";
    /** String: 自定义消息内容 */
    public static final String EXTRA_MESSAGE = "cn.jpush.android.MESSAGE";
    /** String: 附加字段 (JSON) */
    public static final String EXTRA_EXTRA = "cn.jpush.android.EXTRA";
    /** String: 消息内容的类型 */
    public static final String EXTRA_CONTENT_TYPE = "cn.jpush.android.CONTENT_TYPE";
    /** String: html消息的路径 */
    public static final String EXTRA_RICHPUSH_HTML_PATH = "cn.jpush.android.HTML_PATH";
    /** String: 资源文件名，以","分隔 */
    public static final String EXTRA_RICHPUSH_HTML_RES = "cn.jpush.android.HTML_RES";
    /** String: Richpush文件路径 */
    public static final String EXTRA_RICHPUSH_FILE_PATH = "cn.jpush.android.FILE_PATH";
    /** String: 消息ID */
    public static final String EXTRA_MSG_ID = "cn.jpush.android.MSG_ID";
    /** String: 通知内容 */
    public static final String EXTRA_ALERT = "cn.jpush.android.ALERT";
    /** int: 通知栏的通知ID */
    public static final String EXTRA_NOTIFICATION_ID = "cn.jpush.android.NOTIFICATION_ID";

    /**
     * Message ids passed to reportNotificationOpened, oldest first; a run or test reads and
     * clears it.
     */
    public static final List<String> reportedOpenedMsgIds = new CopyOnWriteArrayList<String>();

    /**
     * Records that the notification of msgId was opened.
     */
    public static void reportNotificationOpened(Context context, String msgId) {
        reportedOpenedMsgIds.add(msgId);
    }
}
