/*
 * A settings screen that opens the privacy, policy, feedback and about pages and toggles
 * personalized ads. initViews shows the toggle icon that matches AdSdkHelper.isPersonalAdsEnabled
 * and shows the toggle only for three channel values. viewClick dispatches on the clicked view's
 * id.
 */
package com.tellerel.nseven.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.tellerel.nseven.R;
import com.tellerel.nseven.activty.AboutActivity;
import com.tellerel.nseven.activty.FeedbackActivity;
import com.tellerel.nseven.activty.PrivacyActivity;
import com.tellerel.nseven.ad.AdSdkHelper;
import com.tellerel.nseven.base.BaseFragment;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

public class SettingFragment extends BaseFragment {

    @BindView(R.id.topbar)
    QMUITopBarLayout topBar;
    @BindView(R.id.qib_user_notice)
    ImageView qib_user_notice;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_setting_ui;
    }

    @Override
    protected void initViews() {
        topBar.setTitle("我的");
        if(AdSdkHelper.isPersonalAdsEnabled()){
            qib_user_notice.setImageResource(R.mipmap.icon_set_notice_open);
        }else{
            qib_user_notice.setImageResource(R.mipmap.icon_set_notice_close);
        }
        // The channel comes from a string resource. For any value outside the three listed, the
        // toggle is GONE, so it takes no space and gets no taps.
        if( "vivo".equals(getString(R.string.channel))||"xiaomi".equals(getString(R.string.channel))||"baidu".equals(getString(R.string.channel))){
            qib_user_notice.setVisibility(View.VISIBLE);
        }else{
            qib_user_notice.setVisibility(View.GONE);
        }
    }

    @OnClick
    public void viewClick(View view) {
        switch (view.getId()) {
            case R.id.layoutPrivacy:
                // PrivacyActivity gets 0 for the privacy entry and 1 for the policy entry below.
                PrivacyActivity.start(getContext(), 0);
                break;
            case R.id.policy:
                PrivacyActivity.start(getContext(), 1);
                break;
            case R.id.feedback:
                startActivity(new Intent(getActivity(), FeedbackActivity.class));
                break;
            case R.id.about:
                startActivity(new Intent(getActivity(), AboutActivity.class));
                break;
            case R.id.qib_user_notice:
                //个性化管理
                if(AdSdkHelper.isPersonalAdsEnabled()){
                    qib_user_notice.setImageResource(R.mipmap.icon_set_notice_close);
                    AdSdkHelper.setPersonalAdsEnabled(false);
                    Toast.makeText(getActivity(),"个性化推荐已关闭",Toast.LENGTH_SHORT).show();
                }else{
                    qib_user_notice.setImageResource(R.mipmap.icon_set_notice_open);
                    AdSdkHelper.setPersonalAdsEnabled(true);
                    Toast.makeText(getActivity(),"个性化推荐已开启",Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }

}
