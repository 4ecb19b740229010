/*
 * Base class for activities that show ads, built on static state shared by every AdActivity and
 * AdFragment. showAd stores the caller's class name in pendingAdClassName and asks AdManager for
 * the prompt dialog in mode 2. An AdCloseEvent posted on the EventBus later resumes the matching
 * subscriber through onFullScreenAdFinished. Banners are throttled by a shared timestamp. Each
 * instance registers in onCreate and unregisters in onDestroy, so only live screens receive the
 * close events.
 */
package com.tellerel.nseven.ad;

import android.os.Bundle;
import android.view.ViewGroup;

import com.tellerel.nseven.base.BaseActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 需要展示广告的 Activity 基类。
 */
public abstract class AdActivity extends BaseActivity {

    public static long lastFullScreenTime = 0;
    public static long lastBannerTime = 0;
    /**
     * Class name of the screen waiting for the full-screen ad to close. Every subscriber compares
     * its own class name with it, so only that class resumes. A second showAd before the close
     * overwrites the first.
     */
    public static String pendingAdClassName;
    public static boolean interstitialEnabled = true;
    /** 横幅广告冷静期（毫秒）。 */
    public static long adIntervalMillis = 1000 * 60 * 60; // 1 hour

    private void resetAdState() {}

    /**
     * 展示全屏广告。广告流程结束后会调用 {@link AdActivity#onFullScreenAdFinished()}，子类可重写它继续执行业务逻辑。
     */
    protected void showAd() {
        if (AdConfig.adRemoved) {
            // 广告已移除；跳过广告流程。
            onFullScreenAdFinished();
            return;
        }
        // Set before AdManager is called, because showAdDialog can post an AdCloseEvent at once
        // when ads are unavailable, and this name must already be in place.
        pendingAdClassName = this.getClass().getName();
        if (AdConfig.adMode == 2) {
            AdManager adManager = AdManager.getInstance();
            adManager.setActivity(this);
            adManager.showAdDialog();
        } else {
            pendingAdClassName = null;
            onFullScreenAdFinished();
        }
    }

    /** 子类重写以响应全屏广告关闭之后的行为。 */
    protected void onFullScreenAdFinished() {}

    /**
     * 展示横幅广告
     * @param bannerLayout 横幅广告容器
     * @param secondBannerLayout 第二个横幅广告容器，仅在广告模式不为 0 时使用
     */
    protected void showBannerAds(ViewGroup bannerLayout, ViewGroup secondBannerLayout) {
        if (AdConfig.adRemoved) {
            return;
        }
        // Example with the default one-hour interval: a call 30 minutes after the last fill does
        // nothing, while one at 60 minutes or later fills the layouts and restarts the window.
        // lastBannerTime is static, so the window is shared by all ad screens.
        if (System.currentTimeMillis() - lastBannerTime >= adIntervalMillis) {
            lastBannerTime = System.currentTimeMillis();
            resetAdState();
            // With adMode 0 only bannerLayout is filled. Any other mode also fills
            // secondBannerLayout, before bannerLayout.
            if (AdConfig.adMode != 0) {
                showBannerIn(secondBannerLayout);
            }
            showBannerIn(bannerLayout);
        }
    }

    private void showBannerIn(ViewGroup bannerLayout) {
        AdManager adManager = AdManager.getInstance();
        adManager.setActivity(this);
        adManager.showBannerAd(bannerLayout);
    }



    /**
     * 广告关闭事件。此方法由广告模块调用，业务代码正常处理即可。
     * @param event 广告关闭事件模型
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void adClose(AdCloseEvent event) {
        // 播放全屏广告后，才继续执行剩余的代码
        if (this.getClass().getName().equals(pendingAdClassName)) {
            pendingAdClassName = null;
            onFullScreenAdFinished();
        }
    }

    /**
     * 广告对话框关闭事件。此方法由广告模块调用，业务代码正常处理即可。
     * @param event 广告对话框关闭事件模型
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void adDialogClose(AdDialogCloseEvent event) {
        if (dialogShown) {
            dialogShown = false;
        }
    }


    protected boolean dialogShown = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

}
