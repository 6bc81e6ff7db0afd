// Stand-in for the WeChat SDK's factory: its IWXAPI keeps every request sent and accepts it.
package com.tencent.mm.sdk.openapi;

import android.content.Context;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Creates IWXAPI instances. Nothing leaves the device: sent requests are kept in sentRequests.
 */
public class WXAPIFactory {
    /**
     * Every request accepted by IWXAPI.sendReq, oldest first; a run or test reads and clears it.
     * Safe to read from other threads (the app's shares send from a worker thread).
     */
    public static final List<SendMessageToWX.Req> sentRequests = new CopyOnWriteArrayList<SendMessageToWX.Req>();

    public static IWXAPI createWXAPI(Context context, String appId) {
        return new LocalWXAPI(appId);
    }

    /**
     * Accepts any non-null request.
     */
    private static class LocalWXAPI implements IWXAPI {
        private String appId;

        LocalWXAPI(String appId) {
            this.appId = appId;
        }

        @Override
        public boolean registerApp(String appId) {
            if (appId == null || appId.length() == 0) {
                return false;
            }
            this.appId = appId;
            return true;
        }

        @Override
        public boolean sendReq(SendMessageToWX.Req req) {
            if (req == null) {
                return false;
            }
            sentRequests.add(req);
            return true;
        }
    }
}
