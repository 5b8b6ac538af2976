/*
 * Robolectric tests of MainActivity's tabs, back handling and view intents, driven through the
 * statically imported host helpers launch, browser, idle, pageLoaded and go. Each test launches
 * the activity, clicks views or presses back, then checks three things: which of FragmentBrowser's
 * home layout and web container is visible, which activity was started, and the static state the
 * screens share. That shared state is MainActivity.savedTabs, MainActivity.launchCounter,
 * FragmentBrowser.webView and SplashActivity.exitDialogNative.
 */
package com.quick.tools.video.downloader.all.format.Activity;

import static com.quick.tools.video.downloader.all.format.Browser.BrowserTestHost.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;

import org.robolectric.RuntimeEnvironment;

import com.quick.tools.video.downloader.all.format.AdsData.ExitActivity;
import com.quick.tools.video.downloader.all.format.Browser.Fragment.FragmentBrowser;
import com.quick.tools.video.downloader.all.format.Download.Activity.DownloadedActivity;
import com.quick.tools.video.downloader.all.format.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** J4: the main screen's three tabs and the order back walks through. */
@RunWith(RobolectricTestRunner.class)
public class BrowserMainScreenTest {
    /**
     * Only the exit test sets exitDialogNative to "show". Restoring "hide" keeps the back walk in
     * the other tests ending in the toast and finish rather than in ExitActivity.
     */
    @After
    public void reset() {
        SplashActivity.exitDialogNative = "hide";
    }

    @Test
    public void tabsOpenTheirScreens() {
        MainActivity activity = launch();
        FragmentBrowser browser = browser(activity);
        // A fresh launch opens on the browser tab's home layout, not on a page.
        assertEquals(View.VISIBLE, browser.homeLayout.getVisibility());

        activity.findViewById(R.id.downloaded_layout).performClick();
        idle();
        // getNextStartedActivity removes the intent it returns, so each check consumes exactly the
        // one start caused by the click before it.
        assertEquals(DownloadedActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        activity.findViewById(R.id.settings_layout).performClick();
        idle();
        assertEquals(SettingActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        // The browser tab puts a new FragmentBrowser in the container, showing the same tab.
        activity.findViewById(R.id.browser_layout).performClick();
        idle();
        // Compared by reference: after the click, browser(activity) must return the fragment now
        // in the container, which is a different instance from the one before.
        assertTrue(browser(activity) != browser);
        // The new fragment's static webView is the very object kept as the first saved tab, so the
        // tab survives the fragment being replaced.
        assertSame(MainActivity.savedTabs.get(0), FragmentBrowser.webView);
    }

    @Test
    public void backWalksPagesThenHomeThenPressTwiceExit() {
        MainActivity activity = launch();
        FragmentBrowser browser = browser(activity);
        // Every pageLoaded finishes the load the step before it started, so the web history holds
        // exactly the two typed sites in order.
        pageLoaded(FragmentBrowser.webView);
        go((EditText) browser.homeLayout.findViewById(R.id.edit_text_search), "example.com");
        pageLoaded(FragmentBrowser.webView);
        go(browser.urlField, "example.org/two");
        pageLoaded(FragmentBrowser.webView);
        assertEquals(View.GONE, browser.homeLayout.getVisibility());

        // With a page behind it in the web history, back goes one page back instead of leaving the
        // browser.
        activity.onBackPressed();
        assertEquals("http://example.com", FragmentBrowser.webView.getOriginalUrl());
        assertEquals(View.VISIBLE, browser.webContainer.getVisibility());
        // Home from a page, then back: the page comes back.
        browser.actionBarHomeButton.performClick();
        idle();
        pageLoaded(FragmentBrowser.webView);
        assertEquals(View.VISIBLE, browser.homeLayout.getVisibility());
        activity.onBackPressed();
        assertEquals(View.VISIBLE, browser.webContainer.getVisibility());
        assertEquals(View.GONE, browser.homeLayout.getVisibility());

        // With no earlier page left, back falls to the home layout and hides the web container.
        activity.onBackPressed();
        assertEquals(View.VISIBLE, browser.homeLayout.getVisibility());
        assertEquals(View.GONE, browser.webContainer.getVisibility());

        // First back on home only shows the toast; the second back in a row finishes the activity.
        activity.onBackPressed();
        assertEquals("Press back again to exit", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void backFromHomeOpensExitScreenWhenSet() {
        // With "show", back on home starts ExitActivity instead of walking to the toast.
        SplashActivity.exitDialogNative = "show";
        MainActivity activity = launch();
        pageLoaded(FragmentBrowser.webView);
        activity.onBackPressed();
        // The start is read only after the queued main-looper work has run.
        idle();
        assertEquals(ExitActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void viewIntentOpensItsPageOnAColdStartThenInANewTab() {
        // The app is not running: the link opens in the first tab.
        MainActivity.savedTabs = null;
        // Zeroed together with savedTabs so the launch is treated as the app's first.
        MainActivity.launchCounter = 0;
        MainActivity activity = launch(new Intent(Intent.ACTION_VIEW, Uri.parse("http://localhost/two.html"),
                RuntimeEnvironment.getApplication(), MainActivity.class));
        pageLoaded(FragmentBrowser.webView);
        assertEquals("http://localhost/two.html", browser(activity).urlField.getText().toString());
        assertEquals(View.VISIBLE, browser(activity).webContainer.getVisibility());
        assertEquals(View.GONE, browser(activity).homeLayout.getVisibility());
        // The link took the one and only tab rather than adding a second.
        assertEquals(1, MainActivity.savedTabs.size());

        // A second VIEW launch while a tab already exists opens the link in a new tab, so the
        // count goes from 1 to 2. The load is checked through the shadow's last loaded URL, with
        // no pageLoaded in between.
        activity = launch(new Intent(Intent.ACTION_VIEW, Uri.parse("https://example.net/v"),
                RuntimeEnvironment.getApplication(), MainActivity.class));
        assertEquals("https://example.net/v", shadowOf(FragmentBrowser.webView).getLastLoadedUrl());
        assertEquals(View.VISIBLE, browser(activity).webContainer.getVisibility());
        assertEquals(2, MainActivity.savedTabs.size());
    }
}
