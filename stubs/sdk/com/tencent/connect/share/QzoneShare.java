// Stand-in for the QQ SDK's Qzone share: keeps what it was sent and reports completion.
package com.tencent.connect.share;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import com.tencent.connect.auth.QQToken;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Shares to Qzone with a QQToken. Nothing leaves the device.
 */
public class QzoneShare {
    /**
     * Every Bundle passed to shareToQzone, oldest first; a run or test reads and clears it.
     */
    public static final List<Bundle> sharedParams = new CopyOnWriteArrayList<Bundle>();

    private final QQToken token;

    public QzoneShare(Context context, QQToken token) {
        this.token = token;
    }

    /**
     * Keeps a copy of params, then completes with a JSONObject {"ret":0}.
     */
    public void shareToQzone(Activity activity, Bundle params, IUiListener listener) {
        sharedParams.add(params == null ? new Bundle() : new Bundle(params));
        if (listener == null) {
            return;
        }
        JSONObject result = new JSONObject();
        try {
            result.put("ret", 0);
        } catch (JSONException e) {
            listener.onError(new UiError(-1, e.getMessage(), null));
            return;
        }
        listener.onComplete(result);
    }
}
