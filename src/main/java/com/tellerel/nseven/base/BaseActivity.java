/*
 * Base for activities that extend b. onCreate sets the status bar style and entry transition, runs
 * beforeSetContent, sets the layout, binds ButterKnife and then calls initViews. It keeps a
 * one-second tip dialog and a progress dialog that subclasses close themselves. onDestroy cancels
 * both dialogs and unregisters from EventBus, finish plays the back transition, and request code
 * 1025 in onActivityResult is routed to turnSystemPermissionBack.
 */
package com.tellerel.nseven.base;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import butterknife.ButterKnife;

import com.tellerel.nseven.R;
import com.qmuiteam.qmui.arch.b;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;

import org.greenrobot.eventbus.EventBus;

import com.qmuiteam.qmui.util.QMUIStatusBarHelper;

/**
 * activity基类
 */
public abstract class BaseActivity extends b {

    /**
     * The three timed tips share this field: a new tip closes the one before, and each delayed
     * dismiss acts on whichever tip was shown last.
     */
    private QMUITipDialog tipDialog;
    /**
     * Unlike tipDialog, this has no timer; it stays until dismissProgressDialog or onDestroy.
     */
    private QMUITipDialog progressDialog;
    /**
     * Set to this in onCreate; it is null before then.
     */
    protected BaseActivity activity;

    protected boolean useImmersiveStatusBar() {
        return false;
    }

    /**
     * 设置布局
     *
     * @return 布局资源id
     */
    protected abstract int getLayoutId();

    /**
     * 控件相关绑定
     */
    protected abstract void initViews();

    /**
     * 设置布局前处理的事情
     */
    protected void beforeSetContent() {
    }

    @Override
    protected void onDestroy() {
        // The isRegistered check makes this a no-op for subclasses that never registered, so
        // subclasses need no cleanup of their own.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
        // The dialogs are cancelled and the fields nulled, so a delayed dismiss still pending
        // finds nothing to close.
        if (tipDialog != null) {
            tipDialog.cancel();
            tipDialog = null;
        }
        if (progressDialog != null) {
            progressDialog.cancel();
            progressDialog = null;
        }
    }

    protected void showSuccessTip(final View view, String msg) {
        QMUITipDialog.Builder builder = new QMUITipDialog.Builder(this);
        // The success icon here, fail in showFailTip and info in showInfoTip; the three methods
        // differ only in the icon.
        builder.setIconType(QMUITipDialog.Builder.ICON_TYPE_SUCCESS);
        builder.setTipWord(msg);
        // The previous tip is closed before the field is overwritten, so it cannot stay on screen
        // with no reference.
        dismissTipDialog();
        tipDialog = builder.create();
        tipDialog.show();
        view.postDelayed(()->{
            dismissTipDialog();
        }, 1000);
    }

    protected void showFailTip(final View view, String msg) {
        QMUITipDialog.Builder builder = new QMUITipDialog.Builder(this);
        builder.setIconType(QMUITipDialog.Builder.ICON_TYPE_FAIL);
        builder.setTipWord(msg);
        dismissTipDialog();
        tipDialog = builder.create();
        tipDialog.show();
        view.postDelayed(()-> {
            dismissTipDialog();
        }, 1000);
    }

    protected void showInfoTip(final View view, String msg) {
        QMUITipDialog.Builder builder = new QMUITipDialog.Builder(this);
        builder.setIconType(QMUITipDialog.Builder.ICON_TYPE_INFO);
        builder.setTipWord(msg);
        dismissTipDialog();
        tipDialog = builder.create();
        tipDialog.show();
        view.postDelayed(()->{
            dismissTipDialog();
        }, 1000);
    }

    /**
     * The isShowing check lets the timers and the replace step call this freely, even after the
     * tip has already closed.
     */
    private void dismissTipDialog() {
        if (tipDialog != null && tipDialog.isShowing()) {
            tipDialog.dismiss();
        }
    }

    protected void showProgressDialog(String msg) {
        // Any earlier progress dialog is closed first, so repeated calls never stack dialogs.
        dismissProgressDialog();
        QMUITipDialog.Builder builder = new QMUITipDialog.Builder(this);
        builder.setIconType(QMUITipDialog.Builder.ICON_TYPE_LOADING);
        builder.setTipWord(msg);
        progressDialog = builder.create();
        progressDialog.show();
    }

    protected void dismissProgressDialog() {
        // The field is kept after dismiss, so calling this twice, or before any show, does no
        // harm.
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }

    //申请权限回调
    protected void turnSystemPermissionBack() {
        //由子类重写该方法,作为回调时的操作
        System.out.println("BaseActivity-turnSystemPermissionBack");
    }

    @Override
    public void finish() {
        // overridePendingTransition must follow super.finish for the back animation to apply to
        // this exit.
        super.finish();
        overridePendingTransition(R.anim.back_enter, R.anim.back_exit);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        if (requestCode == 1025) {
            //动态申请权限返回
            turnSystemPermissionBack();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Subclasses return true from useImmersiveStatusBar to get QMUIStatusBarHelper.translucent instead of QMUIStatusBarHelper.setStatusBarLightMode.
        if (useImmersiveStatusBar()) {
            QMUIStatusBarHelper.translucent(this);
        } else {
            QMUIStatusBarHelper.setStatusBarLightMode(this);
        }
        activity = this;
        overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
        // The order matters: beforeSetContent runs before the layout is set, ButterKnife.bind
        // needs the inflated layout, and initViews runs last so bound views are ready.
        beforeSetContent();
        setContentView(getLayoutId());
        ButterKnife.bind(BaseActivity.this);
        initViews();
    }
}
