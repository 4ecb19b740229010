/*
 * Robolectric tests for the main tab bar and three ad behaviours. Each test starts from reset
 * statics, then sets AdConfig and AdActivity fields to choose the case. The helpers do the
 * following: main builds MainActivity and idles, tabs collects QMUITabView children, tap sends a
 * touch down/up pair, and next pops the next started activity's short class name.
 */
package com.tellerel.nseven;

import static com.tellerel.nseven.TestSupport.idle;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.qmuiteam.qmui.widget.tab.QMUITabSegment;
import com.qmuiteam.qmui.widget.tab.QMUITabView;
import com.tellerel.nseven.activty.PwdActivity;
import com.tellerel.nseven.ad.AdActivity;
import com.tellerel.nseven.ad.AdConfig;
import com.tellerel.nseven.ad.DislikeDialog;
import com.tellerel.nseven.fragment.Tab3Frament;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AdsTest {

    @Before
    public void setUp() throws Exception {
        TestSupport.resetStatics();
    }

    private static MainActivity main() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle(200);
        return main;
    }

    /**
     * The search is depth-first, so tabs come back in layout order; a QMUITabView's own children
     * are not searched.
     */
    private static List<QMUITabView> tabs(View v, List<QMUITabView> out) {
        if (v instanceof QMUITabView) {
            out.add((QMUITabView) v);
        } else if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                tabs(((ViewGroup) v).getChildAt(i), out);
            }
        }
        return out;
    }

    private static void tap(View v) throws Exception {
        // Both events share one down time, and the up event is stamped 50 ms later; (5, 5) lies
        // near the view's top-left corner.
        long t = SystemClock.uptimeMillis();
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 5, 5, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 5, 5, 0));
        idle(500);
    }

    private static String next() {
        Intent i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // Returns null when nothing was started. Each call removes the intent it reports, so a
        // second call sees the next one.
        return i == null ? null : i.getComponent().getShortClassName();
    }

    @Test
    public void fourTabsSwitchThePager() throws Exception {
        // With ads removed, the banner container must still be empty after all the tab checks.
        AdConfig.adRemoved = true;
        MainActivity main = main();
        QMUITabSegment segment = main.findViewById(R.id.tabs);
        ViewPager pager = main.findViewById(R.id.pager);
        List<QMUITabView> views = tabs(segment, new ArrayList<>());
        assertEquals(4, views.size());
        String[] titles = {"首页", "录音", "笔记", "我的"};
        // Tabs are tapped in the order 3, 1, 2, 0, so each tap has to move the pager away from a
        // different page.
        for (int i : new int[]{3, 1, 2, 0}) {
            assertEquals(titles[i], segment.getTab(i).getText().toString());
            tap(views.get(i));
            assertEquals(i, pager.getCurrentItem());
            assertEquals(i, segment.getSelectedIndex());
        }
        assertEquals(0, ((ViewGroup) main.findViewById(R.id.bannerView)).getChildCount());
    }

    @Test
    public void bannersFillContainersOncePerIntervalAndDislikeRemovesThem() throws Exception {
        // Under the reset statics, PwdActivity fills its first banner container but not its
        // second.
        Activity pwd = Robolectric.buildActivity(PwdActivity.class).setup().get();
        idle(200);
        ViewGroup first = pwd.findViewById(R.id.bannerView);
        assertEquals(1, first.getChildCount());
        assertEquals(0, ((ViewGroup) pwd.findViewById(R.id.bannerView2)).getChildCount());

        // With adMode 1, a MainActivity built right after PwdActivity's banner gets no banner at
        // all, which shows the interval gate.
        AdConfig.adMode = 1;
        MainActivity main = main();
        assertEquals(0, ((ViewGroup) main.findViewById(R.id.bannerView)).getChildCount());
        // Moving lastBannerTime back by one full interval opens the gate, so the next MainActivity
        // fills both its containers.
        AdActivity.lastBannerTime -= AdActivity.adIntervalMillis;
        main = main();
        ViewGroup banner = main.findViewById(R.id.bannerView);
        assertEquals(1, banner.getChildCount());
        assertEquals(1, ((ViewGroup) main.findViewById(R.id.bannerView2)).getChildCount());

        ViewGroup ad = (ViewGroup) banner.getChildAt(0);
        // The dislike control is taken to be the last child of the ad view.
        ad.getChildAt(ad.getChildCount() - 1).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof DislikeDialog && dialog.isShowing());
        ListView list = dialog.findViewById(R.id.lv_dislike_custom);
        List<String> words = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            words.add(((TextView) list.getAdapter().getView(i, null, list)).getText().toString());
        }
        assertEquals(List.of("不感兴趣", "内容重复", "屏蔽此类广告", "屏蔽该广告主"), words);
        // Position and id are both 2, the third reason; the dialog must then be closed and the
        // banner container emptied.
        list.performItemClick(null, 2, 2);
        assertFalse(dialog.isShowing());
        assertEquals(0, banner.getChildCount());
    }

    @Test
    public void fullScreenOfferRunsThePendingActionAfterTheAdCloses() throws Exception {
        // In adMode 2, the third tab's add button shows an offer dialog first, and no activity
        // starts until the ad dialog is closed.
        AdConfig.adMode = 2;
        MainActivity main = main();
        tap(tabs(main.findViewById(R.id.tabs), new ArrayList<>()).get(2));
        View add = null;
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof Tab3Frament) {
                add = f.getView().findViewById(R.id.qib_add);
            }
        }
        add.performClick();
        idle(200);
        AlertDialog offer = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("观看广告可以解锁所有功能哦！", shadowOf(offer).getMessage().toString());
        assertNull(next());
        offer.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle(200);
        Dialog ad = ShadowDialog.getLatestDialog();
        assertTrue(ad.isShowing());
        assertNull(next());
        ViewGroup box = (ViewGroup) ad.findViewById(android.R.id.content);
        // The close button is the second child of the first child inside the ad dialog's content.
        Button close = (Button) ((ViewGroup) box.getChildAt(0)).getChildAt(1);
        assertEquals("关闭", close.getText().toString());
        close.performClick();
        idle(200);
        assertEquals(".activty.RijiActivity", next());
        // Once the ad has been watched, a second tap starts the diary directly and opens no new
        // dialog, which the assertSame checks.
        add.performClick();
        idle(100);
        assertEquals(".activty.RijiActivity", next());
        assertSame(ad, ShadowDialog.getLatestDialog());

        // With ads removed, there is no idle between the click and next(), so the diary start must
        // happen within the click itself.
        AdConfig.adRemoved = true;
        add.performClick();
        assertEquals(".activty.RijiActivity", next());
    }
}
