/*
 * Push callback for an arriving notification. It only logs the event and the notification ID read
 * from the bundle.
 */
package com.lorvelia.decorationHelper.push;

import android.content.Context;

import com.lorvelia.decorationHelper.util.TLog;

public class TNotificationPush implements TPushCallBack {

    @Override
    public void dispose(Context context, TPushData pushData) {
        TLog.d("接收到推送下来的通知");

        TLog.d("接收到推送下来的通知的ID: " + pushData.getNotificationId());
    }

}
