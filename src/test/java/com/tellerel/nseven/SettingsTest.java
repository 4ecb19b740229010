/*
 * Exercises the settings tab and the pages it leads to, the policy, feedback, about and article
 * pages, and two fragments hosted in a bare activity, under Robolectric. Pages that fetch over the
 * network talk to a local `HttpServer`, held in `server` and stopped in `tearDown`. Results are
 * read back from the last dialog shown, through `tip` and `tipIcon`, from started intents, and
 * from the shadow of a `WebView`, polled with `until` because loading happens off the main thread.
 */
package com.tellerel.nseven;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.quexin.pickmedialib.PickMediaActivity;
import com.sun.net.httpserver.HttpServer;
import com.tellerel.nseven.activty.AboutActivity;
import com.tellerel.nseven.activty.ArticleDetailActivity;
import com.tellerel.nseven.activty.FeedbackActivity;
import com.tellerel.nseven.activty.PrivacyActivity;
import com.tellerel.nseven.ad.AdConfig;
import com.tellerel.nseven.entity.ApiConfig;
import com.tellerel.nseven.entity.ArticleModel;
import com.tellerel.nseven.fragment.Tab4Fragment;
import com.tellerel.nseven.fragment.TestFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.net.InetSocketAddress;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.function.BooleanSupplier;

import server.ConfigServer;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private HttpServer server;
    /**
     * Shared with the lambdas passed to `until`, which read whatever view is current when they
     * run.
     */
    private WebView web;

    @Before
    public void setUp() throws Exception {
        TestSupport.resetStatics();
        AdConfig.adRemoved = true;
    }

    @After
    public void tearDown() {
        if (server != null) {
            server.stop(0);
        }
    }

    /** The text of the tip dialog shown last. */
    private static String tip() {
        return text(ShadowDialog.getLatestDialog().getWindow().getDecorView());
    }

    /** The resource of the icon in the tip dialog shown last. */
    private static int tipIcon() {
        return icon(ShadowDialog.getLatestDialog().getWindow().getDecorView());
    }

    /**
     * Depth-first search for the first image view that has a drawable; 0, which is never a valid
     * resource id, means none was found.
     */
    private static int icon(View v) {
        if (v instanceof ImageView && ((ImageView) v).getDrawable() != null) {
            return shadowOf(((ImageView) v).getDrawable()).getCreatedFromResId();
        }
        int found = 0;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount() && found == 0; i++) {
                found = icon(((ViewGroup) v).getChildAt(i));
            }
        }
        return found;
    }

    /**
     * Depth-first concatenation of every text view's text, with no separators, so a dialog's
     * message comes back as one string.
     */
    private static String text(View v) {
        if (v instanceof TextView) {
            return ((TextView) v).getText().toString();
        }
        StringBuilder s = new StringBuilder();
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                s.append(text(((ViewGroup) v).getChildAt(i)));
            }
        }
        return s.toString();
    }

    private void click(Activity a, int id) throws Exception {
        a.findViewById(id).performClick();
        TestSupport.idle(100);
    }

    private MainActivity settingsTab() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((androidx.viewpager.widget.ViewPager) main.findViewById(R.id.pager)).setCurrentItem(3);
        TestSupport.idle(100);
        return main;
    }

    @Test
    public void settingsRowsOpenTheirPages() throws Exception {
        MainActivity main = settingsTab();
        click(main, R.id.layoutPrivacy);
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(PrivacyActivity.class.getName(), next.getComponent().getClassName());
        // The privacy row opens the policy page with type 0 and the policy row with type 1; a
        // default of -1 tells a missing extra apart.
        assertEquals(0, next.getIntExtra("type", -1));
        click(main, R.id.policy);
        assertEquals(1, shadowOf(app).getNextStartedActivity().getIntExtra("type", -1));
        click(main, R.id.feedback);
        assertEquals(FeedbackActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        click(main, R.id.about);
        assertEquals(AboutActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void adToggleShowsForVivoAndFlipsSettingAndIcon() throws Exception {
        MainActivity main = settingsTab();
        ImageView toggle = main.findViewById(R.id.qib_user_notice);
        assertEquals(View.VISIBLE, toggle.getVisibility());
        assertEquals(R.mipmap.icon_set_notice_open, shadowOf(toggle.getDrawable()).getCreatedFromResId());
        click(main, R.id.qib_user_notice);
        // The read defaults are chosen opposite to the expected value, so the assert passes only
        // if the toggle actually wrote the preference.
        assertFalse(app.getSharedPreferences("ADNotice", 0).getBoolean("isOpen", true));
        assertEquals(R.mipmap.icon_set_notice_close, shadowOf(toggle.getDrawable()).getCreatedFromResId());
        assertEquals("个性化推荐已关闭", ShadowToast.getTextOfLatestToast());
        click(main, R.id.qib_user_notice);
        assertTrue(app.getSharedPreferences("ADNotice", 0).getBoolean("isOpen", false));
        assertEquals(R.mipmap.icon_set_notice_open, shadowOf(toggle.getDrawable()).getCreatedFromResId());
    }

    private static void until(BooleanSupplier done) throws Exception {
        // Polls up to 100 times at 100 ms, about 10 seconds, and returns quietly on timeout,
        // leaving the failure to the caller's assert.
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            TestSupport.idle(100);
        }
    }

    /** Opens the policy page of the type; the url its web view loaded once the server answered. */
    private String privacy(int type) throws Exception {
        Intent intent = new Intent(app, PrivacyActivity.class).putExtra("type", type);
        // `web` must be assigned before polling because the lambda below reads the field.
        web = (WebView) Robolectric.buildActivity(PrivacyActivity.class, intent).setup().get().findViewById(R.id.webView);
        until(() -> shadowOf(web).getLastLoadedUrl() != null);
        return shadowOf(web).getLastLoadedUrl();
    }

    @Test
    public void privacyLoadsServerPageAndFillsNames() throws Exception {
        server = TestSupport.startServer();
        assertEquals(ApiConfig.baseUrl + "privacy.html", privacy(0));
        // The page-finished callback is fired by hand; the client is expected to respond by
        // evaluating a script that fills in the app name.
        shadowOf(web).getWebViewClient().onPageFinished(web, ApiConfig.baseUrl + "privacy.html");
        assertEquals("textModify('私密相册')", shadowOf(web).getLastEvaluatedJavascript());
        assertEquals(ApiConfig.baseUrl + "agreement.html", privacy(1));
    }

    @Test
    public void privacyShowsAssetsOnErrorCode() throws Exception {
        File empty = File.createTempFile("policy", ".properties");
        // Runs the config server on the port of the base URL with an empty properties file; the
        // test expects the bundled asset pages to load instead of the server pages.
        server = ConfigServer.start(URI.create(ApiConfig.baseUrl).getPort(), empty.getPath());
        assertEquals("file:///android_asset/privacy_policy.html", privacy(0));
        assertEquals("file:///android_asset/user_agreement.html", privacy(1));
    }

    @Test
    public void privacyServerDownShowsAsset() throws Exception {
        // With no server started, the bundled asset must load and the loading dialog must be
        // closed afterwards.
        assertEquals("file:///android_asset/privacy_policy.html", privacy(0));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void feedbackNeedsBothFields() throws Exception {
        FeedbackActivity page = Robolectric.buildActivity(FeedbackActivity.class).setup().get();
        ((EditText) page.findViewById(R.id.etContent)).setText("好用");
        // Submitting twice with only the content filled checks that a repeated tap still shows the
        // same required-fields tip.
        click(page, R.id.btnSubmit);
        click(page, R.id.btnSubmit);
        assertEquals("请先填写意见或者联系方式", tip());
        TestSupport.idle(1000);
        // Within a second every tip dialog must close on its own while the page stays open.
        for (Dialog shown : ShadowDialog.getShownDialogs()) {
            assertFalse(shown.isShowing());
        }
        assertFalse(page.isFinishing());
        ((EditText) page.findViewById(R.id.etphonenum)).setText("13800000000");
        // With both fields filled, submission shows a success tip with the done icon and closes
        // the page.
        click(page, R.id.btnSubmit);
        assertEquals("提交成功", tip());
        assertEquals(R.drawable.qmui_icon_notify_done, tipIcon());
        assertTrue(page.isFinishing());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void aboutShowsVersionAndCloseButtonThatCloses() throws Exception {
        AboutActivity page = Robolectric.buildActivity(AboutActivity.class).setup().get();
        assertEquals("V1.5", ((TextView) page.findViewById(R.id.version)).getText().toString());
        // In a screenshot, the close button leaves a mark on the bar around it.
        View root = page.getWindow().getDecorView();
        Bitmap shot = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(shot));
        View close = page.findViewById(R.id.topbar_right_btn);
        int[] at = new int[2];
        close.getLocationInWindow(at);
        // Takes the pixel at the button's top-left corner as the bar colour and counts every
        // differing pixel inside the button's bounds.
        int bar = shot.getPixel(at[0], at[1]);
        int marked = 0;
        for (int x = at[0]; x < at[0] + close.getWidth(); x++) {
            for (int y = at[1]; y < at[1] + close.getHeight(); y++) {
                marked += shot.getPixel(x, y) != bar ? 1 : 0;
            }
        }
        assertTrue(marked > 0);
        click(page, R.id.topbar_right_btn);
        assertTrue(page.isFinishing());
    }

    private WebView article(String url) throws Exception {
        // The model carries a title, an empty second field and the URL the article page fetches.
        Intent intent = new Intent(app, ArticleDetailActivity.class).putExtra("model", new ArticleModel("t", "", url));
        return (WebView) Robolectric.buildActivity(ArticleDetailActivity.class, intent).setup().get().findViewById(R.id.webView);
    }

    @Test
    public void articleShowsContentPartOrFailTip() throws Exception {
        // Port 0 lets the system pick a free local port, read back for the base URL.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/a", ex -> {
            byte[] b = ("<html><body><p>菜单</p><div class='single-content'><p>正文<a href='http://x/'>链接</a></p>"
                    + "<img src='i.png' style='width:9px'><div class='reply-read'>回复可见</div></div></body></html>")
                    .getBytes(StandardCharsets.UTF_8);
            ex.sendResponseHeaders(200, b.length);
            ex.getResponseBody().write(b);
            ex.close();
        });
        server.start();
        String base = "http://127.0.0.1:" + server.getAddress().getPort();
        web = article(base + "/a");
        until(() -> shadowOf(web).getLastLoadDataWithBaseURL() != null);
        String html = shadowOf(web).getLastLoadDataWithBaseURL().data;
        // Only the content div is expected to survive: link text kept without its href, inline
        // styles removed, images widened to 100%, and the menu and reply-only section dropped.
        assertTrue(html.contains("正文") && html.contains("链接") && html.contains("width=\"100%\""));
        assertFalse(html.contains("菜单") || html.contains("href") || html.contains("style") || html.contains("回复可见"));
        // This path matches no context on the server, so the fetch fails, and the page must show
        // the error tip without loading any HTML.
        web = article(base + "/missing");
        until(() -> tip().equals("加载失败，请重试！"));
        assertEquals("加载失败，请重试！", tip());
        assertEquals(R.drawable.qmui_icon_notify_error, tipIcon());
        assertNull(shadowOf(web).getLastLoadDataWithBaseURL());
    }

    private static String title(Activity a) {
        return ((QMUITopBarLayout) a.findViewById(R.id.topbar)).getTitleView().getText().toString();
    }

    private FragmentActivity host(Fragment f) {
        FragmentActivity a = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // `commitNow` attaches the fragment synchronously, so its views can be found as soon as
        // this returns.
        a.getSupportFragmentManager().beginTransaction().add(android.R.id.content, f).commitNow();
        return a;
    }

    @Test
    public void tab4ShowsItsTopBar() {
        FragmentActivity a = host(new Tab4Fragment());
        assertEquals("语录", title(a));
    }

    /** Clicks the button, ticks the first n files in the picker, hands its answer back: the tip shown. */
    private String pick(FragmentActivity a, int button, int n) throws Exception {
        a.findViewById(button).performClick();
        Intent intent = shadowOf(a).getNextStartedActivityForResult().intent;
        PickMediaActivity picker = Robolectric.buildActivity(PickMediaActivity.class, intent).setup().get();
        // The picker's views are reached by position: the content's first child holds a bar at
        // index 0, whose child 1 is the confirm button, and the file list at index 1.
        ViewGroup root = (ViewGroup) ((ViewGroup) picker.findViewById(android.R.id.content)).getChildAt(0);
        ListView list = (ListView) root.getChildAt(1);
        for (int i = 0; i < n; i++) {
            // Clicking the first n rows in list order ticks those files.
            list.performItemClick(list.getAdapter().getView(i, null, list), i, i);
        }
        ((ViewGroup) root.getChildAt(0)).getChildAt(1).performClick();
        // Hands the picker's result code and intent back to the host as if it had returned, then
        // idles so the fragment can show its tip.
        shadowOf(a).receiveResult(intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        TestSupport.idle(100);
        return tip();
    }

    @Test
    public void testFragmentPicksAndReports() throws Exception {
        File dir = Environment.getExternalStorageDirectory();
        String[] names = {"a.jpg", "b.png", "c.mp4", "d.mp3"};
        for (int i = 0; i < names.length; i++) {
            File f = new File(dir, names[i]);
            Files.write(f.toPath(), new byte[]{1});
            // Each file gets an earlier modified time than the one before, from 100000 for a.jpg
            // down, and the test expects the picker's first row to be a.jpg.
            f.setLastModified(100000L - i);
        }
        FragmentActivity a = host(new TestFragment());
        assertEquals("私密相册", title(a));
        // Picking one picture reports that file's absolute path; the multi-pick buttons report
        // counts instead.
        assertEquals(new File(dir, "a.jpg").getAbsolutePath(), pick(a, R.id.pickOnePicture, 1));
        assertEquals("选择了2张图片", pick(a, R.id.pickPictures, 2));
        assertEquals("选择了1个视频", pick(a, R.id.pickVideos, 1));
        assertEquals("选择了1个音频", pick(a, R.id.pickAudios, 1));
    }
}
