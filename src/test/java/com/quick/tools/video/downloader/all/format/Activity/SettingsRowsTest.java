/*
 * Robolectric tests of what each settings row starts, and of the fallback branches of
 * SettingClickListener. click taps a view, drains the main looper and pops the next started
 * intent, which is null when the tap started nothing. open zeroes interInterval and backClickInter
 * and clears the other ad flags, so no interstitial sits between a tap and its start.
 */
package com.quick.tools.video.downloader.all.format.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.widget.TextView;

import com.quick.tools.video.downloader.all.format.AdsData.AdHandler;
import com.quick.tools.video.downloader.all.format.Browser.Activity.HistoryActivity;
import com.quick.tools.video.downloader.all.format.HowToDownload.Activity.HowToDownloadActivity;
import com.quick.tools.video.downloader.all.format.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** J12: the settings rows (how-to, history, rate, share, privacy, back), then how a row's code picks its branch. */
@RunWith(RobolectricTestRunner.class)
public class SettingsRowsTest {
    /**
     * Expected both as the rate intent's data and as the tail of the shared text.
     */
    static final String STORE = "https://play.google.com/store/apps/details?id=com.quick.tools.video.downloader.all.format";

    SettingActivity settings;

    @Before
    public void open() {
        SplashActivity.interInterval = 0;
        SplashActivity.backClickInter = 0;
        SplashActivity.interPreload = false;
        SplashActivity.alternateApp = false;
        SplashActivity.showInterCustomOnCreate = false;
        AdHandler.loading = false;
        // setup() takes the activity through create, start and resume, so its rows are laid out
        // and clickable.
        settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
    }

    Intent click(int id) {
        settings.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(settings).getNextStartedActivity();
    }

    @Test
    public void eachRowDoesItsJobAndBackLeaves() {
        // A non-null link makes the privacy row open it; the second test sets null to reach the
        // toast branch.
        SplashActivity.privacyLink = "http://localhost/privacy";
        Intent send = new Intent(Intent.ACTION_SEND).setType("text/plain");
        ResolveInfo sharer = new ResolveInfo();
        sharer.activityInfo = new ActivityInfo();
        sharer.activityInfo.packageName = "org.example.messenger";
        sharer.activityInfo.name = "Share";
        // Registering an app for text/plain ACTION_SEND lets the share row find a target. The
        // second test registers none, so there the share row starts nothing.
        shadowOf(settings.getPackageManager()).addResolveInfoForIntent(send, sharer);

        assertEquals("Setting", ((TextView) settings.findViewById(R.id.tvTitle)).getText().toString());
        assertEquals(HowToDownloadActivity.class.getName(), click(R.id.howToDownload).getComponent().getClassName());
        assertEquals(HistoryActivity.class.getName(), click(R.id.llUrlHistory).getComponent().getClassName());
        Intent rate = click(R.id.llRateUs);
        assertEquals(Intent.ACTION_VIEW, rate.getAction());
        assertEquals(STORE, rate.getDataString());
        Intent chooser = click(R.id.llShareApp);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser wraps the SEND intent under EXTRA_INTENT. Its text must end with two
        // newlines followed by the store address.
        String text = ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT);
        assertTrue(text, text.endsWith("\n\n" + STORE));
        Intent privacy = click(R.id.llPrivacyPolicy);
        assertEquals(Intent.ACTION_VIEW, privacy.getAction());
        assertEquals("http://localhost/privacy", privacy.getDataString());
        assertFalse(settings.isFinishing());

        // The back row starts no activity; it only finishes the screen.
        assertNull(click(R.id.back_btn));
        assertTrue(settings.isFinishing());
    }

    @Test
    public void privacyWithoutLinkToastsShareWithoutAppsStaysAndOtherCodesGoBack() {
        SplashActivity.privacyLink = null;
        assertNull(click(R.id.llPrivacyPolicy));
        // With no privacy link, the row shows a toast with this text and starts nothing.
        assertEquals("privacyPolicy", ShadowToast.getTextOfLatestToast());
        assertNull(click(R.id.llShareApp));
        assertFalse(settings.isFinishing());

        // Code 9 matches no row, so the listener takes the branch that finishes the screen, as
        // back does. A null view is enough because the branch is chosen by the code given to the
        // constructor.
        new SettingClickListener(settings, 9).onClick(null);
        assertTrue(settings.isFinishing());
    }
}
