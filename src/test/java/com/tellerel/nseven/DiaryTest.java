/*
 * Robolectric tests for the diary list on the third tab and the RijiActivity editor, with ads off
 * and storage permission granted by default. The helpers: images writes PNGs with falling
 * modification times, and laid forces measure and layout so RecyclerView children exist. addTile
 * taps the add tile and pick answers the picker request. saved writes a RijBean straight through
 * RecordDao, and the editor's results are read back through RecordDao.
 */
package com.tellerel.nseven;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AppOpsManager;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Environment;
import android.os.Process;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.qmuiteam.qmui.widget.tab.QMUITabSegment;
import com.quexin.pickmedialib.PickMediaActivity;
import com.tellerel.nseven.activty.RijiActivity;
import com.tellerel.nseven.ad.AdActivity;
import com.tellerel.nseven.ad.AdConfig;
import com.tellerel.nseven.db.RecordDao;
import com.tellerel.nseven.entity.RijBean;
import com.tellerel.nseven.fragment.Tab3Frament;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DiaryTest {
    private Application app;

    @Before
    public void setUp() throws Exception {
        TestSupport.resetStatics();
        app = RuntimeEnvironment.getApplication();
        AdConfig.adRemoved = true;
        // The refusal test overrides this grant by setting the app-op mode instead.
        shadowOf(app).grantPermissions("android.permission.MANAGE_EXTERNAL_STORAGE");
    }

    /** Real pictures on the device storage, the first one newest. */
    private List<String> images(int n) throws Exception {
        List<String> paths = new ArrayList<>();
        for (int i = 0; i < n; i++) {
            File f = new File(Environment.getExternalStorageDirectory(), "DCIM/p" + i + ".png");
            f.getParentFile().mkdirs();
            try (FileOutputStream out = new FileOutputStream(f)) {
                Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            // p0 is stamped 9,000,000 ms and each later file 1000 ms earlier, so p9 is stamped
            // 8,991,000.
            f.setLastModified(9_000_000L - i * 1000L);
            paths.add(f.getAbsolutePath());
        }
        return paths;
    }

    private static RecyclerView laid(View parent, int id) {
        RecyclerView rv = parent.findViewById(id);
        // Raw 2000 as a MeasureSpec means UNSPECIFIED mode with size 2000; the layout then binds
        // the children that fit.
        rv.measure(2000, 2000);
        rv.layout(0, 0, 2000, 2000);
        return rv;
    }

    private static View click(View v) throws Exception {
        v.performClick();
        TestSupport.idle(200);
        return v;
    }

    private static String text(View v) {
        return ((TextView) v).getText().toString();
    }

    private static View button(Dialog d, String label) {
        ArrayList<View> found = new ArrayList<>();
        // A TextView matches if its text contains the label, ignoring case. The first match is
        // returned, and a missing label throws IndexOutOfBoundsException.
        d.getWindow().getDecorView().findViewsWithText(found, label, View.FIND_VIEWS_WITH_TEXT);
        return found.get(0);
    }

    /** Taps the add tile behind the pictures. */
    private static void addTile(RijiActivity riji) throws Exception {
        RecyclerView rv = laid(riji.getWindow().getDecorView(), R.id.rv);
        // The last child of the picture grid is the add tile, and its first child is the one
        // tapped.
        click(((ViewGroup) rv.getChildAt(rv.getChildCount() - 1)).getChildAt(0));
    }

    /** Ticks the given rows in the picker the app opened and returns with 完成. */
    private static void pick(RijiActivity riji, int... rows) throws Exception {
        IntentForResult req;
        // Queued requests for other screens are popped and skipped until one for PickMediaActivity
        // appears; if none is found, req is null and req.intent throws a NullPointerException.
        do req = shadowOf(riji).getNextStartedActivityForResult();
        while (!req.intent.getComponent().getClassName().equals(PickMediaActivity.class.getName()));
        PickMediaActivity picker = Robolectric.buildActivity(PickMediaActivity.class, req.intent).setup().get();
        // root holds the file list as child 1, and the finish button is child 1 of its child 0.
        ViewGroup root = (ViewGroup) ((ViewGroup) picker.findViewById(android.R.id.content)).getChildAt(0);
        ListView list = (ListView) root.getChildAt(1);
        // rows are adapter positions, counted in whatever order the picker lists the files.
        for (int r : rows) {
            list.performItemClick(list.getAdapter().getView(r, null, list), r, r);
        }
        ((ViewGroup) root.getChildAt(0)).getChildAt(1).performClick();
        shadowOf(riji).receiveResult(req.intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        TestSupport.idle(200);
    }

    private static int pictures(RijiActivity riji) {
        // One grid item is the add tile, so the picture count is the item count minus one.
        return laid(riji.getWindow().getDecorView(), R.id.rv).getAdapter().getItemCount() - 1;
    }

    private static RijBean saved(String id, String content, String names) {
        RijBean b = new RijBean();
        b.setId(id);
        // ny keeps the trailing space of the yyyy-MM-dd format the editor writes.
        b.setNy("2024-05-06 ");
        b.setTime("08:30");
        b.setContent(content);
        // name holds picture paths joined by commas.
        b.setName(names);
        RecordDao.getInstance().saveRiji(b);
        return b;
    }

    private static RijiActivity open(String id) {
        Intent i = new Intent(RuntimeEnvironment.getApplication(), RijiActivity.class);
        if (id != null) i.putExtra("id", id);
        return Robolectric.buildActivity(RijiActivity.class, i).setup().get();
    }

    private static View tab3(MainActivity main) throws Exception {
        ((QMUITabSegment) main.findViewById(R.id.tabs)).selectTab(2);
        TestSupport.idle(300);
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof Tab3Frament) return f.getView();
        }
        return null;
    }

    @Test
    public void listShowsEntriesOnResumeAndOpensThem() throws Exception {
        ActivityController<MainActivity> mc = Robolectric.buildActivity(MainActivity.class).setup();
        View tab = tab3(mc.get());
        List<String> p = images(2);
        saved("42", "今天晴", p.get(0) + "," + p.get(1));
        // Pausing and resuming MainActivity makes the tab reload, which picks up the entry saved
        // after the tab was first shown.
        mc.pause().resume();
        TestSupport.idle(200);
        View row = laid(tab, R.id.list).getChildAt(0);
        assertEquals("今天晴", text(row.findViewById(R.id.tv_content)));
        assertEquals("2024-05-06 ", text(row.findViewById(R.id.time)));
        assertEquals("08:30", text(row.findViewById(R.id.time2)));
        RecyclerView pics = laid(row, R.id.rv);
        assertEquals(2, pics.getChildCount());

        click(row);
        // Tapping a row opens the editor with the entry id; the add button opens it without an id
        // extra.
        assertEquals("42", ((RijiActivity) TestSupport.openStarted()).getIntent().getStringExtra("id"));
        click(tab.findViewById(R.id.qib_add));
        assertFalse(TestSupport.openStarted().getIntent().hasExtra("id"));
    }

    @Test
    public void writesAnEntryWithTwoPictures() throws Exception {
        List<String> p = images(2);
        RijiActivity riji = open(null);
        TextView ed = riji.findViewById(R.id.ed_content);
        ed.setText("去海边");
        // Typed text is copied into a separate content view. qib2 swaps the text editor for the
        // picture grid, and qib1 swaps back; both use INVISIBLE, which keeps the layout space.
        assertEquals("去海边", text(riji.findViewById(R.id.content)));
        click(riji.findViewById(R.id.qib2));
        assertEquals(View.INVISIBLE, ed.getVisibility());
        assertEquals(View.VISIBLE, riji.findViewById(R.id.rv).getVisibility());
        click(riji.findViewById(R.id.qib1));
        assertEquals(View.VISIBLE, ed.getVisibility());
        assertEquals(View.INVISIBLE, riji.findViewById(R.id.rv).getVisibility());

        addTile(riji);
        // Rows 0 and 1 are expected to be saved in that order, as p0 then p1.
        pick(riji, 0, 1);
        assertEquals(2, pictures(riji));
        View cell = laid(riji.getWindow().getDecorView(), R.id.rv).getChildAt(0);
        ImageView iv = cell.findViewById(R.id.iv);
        for (int i = 0; i < 250 && iv.getDrawable() == null; i++) TestSupport.idle(100); // Glide decodes off the main thread
        assertNotNull(iv.getDrawable());
        click(riji.findViewById(R.id.save));
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
        assertTrue(riji.isFinishing());
        List<RijBean> all = RecordDao.getInstance().getAllRiji();
        assertEquals(1, all.size());
        RijBean b = all.get(0);
        Date now = new Date();
        assertEquals(new SimpleDateFormat("yyyy-MM-dd ").format(now), b.getNy());
        assertEquals(new SimpleDateFormat("HH:mm").format(now), b.getTime());
        assertEquals("去海边", b.getContent());
        assertEquals(p.get(0) + "," + p.get(1), b.getName());
    }

    @Test
    public void editsAnOpenedEntryAndDeletesIt() throws Exception {
        List<String> p = images(2);
        // saved has already stored id 42, so inserting the same bean again must return false.
        assertFalse(RecordDao.getInstance().insertRiji(saved("42", "今天晴", p.get(0) + "," + p.get(1))));
        RijiActivity riji = open("42");
        assertEquals("今天晴", text(riji.findViewById(R.id.ed_content)));
        assertEquals("今天晴", text(riji.findViewById(R.id.content)));
        assertEquals(2, pictures(riji));
        // Deleting the first picture leaves only p1, so the saved names become p1's path with no
        // comma.
        click(laid(riji.getWindow().getDecorView(), R.id.rv).getChildAt(0).findViewById(R.id.del));
        assertEquals(1, pictures(riji));
        ((TextView) riji.findViewById(R.id.ed_content)).setText("今天雨");
        click(riji.findViewById(R.id.save));
        assertTrue(riji.isFinishing());
        List<RijBean> all = RecordDao.getInstance().getAllRiji();
        assertEquals(1, all.size());
        assertEquals("42", all.get(0).getId());
        assertEquals("今天雨", all.get(0).getContent());
        assertEquals(p.get(1), all.get(0).getName());

        riji = open("42");
        // The top bar's right button deletes the opened entry and closes the editor.
        click(riji.findViewById(R.id.topbar_right_btn));
        assertTrue(riji.isFinishing());
        assertTrue(RecordDao.getInstance().getAllRiji().isEmpty());
    }

    @Test
    public void picksAtMostNinePicturesInAll() throws Exception {
        images(10);
        RijiActivity riji = open(null);
        addTile(riji);
        pick(riji, 0, 1);
        addTile(riji);
        // Two plus eight picks would make ten, but the grid stops at nine, and one more pick
        // afterwards adds nothing.
        pick(riji, 2, 3, 4, 5, 6, 7, 8, 9);
        assertEquals(9, pictures(riji));
        addTile(riji);
        pick(riji, 0);
        assertEquals(9, pictures(riji));
    }

    @Test
    public void emptyTextOnlyToastsOnSave() throws Exception {
        RijiActivity riji = open(null);
        click(riji.findViewById(R.id.save));
        assertTrue(ShadowToast.showedToast("日记内容不能为空"));
        assertFalse(riji.isFinishing());
        assertTrue(RecordDao.getInstance().getAllRiji().isEmpty());
    }

    @Test
    public void refusedStorageAsksToGrantAndOpensNoPicker() throws Exception {
        // The app-op is set to ignored, which overrides the granted permission, so storage counts
        // as refused.
        shadowOf(app.getSystemService(AppOpsManager.class)).setMode(AppOpsManager.OPSTR_MANAGE_EXTERNAL_STORAGE,
                Process.myUid(), app.getPackageName(), AppOpsManager.MODE_IGNORED);
        RijiActivity riji = open(null);
        addTile(riji);
        IntentForResult settings = shadowOf(riji).getNextStartedActivityForResult();
        // Returning from settings with result 0 and no data leaves storage refused, so a
        // QMUIDialog appears and no picker request follows.
        shadowOf(riji).receiveResult(settings.intent, 0, null);
        TestSupport.idle(200);
        assertTrue(ShadowDialog.getLatestDialog() instanceof QMUIDialog);
        assertNull(shadowOf(riji).getNextStartedActivityForResult());
    }

    @Test
    public void tapAndSaveRunAfterTheAd() throws Exception {
        // Interstitials are enabled only after the editor is open, so the setting takes effect
        // from the save tap onward.
        AdConfig.adRemoved = false;
        AdConfig.adMode = 2;
        saved("42", "今天晴", "");
        RijiActivity riji = open("42");
        AdActivity.interstitialEnabled = true;
        ((TextView) riji.findViewById(R.id.ed_content)).setText("今天雨");
        click(riji.findViewById(R.id.save));
        watchAd();
        // Between accepting the offer and closing the ad, the stored entry still has the old text,
        // so the save runs only once the ad closes.
        assertEquals("今天晴", RecordDao.getInstance().getRijiById("42").getContent());
        closeAd();
        assertEquals("今天雨", RecordDao.getInstance().getRijiById("42").getContent());
    }

    private static void watchAd() throws Exception {
        // Accepts the offer by clicking the latest alert dialog's positive button.
        click(ShadowAlertDialog.getLatestAlertDialog().getButton(Dialog.BUTTON_POSITIVE));
    }

    private static void closeAd() throws Exception {
        click(button(ShadowDialog.getLatestDialog(), "关闭"));
    }
}
