/*
 * A fragment on the AdFragment base that supplies this tab's layout and, once views are bound,
 * sets the top bar title; the bound list is not filled here.
 */
package com.tellerel.nseven.fragment;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.tellerel.nseven.R;
import com.tellerel.nseven.ad.AdFragment;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

public class Tab4Fragment extends AdFragment {

    @BindView(R.id.topbar)
    QMUITopBarLayout topbar;
    @BindView(R.id.list)
    RecyclerView list;

    @Override
    protected void onAdFinished() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_tab4;
    }

    @Override
    protected void initViews() {
        topbar.setTitle("语录");
    }


}
