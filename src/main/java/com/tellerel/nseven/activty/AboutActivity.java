/*
 * About screen that sets the top bar title, adds a right-side button that closes the screen, and
 * shows a fixed version label.
 */
package com.tellerel.nseven.activty;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.tellerel.nseven.R;
import com.tellerel.nseven.base.BaseActivity;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

/**
 * 描述：关于我们
 */

public class AboutActivity extends BaseActivity {

    @BindView(R.id.topbar)
    QMUITopBarLayout topBar;

    @BindView(R.id.version)
    TextView version;

    @Override
    protected int getLayoutId() {
        return R.layout.about_ui;
    }

    @Override
    protected void initViews() {
        topBar.setTitle("关于我们");
        topBar.addRightImageButton(R.mipmap.back_white_icon, R.id.topbar_right_btn).setOnClickListener(v -> onBackClick(v));
        // The version text is a fixed string and is not read from the package, so it changes only
        // when this line is edited.
        version.setText("V1.5");
    }

    private void onBackClick(View view) {
        finish();
    }
}
