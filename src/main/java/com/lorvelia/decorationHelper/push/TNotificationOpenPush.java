/*
 * Push callback for a tapped notification. It logs the event and reports the opened message's ID
 * through JPushInterface.
 */
package com.lorvelia.decorationHelper.push;

import android.content.Context;

import cn.jpush.android.api.JPushInterface;

import com.lorvelia.decorationHelper.util.TLog;

public class TNotificationOpenPush implements TPushCallBack {

    @Override
    public void dispose(Context context, TPushData pushData) {
		TLog.d("用户点击打开了通知");
		
		JPushInterface.reportNotificationOpened(context, pushData.getMsgId());
    }

}
