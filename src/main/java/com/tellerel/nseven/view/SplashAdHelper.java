/*
 * Adds a new full-screen FrameLayout over the activity's content and asks the ad SDK for a splash
 * ad with the configured code id. When the ad has rendered, it is shown in that container. The
 * caller learns the outcome only through the listener, after show has already returned true.
 */
package com.tellerel.nseven.view;

import android.app.Activity;
import android.util.Log;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.tellerel.nseven.ad.AdConfig;
import com.tellerel.nseven.ad.AdSdkHelper;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.CSJAdError;
import com.bytedance.sdk.openadsdk.CSJSplashAd;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;

/**
 * 开屏广告。在当前 Activity 的内容之上加一个全屏容器展示开屏广告。
 */
public class SplashAdHelper {

    public interface SplashAdListener {
        void onSplashFinished();

        void onSplashFailed();
    }

    /**
     * 广告已移除或广告 SDK 尚未初始化时不做任何事并返回 false；否则开始加载开屏广告并返回 true，
     * 广告关闭后回调 onSplashFinished，失败时回调 onSplashFailed。
     */
    public static boolean show(Activity activity, SplashAdListener listener) {
        // This check runs before any view is added, so a false return leaves the activity
        // unchanged and no listener call follows; the caller must continue on its own.
        if (AdConfig.adRemoved || !TTAdSdk.isInitSuccess()) {
            return false;
        }
        FrameLayout container = new FrameLayout(activity);
        activity.addContentView(container, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(AdConfig.getSplashCodeId())
                .build();
        TTAdNative adNative = AdSdkHelper.getAdManager().createAdNative(activity);
        // 3500 is passed as the SDK's load timeout in milliseconds. Load success alone does
        // nothing, because the ad is shown only once rendering succeeds. A failure in either
        // loading or rendering calls onSplashFailed.
        adNative.loadSplashAd(adSlot, new TTAdNative.CSJSplashAdListener() {
            @Override
            public void onSplashLoadSuccess() {
            }

            @Override
            public void onSplashLoadFail(CSJAdError csjAdError) {
                listener.onSplashFailed();
            }

            @Override
            public void onSplashRenderSuccess(CSJSplashAd csjSplashAd) {
                csjSplashAd.setSplashAdListener(new CSJSplashAd.SplashAdListener() {
                    @Override
                    public void onSplashAdShow(CSJSplashAd csjSplashAd) {
                        Log.d("广告TAG", "splash show");
                    }

                    @Override
                    public void onSplashAdClick(CSJSplashAd csjSplashAd) {
                    }

                    @Override
                    public void onSplashAdClose(CSJSplashAd csjSplashAd, int i) {
                        // The container is emptied before the caller is notified. onSplashFinished
                        // fires only on close, not on show or click.
                        container.removeAllViews();
                        listener.onSplashFinished();
                    }
                });
                csjSplashAd.showSplashView(container);
            }

            @Override
            public void onSplashRenderFail(CSJSplashAd csjSplashAd, CSJAdError csjAdError) {
                listener.onSplashFailed();
            }
        }, 3500);
        return true;
    }
}
