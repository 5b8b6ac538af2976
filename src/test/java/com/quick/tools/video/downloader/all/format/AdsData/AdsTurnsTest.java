/*
 * Robolectric tests of the interstitial and app open turn rules, and of the one-onClosed-per-call
 * guarantee. settings() sets the static ad state the splash would leave, and setUp applies it to a
 * fresh ExitActivity. Launch tests skip that, because they get their state from a real splash
 * fetch. turns calls showInterstitial or showSecondaryInterstitial repeatedly and records each
 * outcome as one character. chrome() lets custom tab flows bind to a fake service and hands back
 * the session callback.
 */
package com.quick.tools.video.downloader.all.format.AdsData;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Binder;
import android.os.Looper;
import android.os.SystemClock;
import android.support.customtabs.ICustomTabsCallback;
import android.support.customtabs.ICustomTabsService;
import android.view.View;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.quick.tools.video.downloader.all.format.Activity.SplashActivity;
import com.quick.tools.video.downloader.all.format.AdsData.Web.BrowserActivity;
import com.quick.tools.video.downloader.all.format.R;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestName;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;

import settingsserver.SettingsServer;

/**
 * J17 rules: which show calls are ad turns, and that every call ends in exactly one onClosed.
 * The Ads tests run in their own sandbox (the instrumented package only sets it apart): AdHandler
 * and the native managers copy ad unit ids and intervals when they first load, which in the app
 * happens right after the splash has parsed the settings; here right after settings().
 */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "com.google.android.gms.ads")
public class AdsTurnsTest {

    /** The settings the splash would leave, and a fresh process's ad state. */
    static void settings() {
        // Every field a turn reads is set here, because statics otherwise keep the values of the
        // previous test.
        SplashActivity.interAdUnitId = "stand-in/interstitial";
        SplashActivity.appOpenId = "stand-in/app-open";
        SplashActivity.nativeAdUnitId = "stand-in/native";
        SplashActivity.nativeAdUnitId2 = ""; // the native ads of the banner screens fail to load
        SplashActivity.interInterval = 2;
        SplashActivity.backClickInter = 2;
        SplashActivity.interPreload = false;
        SplashActivity.alternateApp = false;
        SplashActivity.showInterFailCustom = false;
        SplashActivity.showInterCustomOnCreate = false;
        SplashActivity.showWebViewTab = true;
        SplashActivity.qurekaLink = "http://localhost:8765/ad";
        SplashActivity.closeQurekaTimer = 3000;
        SplashActivity.allScreenNative = "show";
        SplashActivity.bottomBannerAd = "show";
        SplashActivity.nativeLoadingPreload = false;
        SplashActivity.nativeButtonText = "Install";
        SplashActivity.nativeTextColor = "#123456";
        SplashActivity.nativeButtonBackground = "#2E7D32";
        SplashActivity.nativeButtonTextColor = "#FFEEDD";
        // Counters at 1 with interval 2 make the first call of each kind a plain pass: "-" then
        // "A".
        AdHandler.interstitialCounter = 1;
        AdHandler.secondaryCounter = 1;
        // Toggles at 0 make the first ad turn in alternate mode an interstitial.
        AdHandler.interstitialToggle = 0;
        AdHandler.secondaryToggle = 0;
        AdHandler.loading = false;
        AdHandler.callback = null;
        AdHandler.interstitialAd = null;
        AdHandler.secondaryAd = null;
        NativeAdManager.loadedNativeAd = null;
        NativeAdBannerManager.nativeAd = null;
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Chrome is not here: a binder answers its custom tabs service and keeps the session's callback. */
    static ICustomTabsCallback[] chrome() {
        // A one-slot array lets the anonymous service hand the session callback back to the test.
        ICustomTabsCallback[] session = new ICustomTabsCallback[1];
        Binder binder = new Binder();
        // Attaching the interface under its descriptor means a bind gets this local object back
        // instead of a remote proxy.
        binder.attachInterface(new ICustomTabsService.Default() {
            @Override
            public boolean newSession(ICustomTabsCallback callback) {
                session[0] = callback;
                return true;
            }
        }, "android.support.customtabs.ICustomTabsService");
        // Any bind to that component name now returns the binder above.
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(
                new ComponentName("com.android.chrome", "CustomTabsService"), binder);
        return session;
    }

    Activity screen;
    /**
     * An array so the lambda can increment it; turns resets it before each call.
     */
    final int[] closed = {0};
    final AdHandler.AdCallback onClosed = () -> closed[0]++;
    @Rule
    public final TestName test = new TestName();

    @Before
    public void setUp() {
        // Launch tests need the splash's own settings, so presetting them here would hide what the
        // splash parses.
        if (test.getMethodName().startsWith("launch")) {
            return; // the splash sets the ads up from the settings it fetches
        }
        settings();
        // ExitActivity serves as the host screen whose calls are counted.
        screen = Robolectric.buildActivity(ExitActivity.class).setup().get();
        idle();
    }

    /**
     * Per call: '-' when onClosed came at once (no ad); when it came later, 'O' after an app open
     * ad, 'F' after an app open turn whose ad failed to load, else 'A' (an interstitial: their loads
     * succeed here). Each call must end in exactly one onClosed.
     */
    String turns(boolean secondary, int calls) {
        StringBuilder out = new StringBuilder();
        for (int i = 0; i < calls; i++) {
            AdHandler handler = AdHandler.getInstance(screen);
            // Cleared before each call, so a non-null value afterwards means this very call made
            // an app open ad.
            handler.appOpenAd = null;
            closed[0] = 0;
            // Read before the call, because the call itself can move the toggle.
            boolean appOpenTurn = SplashActivity.alternateApp
                    && (secondary ? AdHandler.secondaryToggle : AdHandler.interstitialToggle) == 1;
            if (secondary) {
                handler.showSecondaryInterstitial(screen, onClosed);
            } else {
                handler.showInterstitial(screen, onClosed);
            }
            // 1 here means onClosed ran synchronously inside the show call, that is, no ad was
            // shown.
            int atOnce = closed[0];
            // a failed load answers after a second
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            // A call that never closes, or closes twice, fails here, named by its 1-based number.
            assertEquals("call " + (i + 1), 1, closed[0]);
            out.append(atOnce == 1 ? '-' : handler.appOpenAd != null ? 'O' : appOpenTurn ? 'F' : 'A');
        }
        return out.toString();
    }

    @Test
    public void everySecondCallIsAnAdTurnCountedApartForBackPresses() {
        // Turns carry over between batches: after the three calls "-A-", the next primary call is
        // an ad turn, hence "A-". The secondary counter is separate and starts over at "-A".
        assertEquals("-A-", turns(false, 3));
        assertEquals("-A", turns(true, 2));
        assertEquals("A-", turns(false, 2));
        // the on-demand load runs behind the loading dialog, which is gone once the ad closed
        assertFalse(ShadowDialog.getLatestDialog().isShowing());

        SplashActivity.interPreload = true;
        AdHandler.getInstance(screen).loadInterstitial(screen);
        AdHandler.getInstance(screen).loadSecondaryInterstitial(screen);
        idle();
        assertNotNull(AdHandler.interstitialAd);
        // Five primary calls so far make the sixth an ad turn, so the four calls read "A-A-". The
        // secondary counter has had two calls, so its four read "-A-A".
        assertEquals("A-A-", turns(false, 4));
        assertEquals("-A-A", turns(true, 4));
    }

    /**
     * Preload mode with an empty interstitial id: each failed load is retried, and the splash and
     * the turns go on meanwhile. Its own sandbox, as a new process (the instrumented package only
     * sets it apart): AdHandler copies the id when the splash has parsed the settings.
     */
    @Test
    @Config(instrumentedPackages = "settingsserver")
    public void launchInPreloadModeWithAnEmptyInterstitialIdMovesOnWhileTheLoadIsRetried() throws Exception {
        JsonObject json = JsonParser.parseString(new String(Files.readAllBytes(Paths.get("stubs/settings.json")), StandardCharsets.UTF_8)).getAsJsonObject();
        // An empty interstitial id in preload mode makes every load fail.
        json.getAsJsonObject("google").getAsJsonObject("google1").addProperty("google_inter", "");
        json.getAsJsonObject("ads_settings").getAsJsonObject("inter").addProperty("inter_loading", "preload");
        SettingsServer server = SettingsServer.start(8765, json.toString());
        Intent next = null;
        try {
            SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
            for (int i = 0; i < 150 && next == null; i++) {
                Thread.sleep(50);
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
                next = shadowOf(splash).getNextStartedActivity();
            }
        } finally {
            server.stop();
        }
        assertNotNull("the splash moved on", next);
        // The id copied from the settings is the empty string, not a missing value.
        assertEquals("", AdHandler.adUnitId);
        assertTrue(SplashActivity.interPreload);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        // the next retry's answer is due within a second
        assertTrue(shadowOf(Looper.getMainLooper()).getNextScheduledTaskTime().toMillis() <= SystemClock.uptimeMillis() + 1000);
        screen = Robolectric.buildActivity(ExitActivity.class).setup().get();
        // Nothing ever loads, so even the second call, an ad turn, passes at once.
        assertEquals("--", turns(false, 2));
        assertNull(AdHandler.interstitialAd);
    }

    /** An ad loaded on demand that cannot show, its screen gone meanwhile, still ends its call. */
    @Test
    public void anAdLoadedForAScreenThatIsGoneStillEndsTheFlow() {
        // The host is finished before any call; each ad turn still ends with exactly one onClosed.
        screen.finish();
        assertEquals("-A", turns(false, 2));
        assertEquals("-A", turns(true, 2));
        SplashActivity.alternateApp = true;
        assertEquals("-A", turns(false, 2));
        assertEquals("-A", turns(true, 2));
    }

    @Test
    public void zeroIntervalTurnsAdsOffInBothModes() {
        SplashActivity.interInterval = 0;
        SplashActivity.backClickInter = 0;
        // A zero interval never gives an ad turn, with loads on demand or preloaded.
        assertEquals("----", turns(false, 4));
        assertEquals("----", turns(true, 4));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        SplashActivity.interPreload = true;
        AdHandler.getInstance(screen).loadInterstitial(screen);
        idle();
        assertEquals("----", turns(false, 4));
    }

    @Test
    public void alternateModeTakesTurnsBetweenInterstitialAndAppOpenAds() {
        SplashActivity.alternateApp = true;
        // Ad turns alternate between interstitial and app open ads: A, O, A. The secondary kind
        // keeps its own toggle, so it starts again with A.
        assertEquals("-A-O-A", turns(false, 6));
        assertEquals("-A-O", turns(true, 4));
        SplashActivity.interPreload = true;
        AdHandler.getInstance(screen).loadInterstitial(screen);
        idle();
        // Three primary ad turns (A, O, A) leave the toggle on app open, so the batch reads O, A,
        // O.
        assertEquals("-O-A-O", turns(false, 6));
        SplashActivity.appOpenId = "";
        // An empty app open id makes the app open turn fail to load, which gives 'F' after the
        // interstitial turn.
        assertEquals("-A-F", turns(false, 4));
    }

    @Test
    public void aMissingAdContinuesOrOpensTheFallbackPageThatEndsTheFlowWhenClosed() throws Exception {
        SplashActivity.interPreload = true; // nothing preloaded
        // In preload mode with nothing loaded, the ad turn passes at once instead of loading on
        // demand.
        assertEquals("--", turns(false, 2));

        SplashActivity.showInterFailCustom = true;
        closed[0] = 0;
        AdHandler.getInstance(screen).showInterstitial(screen, onClosed);
        // The first call passes at once. The second is an ad turn that finds no ad and opens
        // BrowserActivity, and its onClosed waits for that page to close.
        AdHandler.getInstance(screen).showInterstitial(screen, onClosed);
        Intent page = shadowOf(screen).getNextStartedActivity();
        assertEquals(BrowserActivity.class.getName(), page.getComponent().getClassName());
        BrowserActivity browser = Robolectric.buildActivity(BrowserActivity.class, page).setup().get();
        assertEquals(1, closed[0]);
        assertEquals(SplashActivity.qurekaLink, shadowOf(browser.webView).getLastLoadedUrl());
        // The close image stays hidden until the 3000 ms closeQurekaTimer has run out.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2900));
        assertEquals(View.INVISIBLE, browser.closeImage.getVisibility());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertEquals(View.VISIBLE, browser.closeImage.getVisibility());
        browser.closeImage.performClick();
        assertTrue(browser.isFinishing());
        // Closing the page ends the second call, for two onClosed in all.
        assertEquals(2, closed[0]);

        // without the in-app page: a custom tab, and the flow ends when the tab is hidden
        SplashActivity.showWebViewTab = false;
        ICustomTabsCallback[] session = chrome();
        closed[0] = 0;
        AdHandler.getInstance(screen).showInterstitial(screen, onClosed);
        AdHandler.getInstance(screen).showInterstitial(screen, onClosed);
        idle();
        Intent tab = shadowOf(screen).getNextStartedActivity();
        assertEquals("com.android.chrome", tab.getPackage());
        assertEquals(SplashActivity.qurekaLink, tab.getDataString());
        // So far only the first call has ended; the second waits on the tab.
        assertEquals(1, closed[0]);
        // The event goes through the session callback the fake service kept, and only after it
        // does the second call end.
        session[0].onNavigationEvent(6, null);
        idle();
        assertEquals(2, closed[0]);
    }
}
