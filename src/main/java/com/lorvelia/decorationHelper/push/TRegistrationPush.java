/*
 * Push callback for the registration broadcast. It only logs the registration ID that JPush
 * assigned.
 */
package com.lorvelia.decorationHelper.push;

import android.content.Context;

import com.lorvelia.decorationHelper.util.TLog;

public class TRegistrationPush implements TPushCallBack {

    @Override
    public void dispose(Context context, TPushData pushData) {
        TLog.d("接收Registration Id : " + pushData.getRegistrationId());
    }
}
