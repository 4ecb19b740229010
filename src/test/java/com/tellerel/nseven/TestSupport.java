/*
 * Gives the Robolectric tests their shared steps. resetStatics runs before each test and each
 * table row. startServer serves the shipped config data on the port of nseven.baseUrl. idle
 * advances the main looper in 100 ms steps while real threads keep running, and openStarted builds
 * the activity the app last asked for.
 */
package com.tellerel.nseven;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.sun.net.httpserver.HttpServer;
import com.tellerel.nseven.ad.AdActivity;
import com.tellerel.nseven.ad.AdConfig;
import com.tellerel.nseven.ad.AdManager;
import com.tellerel.nseven.ad.AdSdkHelper;
import com.tellerel.nseven.db.RecordDao;

import org.greenrobot.eventbus.EventBus;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.net.URI;
import java.util.concurrent.TimeUnit;

import server.ConfigServer;

/** Shared by the tests: the static state of a new process, the config server, started screens. */
public final class TestSupport {

    private TestSupport() {
    }

    /** Puts the app's static state back as a new process has it (Robolectric keeps statics). */
    public static void resetStatics() throws Exception {
        // These fields are private, so they are written by reflection; renaming one makes
        // getDeclaredField throw, and every test then fails in setUp.
        setStatic(RecordDao.class, "instance", null);
        setStatic(AdManager.class, "instance", null);
        setStatic(AdSdkHelper.class, "sdkInitialized", false);
        // initSuccess is the stub SDK's flag, so isInitSuccess reports false again until a new
        // init is posted and run.
        setStatic(TTAdSdk.class, "initSuccess", false);
        // With EventBus's default instance gone, the next getDefault builds a fresh one, free of
        // registrations left by earlier tests.
        setStatic(EventBus.class, "defaultInstance", null);
        AdConfig.adEnabled = true;
        AdConfig.adRemoved = false;
        AdConfig.adMode = 0;
        AdConfig.setAppId("YOUR_APP_ID");
        AdConfig.setSplashCodeId("YOUR_SPLASH_CODE_ID");
        AdConfig.setFullScreenCodeId("YOUR_FULL_SCREEN_CODE_ID");
        AdConfig.setBannerCodeId("YOUR_BANNER_CODE_ID");
        AdActivity.lastFullScreenTime = 0;
        AdActivity.lastBannerTime = 0;
        AdActivity.pendingAdClassName = null;
        AdActivity.interstitialEnabled = true;
        // One hour, 3 600 000 ms: the interval the startup tests expect whenever a launch leaves
        // it alone.
        AdActivity.adIntervalMillis = 1000 * 60 * 60;
    }

    /** The config server stand-in with its shipped data, at the address the app asks (pom). */
    public static HttpServer startServer() throws Exception {
        // The data path is relative to the working directory the tests run in.
        return ConfigServer.start(URI.create(System.getProperty("nseven.baseUrl")).getPort(), "stubs/server/config.properties");
    }

    /** Runs the main looper for the given app time, letting background work land in between. */
    public static void idle(long millis) throws InterruptedException {
        // Each round sleeps 20 ms of real time and then advances 100 ms of app time, so threads
        // such as HTTP requests can post their results. idle(250) runs 3 rounds (300 ms), and
        // idle(0) runs none.
        for (long t = 0; t < millis; t += 100) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(100, TimeUnit.MILLISECONDS);
        }
    }

    /** Creates the activity the app started last, as Android would; null when none was started. */
    public static Activity openStarted() throws ClassNotFoundException {
        // Unlike peekNextStartedActivity, this removes the intent, so a second call gets the one
        // after it, or null.
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        if (next == null) {
            return null;
        }
        Class<? extends Activity> type = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
        // Built with the intent itself so its flags and extras reach the activity.
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, next);
        return controller.setup().get();
    }

    private static void setStatic(Class<?> type, String name, Object value) throws Exception {
        java.lang.reflect.Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        // The null target works only for static fields.
        field.set(null, value);
    }
}
