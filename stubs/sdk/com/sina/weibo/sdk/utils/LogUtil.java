// Stand-in for the Weibo SDK's log helper: writes to android.util.Log.
package com.sina.weibo.sdk.utils;

import android.util.Log;

/**
 * Weibo SDK logging. A null message is logged as "null".
 */
public class LogUtil {

    public static void i(String tag, String msg) {
        Log.i(tag, String.valueOf(msg));
    }
}
