/*
 * Fragment version of AdActivity's full-screen ad gate, which resumes through onAdFinished. It
 * writes its own class name into the shared AdActivity.pendingAdClassName, so an AdCloseEvent
 * resumes only screens whose class matches, activity or fragment alike. Registering in onCreate
 * and unregistering in onDestroy keeps events arriving only while the fragment exists.
 */
package com.tellerel.nseven.ad;

import android.os.Bundle;

import com.tellerel.nseven.base.BaseFragment;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 需要展示广告的 Fragment 基类。
 */
public abstract class AdFragment extends BaseFragment {

    private boolean dialogShown = false;

    protected void showAd() {
        if (AdConfig.adRemoved) {
            // 广告已移除；跳过广告流程。
            onAdFinished();
            return;
        }
        AdActivity.pendingAdClassName = this.getClass().getName();
        if (AdConfig.adMode == 2) {
            AdManager adManager = AdManager.getInstance();
            // requireActivity throws when the fragment is not attached, so showAd must only run
            // while it is attached.
            adManager.setActivity(requireActivity());
            adManager.showAdDialog();
        } else {
            AdActivity.pendingAdClassName = null;
            onAdFinished();
        }
    }

    /** 子类重写以响应广告关闭之后的行为。 */
    protected void onAdFinished() {}

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void adClose(AdCloseEvent event) {
        if (this.getClass().getName().equals(AdActivity.pendingAdClassName)) {
            AdActivity.pendingAdClassName = null;
            onAdFinished();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void adDialogClose(AdDialogCloseEvent event) {
        if (dialogShown) {
            dialogShown = false;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

}
