/*
 * Robolectric tests of ad calls as real screens make them, starting from the baseline
 * AdsTurnsTest.settings() sets. With that baseline, interInterval and backClickInter are 2 and
 * every show flag is on. open builds and resumes an activity and drains the main looper. started
 * pops the next started component's class name, or null when none was started. AdHandler counters
 * are static, so turns carry over from one screen instance to the next.
 */
package com.quick.tools.video.downloader.all.format.AdsData;

import static com.quick.tools.video.downloader.all.format.AdsData.AdsTurnsTest.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.gms.ads.nativead.NativeAd;
import com.quick.tools.video.downloader.all.format.Activity.SettingActivity;
import com.quick.tools.video.downloader.all.format.Activity.SplashActivity;
import com.quick.tools.video.downloader.all.format.AdsData.Web.OpentabActivity;
import com.quick.tools.video.downloader.all.format.HowToDownload.Activity.HowToDownloadActivity;
import com.quick.tools.video.downloader.all.format.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

/** J17 from the screens: each kind of ad call as a screen makes it (same sandbox as AdsTurnsTest). */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "com.google.android.gms.ads")
public class AdsScreensTest {

    @Before
    public void setUp() {
        // Ad state is static, so each test starts from the same counters and flags.
        AdsTurnsTest.settings();
    }

    static <T extends Activity> T open(Class<T> cls) {
        T activity = Robolectric.buildActivity(cls).setup().get();
        idle();
        return activity;
    }

    static String started(Activity activity) {
        Intent next = shadowOf(activity).getNextStartedActivity();
        return next == null ? null : next.getComponent().getClassName();
    }

    @Test
    public void settingsRowAndBackGoOnRightAwayOrAfterTheirInterstitial() {
        SettingActivity settings = open(SettingActivity.class);
        View howTo = settings.findViewById(R.id.howToDownload);
        // The counter starts at 1 and the interval is 2, so the first click goes straight through.
        howTo.performClick(); // turn 1 of 2: no ad
        assertEquals(HowToDownloadActivity.class.getName(), started(settings));
        howTo.performClick(); // turn 2: the ad loads behind the loading dialog
        assertNull(started(settings));
        // The on-demand load shows the loading dialog and holds back the start until the ad has
        // shown and closed.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        idle();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals(HowToDownloadActivity.class.getName(), started(settings));

        // Preloading the secondary interstitial tests the back path, which uses backClickInter and
        // a counter kept apart from row clicks.
        SplashActivity.interPreload = true;
        AdHandler.getInstance(settings).loadSecondaryInterstitial(settings);
        idle();
        settings.findViewById(R.id.back_btn).performClick(); // back turn 1: leaves at once
        assertTrue(settings.isFinishing());
        // A new screen, but the static counter makes its first back press the second back turn.
        SettingActivity again = open(SettingActivity.class);
        again.onBackPressed(); // back turn 2: leaves after the preloaded ad
        assertFalse(again.isFinishing());
        idle();
        assertTrue(again.isFinishing());
    }

    @Test
    public void nativeAdTakesTheSettingsStyleOrTheScreenBannerStandsIn() {
        TemplateView template = open(SettingActivity.class).findViewById(R.id.my_template);
        assertEquals("Stand-in native ad", template.headlineView.getText().toString());
        assertEquals("Install", template.callToActionView.getText().toString());
        // The headline colour comes from nativeTextColor and the button text colour from
        // nativeButtonTextColor.
        assertEquals(Color.parseColor("#123456"), template.headlineView.getCurrentTextColor());
        assertEquals(Color.parseColor("#FFEEDD"), template.callToActionView.getCurrentTextColor());
        assertEquals(View.VISIBLE, ((View) template.getParent()).findViewById(R.id.ads_color_label).getVisibility());
        // A second ad with a 4.0 rating must show 4 stars in the rating bar.
        template.setNativeAd(new NativeAd("Rated", "", "Open", "", "Store", 4.0, null));
        assertEquals(4f, template.ratingBar.getRating(), 0f);

        // preload mode: the screen's banner until the splash's preload has arrived
        SplashActivity.nativeLoadingPreload = true;
        // With "default", the button keeps the loaded ad's own call-to-action text, Open here,
        // instead of a configured text such as Install.
        SplashActivity.nativeButtonText = "default";
        SettingActivity settings = open(SettingActivity.class);
        ImageView banner = settings.findViewById(R.id.bannerImage);
        assertEquals(R.drawable.web_banner1, shadowOf(banner.getDrawable()).getCreatedFromResId());
        // Until this preload arrives, a screen shows its banner; a screen opened after the load
        // shows the template.
        NativeAdManager.loadNativeAd(settings);
        idle();
        template = open(SettingActivity.class).findViewById(R.id.my_template);
        assertEquals("Open", template.callToActionView.getText().toString());

        // "hide" leaves adLayout with no children at all.
        SplashActivity.allScreenNative = "hide";
        assertEquals(0, ((LinearLayout) open(SettingActivity.class).findViewById(R.id.adLayout)).getChildCount());
    }

    @Test
    public void exitScreenShowsTheBannerOfAFailedNativeAdAndItsButtonsLeave() {
        ExitActivity exit = open(ExitActivity.class);
        // The exit screen's native ad uses the empty nativeAdUnitId2, so it fails and the fallback
        // banner takes its place.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); // the failure's answer
        LinearLayout adLayout = exit.findViewById(R.id.adLayout);
        ImageView image = adLayout.findViewById(R.id.adImage);
        assertEquals(R.drawable.native_fallback_exit, shadowOf(image.getDrawable()).getCreatedFromResId());
        adLayout.findViewById(R.id.adClose).performClick(); // opens the app's own ad
        assertEquals(OpentabActivity.class.getName(), started(exit));
        exit.closeButton.performClick();
        assertTrue(exit.isFinishing());

        // "hide" leaves the exit screen's adLayout empty; either exit button still finishes the
        // screen.
        SplashActivity.bottomBannerAd = "hide";
        exit = open(ExitActivity.class);
        assertEquals(0, ((LinearLayout) exit.findViewById(R.id.adLayout)).getChildCount());
        exit.exitAllButton.performClick();
        assertTrue(exit.isFinishing());
    }

    @Test
    public void appsOwnAdOpensOnCreateInTheInAppPageWithItsCountdownOrInACustomTab() {
        // When set, opening a screen at once starts the app's own ad page; with showWebViewTab
        // true, that page is OpentabActivity.
        SplashActivity.showInterCustomOnCreate = true;
        Intent page = shadowOf(open(SettingActivity.class)).getNextStartedActivity();
        assertEquals(OpentabActivity.class.getName(), page.getComponent().getClassName());
        OpentabActivity tab = Robolectric.buildActivity(OpentabActivity.class, page).setup().get();
        assertEquals(SplashActivity.qurekaLink, shadowOf(tab.webView).getLastLoadedUrl());
        assertEquals(SplashActivity.qurekaLink, ((TextView) tab.findViewById(R.id.urlTextView)).getText().toString());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        assertEquals("1 sec", tab.timerButton.getText().toString()); // about 1.97 s left
        // At 2900 ms of the 3000 ms closeQurekaTimer, the close image is still hidden.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1900));
        assertEquals(View.INVISIBLE, tab.closeImage.getVisibility());
        tab.onBackPressed(); // back waits for the countdown
        assertFalse(tab.isFinishing());
        // At 3000 ms the countdown ends, its button goes away and the close image can finish the
        // tab.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertEquals(View.GONE, tab.timerButton.getVisibility());
        tab.closeImage.performClick();
        assertTrue(tab.isFinishing());

        // With the in-app page off, the link opens as a custom tab in the package whose service
        // chrome() answers.
        SplashActivity.showWebViewTab = false;
        AdsTurnsTest.chrome();
        Intent custom = shadowOf(open(SettingActivity.class)).getNextStartedActivity();
        assertEquals("com.android.chrome", custom.getPackage());
        assertEquals(SplashActivity.qurekaLink, custom.getDataString());

        // ExtraScreen1Activity opens customLink1 as soon as it is created.
        SplashActivity.customLink1 = "http://localhost:8765/link1";
        Activity first = open(com.quick.tools.video.downloader.all.format.ExtraScreens.ExtraScreen1Activity.class);
        assertEquals(SplashActivity.customLink1, shadowOf(first).getNextStartedActivity().getDataString());
    }
}
