/*
 * Drives the recordings tab, the recorder screen and the player screen under Robolectric, checking
 * what each user action starts, shows and stores. Every test begins from `setUp`, which resets
 * shared statics and installs a fake microphone source that counts its reads. The helpers
 * `openTab`, `click`, `tap` and `answer` each idle the main looper after acting, so a test can
 * assert right after calling them. Recordings reach the list through `RecordDao`, either saved by
 * the recorder or inserted directly by `save`.
 */
package com.tellerel.nseven;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AppOpsManager;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.os.Process;
import android.provider.Settings;
import android.view.View;
import android.widget.ImageButton;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.quexin.pickmedialib.MediaUtils;
import com.tellerel.nseven.activty.BoFangActivity;
import com.tellerel.nseven.activty.LuyActivity;
import com.tellerel.nseven.ad.AdConfig;
import com.tellerel.nseven.adapter.FileRecord;
import com.tellerel.nseven.db.RecordDao;
import com.tellerel.nseven.fragment.Tab2Fragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAudioRecord;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLegacyCanvas;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowPath;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class RecordingsTest {
    private static final String RECORD = Manifest.permission.RECORD_AUDIO;
    private Application app;
    private ActivityController<MainActivity> main;
    private View tab;
    /**
     * Counts microphone reads; volatile because the recorder's reading thread increments it while
     * the test thread compares it in `assertNoMoreReads`.
     */
    private volatile int reads;

    @Before
    public void setUp() throws Exception {
        TestSupport.resetStatics();
        AdConfig.adRemoved = true;
        app = RuntimeEnvironment.getApplication();
        // The microphone: a square wave, read about as fast as a real one delivers it.
        ShadowAudioRecord.setSource(new ShadowAudioRecord.AudioRecordSource() {
            @Override
            public int readInByteArray(byte[] b, int off, int n, boolean blocking) {
                reads++;
                try {
                    Thread.sleep(10);
                } catch (InterruptedException e) {
                    return 0;
                }
                // Each block of 32 bytes alternates sign: indexes 0 to 31 get 40 and 32 to 63 get
                // -40, so the drawn wave swings above and below the middle.
                for (int i = 0; i < n; i++) {
                    b[off + i] = (byte) ((i & 32) == 0 ? 40 : -40);
                }
                return n;
            }
        });
    }

    @Test
    public void addOpensRecorderWithPermissions() throws Exception {
        // With all-files access ignored and both runtime permissions granted, tapping add must
        // start the recorder at once with no dialog in between.
        allFiles(AppOpsManager.MODE_IGNORED);
        shadowOf(app).grantPermissions(RECORD, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        openTab();
        click(tab.findViewById(R.id.qib_add));
        assertNull(ShadowDialog.getLatestDialog());
        assertStarted(LuyActivity.class);
    }

    @Test
    public void addAsksForPermissionsThenOpensRecorder() throws Exception {
        allFiles(AppOpsManager.MODE_IGNORED);
        openTab();
        click(tab.findViewById(R.id.qib_add));
        // Cancelling the permission dialog must close it and start nothing.
        tap("取消");
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertNull(shadowOf(app).getNextStartedActivity());
        click(tab.findViewById(R.id.qib_add));
        tap("去授权");
        ShadowActivity host = shadowOf(main.get());
        ShadowActivity.IntentForResult page = host.getNextStartedActivityForResult();
        assertEquals(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION, page.intent.getAction());
        // The settings page returns RESULT_CANCELED, yet the flow is expected to go on to the
        // microphone request because the op mode now reads allowed.
        allFiles(AppOpsManager.MODE_ALLOWED);
        host.receiveResult(page.intent, Activity.RESULT_CANCELED, null);
        TestSupport.idle(200);
        ShadowActivity.PermissionsRequest request = host.getLastRequestedPermission();
        // Only the microphone permission is requested at this point.
        assertArrayEquals(new String[]{RECORD}, request.requestedPermissions);
        shadowOf(app).grantPermissions(RECORD);
        answer(request, PackageManager.PERMISSION_GRANTED);
        assertStarted(LuyActivity.class);
    }

    @Test
    public void refusedPermissionOffersAppSettings() throws Exception {
        // No app-op mode is set here, so authorizing leads straight to the runtime request, which
        // is then denied.
        openTab();
        click(tab.findViewById(R.id.qib_add));
        tap("去授权");
        answer(shadowOf(main.get()).getLastRequestedPermission(), PackageManager.PERMISSION_DENIED);
        tap("是");
        Intent settings = shadowOf(app).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
        // The settings page must target this package through a "package:" data URI.
        assertEquals("package:" + app.getPackageName(), settings.getDataString());
    }

    @Test
    public void recordPauseResumeAndSave() throws Exception {
        LuyActivity luy = openRecorder();
        TextView time = luy.findViewById(R.id.tv_time);
        View button = luy.findViewById(R.id.imageView);
        click(button);
        // Recording runs about 2.3 seconds past the start click, so the clock shows 2 whole
        // seconds.
        TestSupport.idle(2300);
        assertEquals("00:00:02", time.getText().toString());
        assertWaveDrawn(luy.findViewById(R.id.audioView));
        click(button);
        // While paused the clock must hold and the microphone must stop being read.
        TestSupport.idle(1800);
        assertEquals("00:00:02", time.getText().toString());
        assertNoMoreReads();
        click(button);
        TestSupport.idle(1300);
        // After resuming, time keeps accumulating from where it was, so the total passes 3 seconds
        // but stays under 4.
        assertEquals("00:00:03", time.getText().toString());
        click(luy.findViewById(R.id.imgsave));
        // Saving finishes the screen asynchronously; this polls up to 100 times, about 10 seconds,
        // before the assert decides.
        for (int i = 0; i < 100 && !luy.isFinishing(); i++) {
            TestSupport.idle(100);
        }
        assertTrue(luy.isFinishing());
        TestSupport.idle(1100);
        // The clock must not advance once the screen is finishing.
        assertEquals("00:00:03", time.getText().toString());
        List<FileRecord> saved = RecordDao.getInstance().getAllSounds();
        assertEquals(1, saved.size());
        FileRecord sound = saved.get(0);
        File file = new File(sound.getFilePath());
        // The stored record must describe the real file: its name plus ".wav", its formatted size,
        // its modified time to the minute, and a positive numeric id.
        assertEquals(sound.getName() + ".wav", file.getName());
        assertEquals(MediaUtils.formatFileSize(file.length()), sound.getFileSize());
        assertEquals(new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(file.lastModified())), sound.getTime());
        assertTrue(Long.parseLong(sound.getId()) > 0);
        assertTrue(file.exists());
    }

    @Test
    public void deleteDiscardsTheRecordingAndCloses() throws Exception {
        LuyActivity luy = openRecorder();
        // Save before any recording has started must do nothing and leave the screen open.
        click(luy.findViewById(R.id.imgsave));
        assertFalse(luy.isFinishing());
        click(luy.findViewById(R.id.imageView));
        TestSupport.idle(1000);
        click(luy.findViewById(R.id.imagedel));
        assertTrue(luy.isFinishing());
        assertNoMoreReads();
        TestSupport.idle(300);
        assertTrue(RecordDao.getInstance().getAllSounds().isEmpty());
        // `list()` would return null if the directory were missing, so this also requires the
        // recorder's directory to exist, and to be empty after the discard.
        assertEquals(0, new File(Environment.getExternalStorageDirectory(), "Record/com.zlw.main").list().length);
    }

    @Test
    public void listShowsRecordingsOnResumeAndTapOpensPlayer() throws Exception {
        save("1", "a", "/r/a.wav");
        // Inserting the same record a second time must report false, so the list still holds one
        // row.
        assertFalse(RecordDao.getInstance().insertSound(save("1", "a", "/r/a.wav")));
        openTab();
        RecyclerView list = tab.findViewById(R.id.list3);
        assertEquals(1, list.getChildCount());
        save("2", "b", "/r/b.wav");
        // Cycling the activity back to resumed is what must reload the list and pick up the second
        // record.
        main.pause().stop().restart().start().resume();
        TestSupport.idle(200);
        assertEquals(2, list.getChildCount());
        View item = list.getChildAt(1);
        assertEquals("b", text(item, R.id.tv_name));
        // These values come straight from `save` for id "2": the date's day digit and the "2 kB"
        // size both follow the id.
        assertEquals("2024-05-02 10:00", text(item, R.id.lytiems));
        assertEquals("2 kB", text(item, R.id.lysize));
        // The format column is expected to read "mp3" whatever the file path's extension is.
        assertEquals("mp3", text(item, R.id.lygs));
        click(item);
        Intent play = assertStarted(BoFangActivity.class);
        assertEquals("b", play.getStringExtra("title1"));
        assertEquals("/r/b.wav", play.getStringExtra("url"));
    }

    @Test
    public void playPauseResumeFollowAndResetAtEnd() throws Exception {
        String path = new File(app.getFilesDir(), "a.wav").getPath();
        // Registers the file as 65 seconds long with a 300 ms preparation delay, so the player's
        // total shows "01:05".
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(app, Uri.parse(path)), new ShadowMediaPlayer.MediaInfo(65000, 300));
        // Invalid calls throw or fail as on a device.
        ShadowMediaPlayer[] media = new ShadowMediaPlayer[1];
        ShadowMediaPlayer.setCreateListener((player, shadow) -> {
            shadow.setInvalidStateBehavior(ShadowMediaPlayer.InvalidStateBehavior.EMULATE);
            media[0] = shadow;
        });
        save("1", "a", path);
        openTab();
        // The first row opens the player; that intent is then used to build the player screen
        // itself.
        click(((RecyclerView) tab.findViewById(R.id.list3)).getChildAt(0));
        ActivityController<BoFangActivity> screen = Robolectric.buildActivity(BoFangActivity.class, assertStarted(BoFangActivity.class)).setup();
        BoFangActivity player = screen.get();
        SeekBar bar = player.findViewById(R.id.seekbar);
        ImageButton button = player.findViewById(R.id.playorpause);
        // About 2.8 seconds after setup, playback progress should be in its third second.
        TestSupport.idle(2800);
        assertEquals(65000, bar.getMax());
        assertEquals(2, bar.getProgress() / 1000);
        assertEquals("00:02", ((TextView) player.findViewById(R.id.progress)).getText().toString());
        assertEquals("01:05", ((TextView) player.findViewById(R.id.total)).getText().toString());
        assertIcon(button, R.mipmap.zhanting);
        click(button);
        assertIcon(button, R.mipmap.bofang);
        int paused = bar.getProgress();
        TestSupport.idle(1000);
        assertEquals(paused, bar.getProgress());
        // Pausing must also end the progress-updating thread, not just stop the bar.
        assertEquals(0, progressThreads());
        click(button);
        assertIcon(button, R.mipmap.zhanting);
        TestSupport.idle(1000);
        // Resuming should add more than half a second of progress over the next second.
        assertTrue(bar.getProgress() > paused + 500);
        // Running past the full 65 seconds plays to the end, after which the bar must reset to 0
        // and the icon return to play.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(65));
        TestSupport.idle(300);
        assertEquals(0, bar.getProgress());
        assertIcon(button, R.mipmap.bofang);
        screen.pause().stop().destroy();
        // Destroying the screen must leave the media player released.
        assertEquals(ShadowMediaPlayer.State.END, media[0].getState());
    }

    /**
     * Counts live threads whose class simple name is ProgressThread, across the whole JVM.
     */
    private static long progressThreads() {
        return Thread.getAllStackTraces().keySet().stream().filter(t -> t.getClass().getSimpleName().equals("ProgressThread")).count();
    }

    private void openTab() throws Exception {
        main = Robolectric.buildActivity(MainActivity.class).setup();
        ((ViewPager) main.get().findViewById(R.id.pager)).setCurrentItem(1);
        TestSupport.idle(200);
        // The fragment manager holds every attached tab fragment, so the one of the right type is
        // picked by class; if none matches, `tab` keeps its earlier value.
        for (Fragment fragment : main.get().getSupportFragmentManager().getFragments()) {
            if (fragment instanceof Tab2Fragment) {
                tab = fragment.getView();
            }
        }
    }

    /**
     * Grants the microphone permission first so add goes straight to the recorder, then builds the
     * started screen through `TestSupport.openStarted`.
     */
    private LuyActivity openRecorder() throws Exception {
        shadowOf(app).grantPermissions(RECORD);
        openTab();
        click(tab.findViewById(R.id.qib_add));
        return (LuyActivity) TestSupport.openStarted();
    }

    /**
     * Sets the all-files-access app op for this app's uid and package, which the permission flow
     * reads.
     */
    private void allFiles(int mode) {
        shadowOf(app.getSystemService(AppOpsManager.class)).setMode(AppOpsManager.OPSTR_MANAGE_EXTERNAL_STORAGE, Process.myUid(), app.getPackageName(), mode);
    }

    private void answer(ShadowActivity.PermissionsRequest request, int result) throws Exception {
        // Feeds the result straight into the main activity, as the system would after its
        // permission dialog, then idles so follow-up dialogs or starts appear.
        main.get().onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[]{result});
        TestSupport.idle(200);
    }

    private Intent assertStarted(Class<?> screen) {
        // Consumes the next started intent, so each call checks a different start; it fails with a
        // null pointer if nothing was started.
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(screen.getName(), next.getComponent().getClassName());
        return next;
    }

    private void assertNoMoreReads() throws Exception {
        // The first sleep lets a read already in flight (each takes about 10 ms) finish; the
        // second spans roughly ten reads' worth, during which the count must not change.
        Thread.sleep(50);
        int before = reads;
        Thread.sleep(100);
        assertEquals(before, reads);
    }

    /**
     * Builds a record whose time and size strings derive from the id, for example id "1" gives a
     * size of "1 kB", and stores it through the DAO.
     */
    private static FileRecord save(String id, String name, String path) {
        FileRecord sound = new FileRecord();
        sound.setId(id);
        sound.setName(name);
        sound.setTime("2024-05-0" + id + " 10:00");
        sound.setFileSize(id + " kB");
        sound.setFilePath(path);
        RecordDao.getInstance().saveSound(sound);
        return sound;
    }

    private static void click(View view) throws Exception {
        view.performClick();
        TestSupport.idle(200);
    }

    private static void tap(String label) throws Exception {
        ArrayList<View> found = new ArrayList<>();
        // `findViewsWithText` matches substrings without regard to case, so the loop below keeps
        // only a view whose whole text equals the label.
        ShadowDialog.getLatestDialog().getWindow().getDecorView().findViewsWithText(found, label, View.FIND_VIEWS_WITH_TEXT);
        for (View view : found) {
            if (label.contentEquals(((TextView) view).getText())) {
                click(view);
                return;
            }
        }
        fail("no " + label);
    }

    private static String text(View item, int id) {
        return ((TextView) item.findViewById(id)).getText().toString();
    }

    private static void assertIcon(ImageButton button, int icon) {
        // Compares the resource the button's drawable was loaded from, not the drawable instance.
        assertEquals(icon, shadowOf(button.getDrawable()).getCreatedFromResId());
    }

    /** The drawn line leaves the middle on both sides: the recorder's square wave, not silence. */
    private static void assertWaveDrawn(View wave) {
        Canvas canvas = new Canvas(Bitmap.createBitmap(10, 10, Bitmap.Config.ARGB_8888));
        wave.draw(canvas);
        ShadowLegacyCanvas drawn = Shadow.extract(canvas);
        // The path's y values start at the vertical middle, and both extremes must move more than
        // 10 pixels from it.
        float mid = wave.getHeight() / 2f;
        float low = mid;
        float high = mid;
        // Only the first path drawn on the canvas is examined.
        for (ShadowPath.Point point : ((ShadowPath) Shadow.extract(drawn.getDrawnPath(0))).getPoints()) {
            low = Math.min(low, point.getY());
            high = Math.max(high, point.getY());
        }
        assertTrue(low < mid - 10 && high > mid + 10);
    }
}
