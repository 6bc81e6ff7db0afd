/*
 * Push callback for custom messages, as opposed to notifications. It only logs the message text.
 */
package com.lorvelia.decorationHelper.push;

import android.content.Context;

import com.lorvelia.decorationHelper.util.TLog;

public class TMessagePush implements TPushCallBack {

    @Override
    public void dispose(Context context, TPushData pushData) {
        TLog.d("接收到推送下来的自定义消息: " + pushData.getMessage());

    }

}
