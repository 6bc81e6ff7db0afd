package obdetor.social;

import android.util.Log;

/**
 * Log wrapper of the social module. A null message is logged as "null" instead of failing.
 */
public class LogUtil {

    /**
     * 错误日志
     */
    public static void logerror(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }

    /**
     * 信息日志
     */
    public static void loginfo(String tag, String msg) {
        Log.i(tag, String.valueOf(msg));
    }
}
