/* Plain stand-in for the ad SDK (Pangle/CSJ, not served by any registry): the splash ad is a coloured "广告" placeholder that closes itself after 2 s. */
package com.bytedance.sdk.openadsdk;

import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

public class CSJSplashAd {

    private static final long SHOW_MILLIS = 2000;
    private SplashAdListener listener;

    public interface SplashAdListener {
        void onSplashAdShow(CSJSplashAd ad);

        void onSplashAdClick(CSJSplashAd ad);

        void onSplashAdClose(CSJSplashAd ad, int closeType);
    }

    public void setSplashAdListener(SplashAdListener listener) {
        this.listener = listener;
    }

    /** 把占位广告加进容器；监听器可在此之后设置，回调都经主线程 Handler 发出。 */
    public void showSplashView(ViewGroup container) {
        TextView view = new TextView(container.getContext());
        view.setText("广告");
        view.setTextSize(32);
        view.setTextColor(Color.WHITE);
        view.setBackgroundColor(Color.rgb(0x3F, 0x51, 0xB5));
        view.setGravity(Gravity.CENTER);
        view.setOnClickListener(v -> {
            if (listener != null) {
                listener.onSplashAdClick(this);
            }
        });
        container.addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        Handler handler = new Handler(Looper.getMainLooper());
        handler.post(() -> {
            if (listener != null) {
                listener.onSplashAdShow(this);
            }
        });
        handler.postDelayed(() -> {
            if (listener != null) {
                listener.onSplashAdClose(this, 0);
            }
        }, SHOW_MILLIS);
    }
}
