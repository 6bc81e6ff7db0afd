// Stand-in for the Weibo SDK's share factory: checks the installed Weibo client through the PackageManager.
package com.sina.weibo.sdk.api.share;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * Creates IWeiboShareAPI instances.
 */
public class WeiboShareSDK {
    /** Package name of the Weibo client app. */
    public static final String WEIBO_PACKAGE_NAME = "com.sina.weibo";

    public static IWeiboShareAPI createWeiboAPI(Context context, String appKey) {
        return new LocalWeiboShareAPI(context, appKey);
    }

    /**
     * The client counts as installed when the PackageManager knows its package.
     */
    private static class LocalWeiboShareAPI implements IWeiboShareAPI {
        private final Context context;
        private final String appKey;

        LocalWeiboShareAPI(Context context, String appKey) {
            this.context = context;
            this.appKey = appKey;
        }

        @Override
        public boolean registerApp() {
            return appKey != null && appKey.length() > 0;
        }

        @Override
        public boolean isWeiboAppInstalled() {
            if (context == null) {
                return false;
            }
            try {
                return context.getPackageManager().getPackageInfo(WEIBO_PACKAGE_NAME, 0) != null;
            } catch (PackageManager.NameNotFoundException e) {
                return false;
            }
        }
    }
}
