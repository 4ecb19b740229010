/*
 * Robolectric tests drive the app's start path, from StartActivity through LauncherActivity and
 * PwdActivity to MainActivity, against an HTTP config server on the port of the nseven.baseUrl
 * system property. Each test begins from the static state that TestSupport.resetStatics restores.
 * Any server a test starts is kept in one field so tearDown can free the port. Time moves forward
 * only through TestSupport.idle, and started screens are read from the application shadow: next()
 * only peeks, clear() drops them, and openStarted builds the next one for real. The pin test
 * presses keypad buttons through click and type.
 */
package com.tellerel.nseven;

import static com.tellerel.nseven.TestSupport.idle;
import static com.tellerel.nseven.TestSupport.openStarted;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;
import com.tellerel.nseven.activty.LauncherActivity;
import com.tellerel.nseven.activty.PwdActivity;
import com.tellerel.nseven.activty.StartActivity;
import com.tellerel.nseven.ad.AdActivity;
import com.tellerel.nseven.ad.AdConfig;
import com.tellerel.nseven.ad.AdSdkHelper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.net.InetSocketAddress;
import java.net.URI;
import java.nio.file.Files;
import java.util.concurrent.atomic.AtomicInteger;

import server.ConfigServer;

@RunWith(RobolectricTestRunner.class)
public class StartupTest {
    /**
     * Only tests that listen on the app's port set this; it stays null when a test wants nothing
     * listening.
     */
    private HttpServer server;

    @Before
    public void setUp() throws Exception {
        TestSupport.resetStatics();
    }

    @After
    public void tearDown() {
        if (server != null) {
            // Stops with no delay so the next test can bind the same port.
            server.stop(0);
        }
    }

    private static int port() {
        // The app and the tests share this address, so a server on this port is the one the app
        // reaches.
        return URI.create(System.getProperty("nseven.baseUrl")).getPort();
    }

    private static void clear() {
        // Dropping earlier intents makes next() see only what the step under test started.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
    }

    private static String next() {
        // Peeks without removing, so several asserts can look at the same intent; the short class
        // name is relative to the package, as in ".activty.PwdActivity".
        Intent i = shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity();
        return i == null ? null : i.getComponent().getShortClassName();
    }

    /** Runs LauncherActivity until it opens the next screen; tells whether the splash showed. */
    private boolean launch() throws Exception {
        clear();
        LauncherActivity launcher = Robolectric.buildActivity(LauncherActivity.class).setup().get();
        ViewGroup splash = launcher.findViewById(R.id.splash_container);
        boolean shown = false;
        // Up to 200 rounds of 100 ms, about 20 s of app time, until the launcher starts a screen.
        for (int t = 0; t < 200 && next() == null; t++) {
            idle(100);
            // Or-ing keeps a splash that appeared and was already removed in an earlier round; the
            // cast assumes the container's first child is a TextView.
            shown |= splash.getChildCount() > 0 && "广告".equals(((TextView) splash.getChildAt(0)).getText().toString());
        }
        assertEquals(".activty.PwdActivity", next());
        assertTrue(launcher.isFinishing());
        return shown;
    }

    @Test
    public void newUserStartsThroughSplashToPin() throws Exception {
        server = TestSupport.startServer();
        // With the SDK not started after the reset, StartActivity finishes at once and leaves the
        // launcher intent for openStarted.
        assertTrue(Robolectric.buildActivity(StartActivity.class).setup().get().isFinishing());
        Activity launcher = openStarted();
        ViewGroup splash = launcher.findViewById(R.id.splash_container);
        // Waits up to 10 s of app time for the splash view to be added.
        for (int t = 0; t < 100 && splash.getChildCount() == 0; t++) {
            idle(100);
        }
        assertEquals("广告", ((TextView) splash.getChildAt(0)).getText().toString());
        // While the splash shows, nothing has been started yet; the stub splash closes itself
        // after 2000 ms, so idle(2000) reaches the point where the launcher moves on to the pin
        // screen.
        assertNull(next());
        idle(2000);
        assertTrue(openStarted() instanceof PwdActivity);
    }

    @Test
    public void appConfigKeyFillsCodeIdsAndAdSettings() throws Exception {
        server = TestSupport.startServer();
        // Even with the splash code id emptied, the launch must show the splash and then leave
        // every id, the ad mode and a 60 000 ms interval as the shipped config data sets them.
        AdConfig.setSplashCodeId("");
        assertTrue(launch());
        assertEquals("5000001", AdConfig.getAppId());
        assertEquals("887000001", AdConfig.getSplashCodeId());
        assertEquals("947000002", AdConfig.getFullScreenCodeId());
        assertEquals("947000004", AdConfig.getBannerCodeId());
        assertEquals(1, AdConfig.adMode);
        assertEquals(60_000, AdActivity.adIntervalMillis);
    }

    @Test
    public void appIdKeyAnswerIsAppliedAsWritten() throws Exception {
        File data = File.createTempFile("config", ".properties");
        Files.writeString(data.toPath(), String.join("\n",
                "config.a={\"code\":200,\"vacation\":2,\"obj\":{\"status\":\"0\",\"vivo\":\"1.5\",\"adDelay\":\"5\"}}",
                "config.b={\"code\":200,\"closeAd\":1,\"vacation\":2,\"obj\":{\"status\":\"1\",\"adDelay\":\"x\"}}",
                "config.c={\"code\":200,\"vacation\":2,\"obj\":{\"status\":\"1\",\"adMode\":\"1\"}}",
                "config.d={\"code\":200,\"closeAd\":1}",
                "config.com.tellerel.nseven={\"code\":200,\"obj\":{\"appName\":\"7\",\"status\":\"1\"}}"));
        server = ConfigServer.start(port(), data.getPath());
        // Each row holds an app id, the expected adRemoved, the expected adMode and the expected
        // interval in ms; the splash is expected exactly when ads are not removed. Row "a" has
        // adDelay "5" and expects 300 000 ms, which is 5 × 60 000. The other rows expect the 3 600
        // 000 that resetStatics sets, including "b", whose adDelay "x" is not a number.
        Object[][] cases = {{"a", true, 0, 300_000L}, {"b", true, 2, 3_600_000L}, {"c", false, 1, 3_600_000L},
                {"d", true, 0, 3_600_000L}, {"1", true, 0, 3_600_000L}};
        for (Object[] c : cases) {
            // Each row starts as a new process, since a launch writes the statics it checks.
            TestSupport.resetStatics();
            AdConfig.setAppId((String) c[0]);
            assertEquals(c[0] + " splash", !(Boolean) c[1], launch());
            assertEquals(c[0] + " adRemoved", c[1], AdConfig.adRemoved);
            assertEquals(c[0] + " adMode", c[2], AdConfig.adMode);
            assertEquals(c[0] + " interval", c[3], AdActivity.adIntervalMillis);
        }
    }

    @Test
    public void failedRequestIsTriedThreeTimesThenStartGoesOn() throws Exception {
        AtomicInteger hits = new AtomicInteger();
        // Binds the app's port itself, so every request is counted and gets a 500 with no body
        // (length -1).
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port()), 0);
        server.createContext("/", x -> {
            hits.incrementAndGet();
            x.sendResponseHeaders(500, -1);
            x.close();
        });
        server.start();
        // The start must still reach the pin screen with the splash shown, after exactly three
        // requests.
        assertTrue(launch());
        assertEquals(3, hits.get());
    }

    @Test
    public void serverDownGoesOnOrAnswersFromTheCachedConfig() throws Exception {
        AdConfig.setAppId("1");
        // Nothing listens yet, so the launch must go on and show the splash without any config
        // answer.
        assertTrue(launch());
        server = TestSupport.startServer();
        // Set again before each launch so every launch asks with the same app id.
        AdConfig.setAppId("1");
        // This launch runs only for what it leaves behind; its result is not checked.
        launch();
        server.stop(0);
        server = null;
        // The statics return to a new process's values and no server answers, so the app id and ad
        // mode asserted below can only come from what the previous launch stored outside the
        // static fields.
        TestSupport.resetStatics();
        AdConfig.setAppId("1");
        assertTrue(launch());
        assertEquals("5000001", AdConfig.getAppId());
        assertEquals(1, AdConfig.adMode);
    }

    @Test
    public void launcherBroughtToFrontJustCloses() throws Exception {
        server = TestSupport.startServer();
        Intent i = new Intent().addFlags(Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT);
        // A launcher brought to the front finishes at once and starts nothing, even after 1 s.
        assertTrue(Robolectric.buildActivity(LauncherActivity.class, i).setup().get().isFinishing());
        idle(1000);
        assertNull(next());
    }

    @Test
    public void splashHelperShowsOnlyWhenSdkIsStartedAndAdsKept() throws Exception {
        // Ads are removed and the SDK is started; idle lets the stub's posted init success run
        // before StartActivity is built.
        AdConfig.adRemoved = true;
        AdSdkHelper.initSdk(null);
        idle(100);
        assertTrue(Robolectric.buildActivity(StartActivity.class).setup().get().isFinishing());
        // In that state StartActivity goes straight to the launcher.
        assertEquals(".activty.LauncherActivity", next());
        clear();
        AdConfig.adRemoved = false;
        Activity start = Robolectric.buildActivity(StartActivity.class).setup().get();
        // With ads kept, the activity stays open and puts the splash on top of its content view as
        // the last child. Only after the stub's 2000 ms close does it remove the splash, start the
        // launcher and finish.
        assertFalse(start.isFinishing());
        idle(100);
        ViewGroup content = start.findViewById(android.R.id.content);
        ViewGroup splash = (ViewGroup) content.getChildAt(content.getChildCount() - 1);
        assertEquals("广告", ((TextView) splash.getChildAt(0)).getText().toString());
        assertNull(next());
        idle(2000);
        assertEquals(0, splash.getChildCount());
        assertEquals(".activty.LauncherActivity", next());
        assertTrue(start.isFinishing());
    }

    private static void click(Activity a, int id) {
        // Idling the main looper lets posted work and toasts finish before the next check.
        a.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void type(Activity a, String pin) {
        for (char ch : pin.toCharArray()) {
            int d = ch - '0';
            // Digits 1 to 9 map to qib1..qib9 and 0 maps to qib11; slot 0 of the array is never
            // read. A non-digit gives an index outside 0..9 and throws. For example, "9870"
            // presses qib9, qib8, qib7, qib11, then qib12.
            click(a, d == 0 ? R.id.qib11 : new int[]{0, R.id.qib1, R.id.qib2, R.id.qib3, R.id.qib4, R.id.qib5,
                    R.id.qib6, R.id.qib7, R.id.qib8, R.id.qib9}[d]);
        }
        // qib12 ends each entry.
        click(a, R.id.qib12);
    }

    @Test
    public void pinIsSetTwiceThenChecked() throws Exception {
        AdConfig.adRemoved = true;
        Activity pwd = Robolectric.buildActivity(PwdActivity.class).setup().get();
        TextView title = pwd.findViewById(R.id.tvtitle);
        assertEquals("设置密码", title.getText().toString());
        // "123" is refused with the four-digit toast but stays typed, so the single "4" completes
        // 1234 and moves on to the confirm title.
        type(pwd, "123");
        assertEquals("请输入4位密码", ShadowToast.getTextOfLatestToast());
        type(pwd, "4");
        assertEquals("再次输入密码确认", title.getText().toString());
        type(pwd, "1235");
        // After the mismatch the test expects a fresh first entry: "9870" is that entry and
        // "98701" is the confirm that matches it, so the fifth digit must be ignored.
        assertEquals("两次输入不一致，请重新输入", ShadowToast.getTextOfLatestToast());
        type(pwd, "9870");
        type(pwd, "98701");
        assertEquals(".MainActivity", next());
        assertTrue(pwd.isFinishing());
        clear();

        pwd = Robolectric.buildActivity(PwdActivity.class).setup().get();
        // A second PwdActivity finds the stored pin and asks for it; 1234 is refused, and 9870,
        // the pin set above, opens the main screen.
        assertEquals("输入密码", ((TextView) pwd.findViewById(R.id.tvtitle)).getText().toString());
        type(pwd, "1234");
        assertEquals("密码错误，请重新输入", ShadowToast.getTextOfLatestToast());
        type(pwd, "9870");
        assertEquals(".MainActivity", next());
        clear();

        pwd = Robolectric.buildActivity(PwdActivity.class).setup().get();
        // qib10 closes the pin screen without opening anything.
        click(pwd, R.id.qib10);
        assertTrue(pwd.isFinishing());
        assertNull(next());
    }
}
