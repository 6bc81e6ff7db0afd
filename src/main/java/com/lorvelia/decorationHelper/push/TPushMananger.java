/*
 * Broadcast receiver that sends each JPush intent, by its action, to a callback kept in a static
 * map shared by all receiver instances. initRegisterPushs installs the four default handlers.
 * registerPush can add or replace a handler for any action, and the last registration for an
 * action wins. Handlers must be registered before broadcasts arrive, or onReceive only logs and
 * drops them.
 */
package com.lorvelia.decorationHelper.push;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import cn.jpush.android.api.JPushInterface;

import com.lorvelia.decorationHelper.util.TLog;

import java.util.HashMap;

public class TPushMananger extends BroadcastReceiver {
    private static HashMap<String, TPushCallBack> pushCallBacks = new HashMap<>();
    /**
     * Guards initRegisterPushs only. unregisterAllPush leaves it true, so a later call to
     * initRegisterPushs registers nothing.
     */
    private static boolean isCallBackInit = false;

    /**
     * 初始化基础的注册，便于一行代码调用
     */
    public static void initRegisterPushs() {
        if (!isCallBackInit) {
            registerPush(JPushInterface.ACTION_REGISTRATION_ID, new TRegistrationPush());
            registerPush(JPushInterface.ACTION_MESSAGE_RECEIVED, new TMessagePush());
            registerPush(JPushInterface.ACTION_NOTIFICATION_RECEIVED, new TNotificationPush());
            registerPush(JPushInterface.ACTION_NOTIFICATION_OPENED, new TNotificationOpenPush());
            isCallBackInit = true;
            TLog.d("初始化广播的注册！");
        } else {
            TLog.d("已经初始化了！");
        }
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        TPushCallBack pushCallBack = pushCallBacks.get(action);
        if (pushCallBack == null) {
            TLog.d("未处理的意图");
        } else {
            Bundle bundle = intent.getExtras();
            // Intents without extras are dropped because every handler reads from a TPushData
            // bundle.
            if (bundle == null) {
                TLog.d("参数为null的意图");
            } else {
                TPushData pushData = new TPushData(bundle);
                pushCallBack.dispose(context, pushData);
            }
        }
    }

    /**
     * 注册广播
     *
     * @param action         意图
     * @param tPushCallBack 接收了意图后处理的内容
     */
    public static void registerPush(String action, TPushCallBack tPushCallBack) {
        pushCallBacks.put(action, tPushCallBack);
    }

    /**
     * 移除广播
     *
     * @param action 意图
     */
    public static void unregisterPush(String action) {
        pushCallBacks.remove(action);
    }

    /**
     * 移除所有广播
     */
    public static void unregisterAllPush() {
        pushCallBacks.clear();
    }

}
