// Stand-in for the Pangle SDK (com.bytedance.sdk.openadsdk).
// Plain stand-in written for this project; not the vendor's code.
package com.bytedance.sdk.openadsdk.api.init;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class PAGSdk {

    private static volatile PAGConfig config;
    private static volatile boolean initSuccess;

    private PAGSdk() {
    }

    /** Initialisation always succeeds; the callback, if any, is posted to the main looper. */
    public static void init(Context context, PAGConfig pagConfig, final PAGInitCallback callback) {
        config = pagConfig;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                initSuccess = true;
                if (callback != null) {
                    callback.success();
                }
            }
        });
    }

    public static boolean isInitSuccess() {
        return initSuccess;
    }

    /** The config given to the last init call, or null. */
    public static PAGConfig getConfig() {
        return config;
    }

    public interface PAGInitCallback {

        void success();

        void fail(int code, String msg);
    }
}
