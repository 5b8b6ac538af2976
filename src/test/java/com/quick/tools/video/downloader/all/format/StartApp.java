/*
 * Starts the settings server with the text of stubs/settings.json and builds the splash activity
 * through resume. It then alternates real sleeps with main-looper time until the splash starts
 * another activity. That activity is built from the captured intent, and its visible texts are
 * printed with two static values of SplashActivity. The server is stopped in every path, including
 * the early return.
 */
package com.quick.tools.video.downloader.all.format;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.quick.tools.video.downloader.all.format.Activity.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;

import settingsserver.SettingsServer;

/**
 * The README's start command (not part of the test suite): brings up the settings server, launches
 * the launcher activity in Robolectric, runs it until it moves on and prints what the next screen
 * shows.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {
    @Test
    public void start() throws Exception {
        // The file path is resolved against the working directory; a missing file throws before
        // anything is built.
        SettingsServer server = SettingsServer.start(8765,
                new String(Files.readAllBytes(Paths.get("stubs/settings.json")), StandardCharsets.UTF_8));
        try {
            Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
            System.out.println("== " + splash.getClass().getSimpleName() + " shows: " + texts(splash.getWindow().getDecorView()));
            Intent next = null;
            // Each round sleeps 100 ms of real time, for work on other threads, then advances the
            // main looper 500 ms; after 100 rounds, about 10 s real and 50 s looper time, it gives
            // up.
            for (int i = 0; i < 100 && next == null; i++) {
                Thread.sleep(100);
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
                // Takes the next recorded start intent off the shadow's queue, or null while none
                // has been started.
                next = shadowOf(splash).getNextStartedActivity();
            }
            if (next == null) {
                System.out.println("== the splash did not move on (is the settings server reachable?)");
                return;
            }
            // Loads the class named in the intent's component and builds it with that intent, so
            // extras reach the new screen; an intent without a component throws here.
            Activity screen = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            System.out.println("== interstitial interval from the server: " + SplashActivity.interInterval
                    + ", native button colour: " + SplashActivity.nativeButtonBackground);
            System.out.println("== moved on to " + screen.getClass().getSimpleName() + ", which shows: " + texts(screen.getWindow().getDecorView()));
        } finally {
            server.stop();
        }
    }

    /**
     * Walks the view tree depth first; a view that is not VISIBLE drops its whole subtree, and
     * each TextView with text adds "[text] ". A visible layout holding TextViews "A" and "" and a
     * gone TextView "B" gives "[A] ".
     */
    private static String texts(View view) {
        StringBuilder out = new StringBuilder();
        if (view.getVisibility() != View.VISIBLE) {
            return "";
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.append('[').append(((TextView) view).getText()).append("] ");
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                out.append(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return out.toString();
    }
}
