/*
 * Base for QMUIFragment subclasses. The N override inflates getLayoutId, binds ButterKnife to the
 * new view and calls initViews. The Y override runs onFirstShow once per fragment instance. It
 * also offers a one-second info tip, cancels its dialogs and unregisters from EventBus in
 * onDestroy, and routes request code 1025 from onActivityResult to turnSystemPermissionBack.
 */
package com.tellerel.nseven.base;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import butterknife.ButterKnife;

import com.qmuiteam.qmui.arch.QMUIFragment;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;

import org.greenrobot.eventbus.EventBus;

/**
 * fragment基类
 *
 */
public abstract class BaseFragment extends QMUIFragment {


    protected FragmentActivity activity;
    protected Context context;
    /**
     * Stays true until the first Y call, so onFirstShow runs at most once even when Y is called
     * again.
     */
    private boolean initPending = true;
    private QMUITipDialog tipDialog;
    private QMUITipDialog extraDialog;


    protected abstract int getLayoutId();

    protected void onFirstShow() {

    }

    protected void initViews() {

    }

    @Override
    public void onDestroy() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
        if (tipDialog != null) {
            tipDialog.cancel();
            tipDialog = null;
        }
        if (extraDialog != null) {
            extraDialog.cancel();
            extraDialog = null;
        }
    }

    @Override
    protected View N() {
        // activity and context are refreshed before inflating, so initViews and later code see the
        // current host.
        activity = getActivity();
        context = getContext();
        View v = LayoutInflater.from(activity).inflate(getLayoutId(), null);
        ButterKnife.bind(this, v);
        initViews();
        return v;
    }

    @Override
    protected void Y(View view) {
        super.Y(view);
        // The flag is cleared only after onFirstShow returns, so an exception thrown inside it
        // leaves the first-show work to run on the next call.
        if (initPending) {
            onFirstShow();
            initPending = false;
        }
    }

    protected void showLoadingDialog(final View view, String msg) {
        QMUITipDialog.Builder builder = new QMUITipDialog.Builder(getActivity());
        builder.setIconType(QMUITipDialog.Builder.ICON_TYPE_INFO);
        builder.setTipWord(msg);
        tipDialog = builder.create();
        tipDialog.show();
        // After 1000 ms the posted runnable closes whichever dialog tipDialog holds at that
        // moment.
        view.postDelayed(()->{
            dismissTipDialog();
        }, 1000);
    }

    private void dismissTipDialog() {
        // The isShowing check skips a tip that was already dismissed or cancelled.
        if (tipDialog != null && tipDialog.isShowing()) {
            tipDialog.dismiss();
        }
    }

    //申请权限回调
    protected void turnSystemPermissionBack() {
        //由子类重写该方法,作为回调时的操作
        System.out.println("BaseFragment-turnSystemPermissionBack");
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        if (requestCode == 1025) {
            //动态申请权限返回
            turnSystemPermissionBack();
        }
    }
}
