/*
 * Feedback form whose submit button checks that both the content field and the contact field are
 * non-empty. If they are, it shows a success tip, clears the content and closes the screen;
 * otherwise it shows a prompt to fill them in.
 */
package com.tellerel.nseven.activty;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.tellerel.nseven.R;
import com.tellerel.nseven.base.BaseActivity;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

/**
 * 描述：意见反馈
 */

public class FeedbackActivity extends BaseActivity {

    @BindView(R.id.topbar)
    QMUITopBarLayout topBar;

    @BindView(R.id.etContent)
    EditText etContent;

    @BindView(R.id.etphonenum)
    EditText etphonenum;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_feedback;
    }

    @Override
    protected void initViews() {
        topBar.setTitle("建议反馈");
        topBar.addRightImageButton(R.mipmap.back_icon, R.id.topbar_right_btn).setOnClickListener(v -> onBackClick(v));
    }

    private void onBackClick(View view) {
        finish();
    }

    @OnClick({R.id.btnSubmit})
    public void onViewClick(View v) {
        switch (v.getId()) {
            case R.id.btnSubmit:
                // TextUtils.isEmpty treats null and zero-length text alike, so input made only of
                // spaces counts as filled.
                if (!TextUtils.isEmpty(etphonenum.getText()) && !TextUtils.isEmpty(etContent.getText())) {
                    showSuccessTip(etContent, "提交成功");
                    etContent.setText("");
                    finish();
                } else {
                    showInfoTip(etContent, "请先填写意见或者联系方式");
                }
                break;
        }
    }
}
