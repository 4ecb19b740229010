/*
 * Tests the home tab's add flow from start to finish. put writes real image files, or dummy video
 * files, under DCIM. openPicker taps add and a menu entry, then builds the picker from the request
 * the app launched for a result. pick ticks files, taps finish, delivers the result to
 * MainActivity and resumes it. Each pick must follow an openPicker, because openPicker only peeks
 * at the request and pick removes it. The tests then check LitePal rows, the copies in the app's
 * camera folder and the rebuilt day list.
 */
package com.tellerel.nseven;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.quexin.pickmedialib.PickMediaActivity;
import com.tellerel.nseven.ad.AdConfig;
import com.tellerel.nseven.entity.XcModel;
import com.tellerel.nseven.entity.XctimeModel;
import com.tellerel.nseven.util.CommonUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.LitePal;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AlbumTest {
    private ActivityController<MainActivity> main;

    @Before
    public void setUp() throws Exception {
        // Ads are switched off before MainActivity is built, and setup brings it to resumed.
        TestSupport.resetStatics();
        AdConfig.adRemoved = true;
        main = Robolectric.buildActivity(MainActivity.class).setup();
    }

    /**
     * Images are width × 30 px, PNG or JPEG chosen by extension, at quality 90. .mp4 files are 64
     * zero bytes, so width is ignored for them. A name may include a subfolder, such as x/a.jpg,
     * which mkdirs creates.
     */
    private static File put(String name, int width) throws Exception {
        File file = new File(Environment.getExternalStorageDirectory(), "DCIM/" + name);
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            if (name.endsWith(".mp4")) {
                out.write(new byte[64]);
            } else {
                Bitmap.createBitmap(width, 30, Bitmap.Config.ARGB_8888)
                        .compress(name.endsWith(".png") ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG, 90, out);
            }
        }
        return file;
    }

    /**
     * Depth-first search that returns the first TextView whose whole text equals text, or null.
     */
    private static View find(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private View home() {
        return main.get().getSupportFragmentManager().getFragments().get(0).getView();
    }

    /** Taps add, then the menu item; returns the picker screen the app opened. */
    private PickMediaActivity openPicker(String item) throws Exception {
        home().findViewById(R.id.qib_add).performClick();
        TestSupport.idle(100);
        // The click goes to the parent row of the matching label, not to the label itself.
        Dialog menu = ShadowDialog.getLatestDialog();
        ((View) find(menu.getWindow().getDecorView(), item).getParent()).performClick();
        TestSupport.idle(100);
        assertFalse(menu.isShowing());
        // peek leaves the request queued so that pick can remove it later.
        Intent intent = shadowOf(main.get()).peekNextStartedActivityForResult().intent;
        // MainActivity is paused and stopped while the picker is in front, which matches pick's
        // later restart and resume.
        main.pause().stop();
        return Robolectric.buildActivity(PickMediaActivity.class, intent).setup().get();
    }

    /** Ticks the named files, taps 完成 and hands the answer back; the tab then resumes. */
    private void pick(PickMediaActivity picker, String... names) throws Exception {
        View root = picker.findViewById(android.R.id.content);
        // The file list is child 1 of the content root's first child. Items are File objects
        // matched by bare name, so every file with a listed name is ticked, whatever folder it is
        // in.
        ListView list = (ListView) ((ViewGroup) ((ViewGroup) root).getChildAt(0)).getChildAt(1);
        for (int i = 0; i < list.getCount(); i++) {
            if (Arrays.asList(names).contains(((File) list.getItemAtPosition(i)).getName())) {
                list.performItemClick(null, i, i);
            }
        }
        find(root, "完成").performClick();
        // The result code and intent are delivered to MainActivity before it is restarted and
        // resumed.
        assertTrue(picker.isFinishing());
        Intent intent = shadowOf(main.get()).getNextStartedActivityForResult().intent;
        shadowOf(main.get()).receiveResult(intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        main.restart().resume();
        TestSupport.idle(200);
    }

    private RecyclerView day(int position) {
        RecyclerView list = home().findViewById(R.id.list);
        // position is a child index among laid-out rows, not an adapter position, so it works only
        // while every row is attached.
        return list.getChildAt(position).findViewById(R.id.rv);
    }

    @Test
    public void addPicturesThenVideoKeepsThemInTodaysAlbum() throws Exception {
        // Saving an older day first puts today's picks in row 1 and shows that a new day row is
        // created. Times end in a space, matching the yyyy-MM-dd format.
        XcModel old = new XcModel();
        old.setTime("2020-01-01 ");
        old.setDateid("old");
        old.save();
        File a = put("a.jpg", 40);
        File b = put("b.png", 40);
        // Videos need no width; 0 only fills the argument.
        File c = put("c.mp4", 0);
        PickMediaActivity picker = openPicker("加入图片");
        // The picker header counts 0 of 15 before anything is ticked.
        assertTrue(find(picker.getWindow().getDecorView(), "选择图片 (0/15)") != null);
        pick(picker, "a.jpg", "b.png");
        pick(openPicker("加入视频"), "c.mp4");

        List<XcModel> days = LitePal.order("id asc").find(XcModel.class);
        assertEquals(2, days.size());
        String today = new SimpleDateFormat("yyyy-MM-dd ").format(new Date());
        assertEquals(today, days.get(1).getTime());
        List<XctimeModel> items = days.get(1).getListdata();
        assertEquals(3, items.size());
        String dir = App.getGlCameraPath() + "/";
        for (XctimeModel item : items) {
            assertEquals(item.getName().endsWith(".mp4") ? 2 : 1, item.getType());
            assertEquals(dir + item.getName(), item.getPath());
            assertTrue(new File(item.getPath()).isFile());
        }
        // None of the three source files exists after picking.
        assertFalse(a.exists() || b.exists() || c.exists());

        RecyclerView list = home().findViewById(R.id.list);
        assertEquals(2, list.getChildCount());
        // A row's time is the date followed by its weekday; 2020-01-01 fell on a Wednesday.
        assertEquals("2020-01-01 星期三", ((TextView) list.getChildAt(0).findViewById(R.id.time)).getText().toString());
        assertEquals(today + CommonUtil.getWeekday(today), ((TextView) list.getChildAt(1).findViewById(R.id.time)).getText().toString());
        assertEquals(3, day(1).getChildCount());
        // In pick order, iv1 is hidden for the picture at position 0 and shown for the video at
        // position 2.
        assertEquals(View.GONE, day(1).getChildAt(0).findViewById(R.id.iv1).getVisibility());
        assertEquals(View.VISIBLE, day(1).getChildAt(2).findViewById(R.id.iv1).getVisibility());
    }

    @Test
    public void sameNameFromTwoFoldersKeepsBothFiles() throws Exception {
        // Two files named a.jpg with different widths, so their sizes differ. Ticking by name
        // selects both. The sorted sizes then show that both were kept under separate paths and
        // neither overwrote the other.
        long[] sizes = {put("a.jpg", 40).length(), put("x/a.jpg", 20).length()};
        pick(openPicker("加入图片"), "a.jpg");
        List<XctimeModel> items = LitePal.order("id asc").find(XcModel.class).get(0).getListdata();
        assertEquals(2, items.size());
        long[] kept = {new File(items.get(0).getPath()).length(), new File(items.get(1).getPath()).length()};
        Arrays.sort(sizes);
        Arrays.sort(kept);
        assertArrayEquals(sizes, kept);
    }

    @Test
    public void pickingNothingChangesNothing() throws Exception {
        File a = put("a.jpg", 40);
        // No names are given, so nothing is ticked, but the finish button is still tapped.
        pick(openPicker("加入图片"));
        assertTrue(a.exists());
        assertTrue(LitePal.order("id asc").find(XcModel.class).isEmpty());
        assertEquals(0, ((RecyclerView) home().findViewById(R.id.list)).getChildCount());
    }

    @Test
    public void tapVideoPlaysItAndBackLeavesFullScreenFirst() throws Exception {
        put("c.mp4", 0);
        pick(openPicker("加入视频"), "c.mp4");
        String path = App.getGlCameraPath() + "/c.mp4";
        // The copied file must be registered with a 5000 ms duration, which the player shows as
        // 00:05.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(path), new ShadowMediaPlayer.MediaInfo(5000, 0));
        day(0).getChildAt(0).performClick();

        // peek leaves the intent queued for TestSupport.openStarted.
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity();
        assertEquals("c.mp4", next.getStringExtra("title"));
        assertEquals(path, next.getStringExtra("rawId"));
        android.app.Activity player = TestSupport.openStarted();
        TestSupport.idle(300);
        View screen = player.getWindow().getDecorView();
        assertTrue(find(screen, "00:05") != null);
        find(screen, "全屏").performClick();
        assertTrue(find(screen, "退出全屏") != null);
        player.onBackPressed();
        assertFalse(player.isFinishing());
        assertTrue(find(screen, "全屏") != null);
        player.onBackPressed();
        assertTrue(player.isFinishing());
    }

    @Test
    public void tapPictureShowsThatFile() throws Exception {
        put("b.png", 24);
        pick(openPicker("加入图片"), "b.png");
        day(0).getChildAt(0).performClick();
        Dialog preview = ShadowDialog.getLatestDialog();
        assertTrue(preview.isShowing());
        ViewGroup root = (ViewGroup) ((ViewGroup) preview.findViewById(android.R.id.content)).getChildAt(0);
        ImageView image = (ImageView) root.getChildAt(0);
        // A width of 24 matches the written file, so the preview shows that file at full size.
        assertEquals(24, ((BitmapDrawable) image.getDrawable()).getBitmap().getWidth());
    }
}
