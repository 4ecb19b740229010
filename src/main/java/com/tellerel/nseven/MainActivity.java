/*
 * Hosts the main screen: a bottom tab segment switches among four fragment pages in a pager that
 * cannot be swiped, with banner ads below. initViews builds the tabs first, then creates the pager
 * and links it to the tabs, then sets up ads. The tab at each position selects the fragment at the
 * same index.
 */
package com.tellerel.nseven;

import android.graphics.Typeface;
import android.widget.FrameLayout;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import butterknife.BindView;

import com.tellerel.nseven.ad.AdActivity;
import com.tellerel.nseven.ad.AdConfig;
import com.tellerel.nseven.ad.AdManager;
import com.tellerel.nseven.base.BaseFragment;
import com.tellerel.nseven.fragment.HomeFrament;
import com.tellerel.nseven.fragment.SettingFragment;
import com.tellerel.nseven.fragment.Tab2Fragment;
import com.tellerel.nseven.fragment.Tab3Frament;
import com.qmuiteam.qmui.widget.QMUIViewPager;
import com.qmuiteam.qmui.widget.tab.QMUITab;
import com.qmuiteam.qmui.widget.tab.QMUITabBuilder;
import com.qmuiteam.qmui.widget.tab.QMUITabSegment;

import com.qmuiteam.qmui.util.QMUIDisplayHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MainActivity extends AdActivity {

    @BindView(R.id.pager)
    QMUIViewPager viewPager;

    @BindView(R.id.tabs)
    QMUITabSegment tabSegment;

    @BindView(R.id.bannerView)
    FrameLayout bannerView;

    /**
     * Filled once in setupViewPager and read by the adapter by position, so its order must match
     * the tab order built in setupTabs: index 0 pairs with "首页", index 3 with "我的".
     */
    private ArrayList<BaseFragment> fragments;

    Map<String, String> map = new HashMap<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    protected void initViews() {
        // 淡入淡出
        overridePendingTransition(R.anim.fade_in, R.anim.fade_out);

        // Tabs are added before the pager is linked, because setupWithViewPager with false keeps
        // tabs that were added by hand.
        setupTabs();
        setupViewPager();
        setupBanner();
    }

    private void setupViewPager() {
        fragments = new ArrayList<>();
        fragments.add(new HomeFrament());
        fragments.add(new Tab2Fragment());
        fragments.add(new Tab3Frament()); // 记事
        fragments.add(new SettingFragment()); // 我的

        viewPager.setAdapter(new FragmentsPagerAdapter(getSupportFragmentManager(), fragments));
        // With swiping off, the user changes page only through the tab segment.
        viewPager.setSwipeable(false);
        // Passing false keeps the four tabs from setupTabs instead of building tabs from adapter
        // titles, so the tab count and fragment count must stay equal.
        tabSegment.setupWithViewPager(viewPager, false);
    }

    private void setupTabs() {
        // One builder is reused for all four tabs, and any setting not changed between builds
        // carries over, so icons and text are set again before every build.
        QMUITabBuilder tabBuilder = tabSegment.tabBuilder();
        tabBuilder.setTypeface(null, Typeface.DEFAULT_BOLD);
        tabBuilder.setSelectedIconScale(1f);
        // Normal and selected text are both 13sp, converted to pixels for this screen's density.
        tabBuilder.setTextSize(QMUIDisplayHelper.sp2px(this, 13), QMUIDisplayHelper.sp2px(this, 13));
        tabBuilder.setDynamicChangeIconColor(false);

        tabBuilder.setNormalDrawable(ContextCompat.getDrawable(this, R.mipmap.tab1_nor));
        tabBuilder.setSelectedDrawable(ContextCompat.getDrawable(this, R.mipmap.tab1_sel));
        tabBuilder.setText("首页");
        tabBuilder.setDynamicChangeIconColor(false);
        tabBuilder.skinChangeWithTintColor(false);


        QMUITab tab1 = tabBuilder.build(this);

        tabBuilder.setNormalDrawable(ContextCompat.getDrawable(this, R.mipmap.tab2_nor));
        tabBuilder.setSelectedDrawable(ContextCompat.getDrawable(this, R.mipmap.tab2_sel));
        tabBuilder.setText("录音");
        tabBuilder.setDynamicChangeIconColor(false);
        tabBuilder.skinChangeWithTintColor(false);

        QMUITab tab2 = tabBuilder.build(this);

        tabBuilder.setNormalDrawable(ContextCompat.getDrawable(this, R.mipmap.tab3_nor));      // 普通状态下的图标
        tabBuilder.setSelectedDrawable(ContextCompat.getDrawable(this, R.mipmap.tab3_sel));
        tabBuilder.setText("笔记");
        tabBuilder.setDynamicChangeIconColor(false);
        tabBuilder.skinChangeWithTintColor(false);

        QMUITab tab3 = tabBuilder.build(this);

        tabBuilder.setNormalDrawable(ContextCompat.getDrawable(this, R.mipmap.tab4_nor));      // 普通状态下的图标
        tabBuilder.setSelectedDrawable(ContextCompat.getDrawable(this, R.mipmap.tab4_sel));
        tabBuilder.setText("我的");
        tabBuilder.setDynamicChangeIconColor(false);
        tabBuilder.skinChangeWithTintColor(false);
        QMUITab tab4 = tabBuilder.build(this);


        tabSegment.addTab(tab1);
        tabSegment.addTab(tab2);
        tabSegment.addTab(tab3);
        tabSegment.addTab(tab4);
        // Refreshes the segment so the four tabs just added are shown.
        tabSegment.notifyDataChanged();
    }

    private void setupBanner() {
        // When ads are removed, neither the full-screen video nor the banner is set up.
        if (AdConfig.adRemoved) {
            return;
        }
        // adMode 2 also preloads a full-screen video through the shared AdManager, which gets this
        // activity first so it has a context to load into.
        if (AdConfig.adMode == 2) {
            AdManager adManager = AdManager.getInstance();
            adManager.setActivity(this);
            adManager.loadFullScreenVideo(false);
        }

        showBannerAds(bannerView, findViewById(R.id.bannerView2));
    }

    /**
     * Serves the same fragment instances from the shared list; getCount is the list size, so
     * adding a page in setupViewPager also needs a matching tab.
     */
    private class FragmentsPagerAdapter extends FragmentPagerAdapter {

        private List<BaseFragment> fragments;

        public FragmentsPagerAdapter(FragmentManager fm, List<BaseFragment> fragments) {
            super(fm);
            this.fragments = fragments;
        }

        @Override
        public Fragment getItem(int position) {
            return this.fragments.get(position);
        }

        @Override
        public int getCount() {
            return this.fragments.size();
        }
    }
}
