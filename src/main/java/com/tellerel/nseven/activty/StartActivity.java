/*
 * Launch screen that tries to run the splash-ad flow. Whether that flow finishes, fails or never
 * starts, it opens LauncherActivity and finishes itself, so the start screen leaves the back
 * stack.
 */
package com.tellerel.nseven.activty;

import android.content.Intent;

import com.tellerel.nseven.R;
import com.tellerel.nseven.base.BaseActivity;
import com.tellerel.nseven.view.SplashAdHelper;

public class StartActivity extends BaseActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_start_ui;
    }

    @Override
    protected void initViews() {
        // show reports whether the splash flow began, and both callbacks lead to the same launcher
        // screen.
        boolean started = SplashAdHelper.show(this, new SplashAdHelper.SplashAdListener() {
            @Override
            public void onSplashFinished() {
                startActivity(new Intent(activity, LauncherActivity.class));
                finish();
            }

            @Override
            public void onSplashFailed() {
                startActivity(new Intent(activity, LauncherActivity.class));
                finish();
            }
        });

        if (!started) {
            // 未展示开屏流程时，直接跳转到主界面。
            startActivity(new Intent(this, LauncherActivity.class));
            finish();
        }
    }
}
