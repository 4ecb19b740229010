/* Plain stand-in for the ad SDK (Pangle/CSJ, not served by any registry): init always succeeds, on the main thread, without network. */
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class TTAdSdk {

    private static final TTAdManager adManager = new TTAdManager();
    private static boolean initSuccess = false;

    public interface InitCallback {
        void success();

        void fail(int code, String msg);
    }

    /**
     * Ignores the context and config and always posts success, whereas the SDK reports a failed
     * init through fail.
     */
    public static void init(Context context, TTAdConfig adConfig, InitCallback callback) {
        new Handler(Looper.getMainLooper()).post(() -> {
            initSuccess = true;
            if (callback != null) {
                callback.success();
            }
        });
    }

    public static boolean isInitSuccess() {
        return initSuccess;
    }

    public static TTAdManager getAdManager() {
        return adManager;
    }

    public static void updateAdConfig(TTAdConfig adConfig) {
    }
}
