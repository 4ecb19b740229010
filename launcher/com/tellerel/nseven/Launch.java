/*
 * Opens the activity named by the app's launcher intent, then repeatedly advances the main looper
 * and follows each activity the app starts, until six seconds pass with no new start. start runs
 * that loop and calls open to build each activity from its intent's component class. The last
 * activity opened is the one reported. visibleTexts walks its decor view for text, and the same
 * decor view is drawn into the saved PNG.
 */
package com.tellerel.nseven;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * Starts the app the way this machine can host it: under Robolectric, the manifest's launcher
 * activity opens and the app's own start-up flow runs, each activity it starts being created in
 * turn. Then it prints which screen shows with its visible texts and saves it as target/screen.png.
 * Not a test: run it with the README's start command.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Launch {

    @Test
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        ActivityController<? extends Activity> screen = open(intent);
        // The quiet window restarts at every new start, so a chain of starts spaced less than six
        // seconds apart keeps the loop running.
        long quietSince = System.currentTimeMillis();
        while (System.currentTimeMillis() - quietSince < 6000) {
            // Each pass waits 50 ms of wall time and advances the paused main looper by 100 ms, so
            // delayed posts run ahead of real time.
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(100, TimeUnit.MILLISECONDS);
            // Each call takes one started intent off the queue; if several starts happened at
            // once, the rest are handled on later passes.
            Intent next = shadowOf(app).getNextStartedActivity();
            if (next != null) {
                // The current activity is paused and stopped before the next one is built, and
                // destroyed only if it called finish itself.
                screen.pause().stop();
                if (screen.get().isFinishing()) {
                    screen.destroy();
                }
                screen = open(next);
                quietSince = System.currentTimeMillis();
            }
        }
        Activity shown = screen.get();
        System.out.println("Screen: " + shown.getClass().getSimpleName());
        List<String> texts = new ArrayList<>();
        visibleTexts(shown.getWindow().getDecorView(), texts);
        System.out.println("Texts: " + texts);
        View root = shown.getWindow().getDecorView();
        // The decor view was laid out by setup, so its size sets the bitmap size; a zero width or
        // height would make createBitmap throw.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // FileOutputStream does not create missing folders, so target must already exist.
        try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screenshot: target/screen.png");
    }

    private ActivityController<? extends Activity> open(Intent intent) throws ClassNotFoundException {
        // The class comes from the component name, so an intent without a component would throw a
        // NullPointerException here.
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        // setup runs create, start, postCreate, resume and visible, so the activity is on screen
        // and laid out when returned.
        return Robolectric.buildActivity(type, intent).setup();
    }

    private void visibleTexts(View view, List<String> texts) {
        // isShown also checks every ancestor, so a hidden subtree is skipped whole.
        if (!view.isShown()) {
            return;
        }
        // Empty texts are left out, and EditTexts are included because they extend TextView.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                visibleTexts(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
