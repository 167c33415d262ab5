/*
 * Stand-in for the ByteDance Pangle ads SDK (com.bytedance.sdk.openadsdk), written for this project:
 * only the members its code calls. There is no ad network: ads are made on the device and every
 * callback runs on the main thread.
 */
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

public final class TTAdSdk {

    public interface InitCallback {
        void success();

        void fail(int code, String msg);
    }

    private static final TTAdManager MANAGER = new TTAdManager();

    private TTAdSdk() {
    }

    public static void init(Context context, TTAdConfig config, InitCallback callback) {
        if (config.isDebug()) {
            Log.d("TTAdSdk", "init appId=" + config.getAppId() + " appName=" + config.getAppName());
        }
        if (callback != null) {
            // Always reports success here; the SDK can report fail instead.
            runOnMain(callback::success);
        }
    }

    public static TTAdManager getAdManager() {
        return MANAGER;
    }

    static void runOnMain(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }
}
