/*
 * Robolectric tests for how FragmentBrowser turns typed text into page loads and how its toolbar
 * and popup menu change the current tab. Typing goes through the home search box or the address
 * bar. The tests check the shadow WebView's last loaded url, the visibility of the home layout and
 * the web container, toasts and snackbars, and the static tab list on MainActivity. buildUrl is
 * also tested on its own for the split between urls and search queries.
 */
package com.quick.tools.video.downloader.all.format.Browser.Fragment;

import static com.quick.tools.video.downloader.all.format.Browser.BrowserTestHost.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.quick.tools.video.downloader.all.format.Activity.MainActivity;
import com.quick.tools.video.downloader.all.format.Browser.Activity.HistoryActivity;
import com.quick.tools.video.downloader.all.format.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** J5: search box, address bar, shortcuts, reload/stop, home and the browser menu. */
@RunWith(RobolectricTestRunner.class)
public class BrowserSearchTest {
    @Test
    public void searchBoxAddressBarAndShortcutsLoadPages() {
        MainActivity activity = launch();
        FragmentBrowser browser = browser(activity);
        EditText search = browser.homeLayout.findViewById(R.id.edit_text_search);

        // Blank input is rejected with a toast. The WebView still shows the blank page it started
        // with.
        go(search, "   ");
        assertEquals("please put the  URL first", ShadowToast.getTextOfLatestToast());
        assertEquals("about:blank", shadowOf(FragmentBrowser.webView).getLastLoadedUrl());

        go(search, "funny cat videos");
        // Text that is not a url becomes a search query with the spaces percent-encoded. Loading
        // anything switches from the home layout to the web container.
        assertEquals("https://www.google.com/search?q=funny%20cat%20videos", shadowOf(FragmentBrowser.webView).getLastLoadedUrl());
        assertEquals(View.VISIBLE, browser.webContainer.getVisibility());
        assertEquals(View.GONE, browser.homeLayout.getVisibility());

        go(browser.urlField, "https://example.org/page");
        assertEquals("https://example.org/page", shadowOf(FragmentBrowser.webView).getLastLoadedUrl());

        // mn_refresh returns to the home layout, where the shortcut tiles are.
        menu(browser.homeLayout.findViewById(R.id.imgbtninhome), R.id.mn_refresh);
        assertEquals(View.VISIBLE, browser.homeLayout.getVisibility());
        // A shortcut tile loads its site and also writes the url into the address bar.
        browser.homeLayout.findViewById(R.id.imageViewVimeo).performClick();
        idle();
        assertEquals("https://vimeo.com/", shadowOf(FragmentBrowser.webView).getLastLoadedUrl());
        assertEquals("https://vimeo.com/", browser.urlField.getText().toString());
    }

    @Test
    public void noConnectionShowsAMessageAndLoadsNothing() {
        MainActivity activity = launch();
        FragmentBrowser browser = browser(activity);
        // With no active network, the connectivity check fails before any load is attempted.
        shadowOf((ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        go((EditText) browser.homeLayout.findViewById(R.id.edit_text_search), "example.com");
        // The message is a Material snackbar, so it is looked up by the library's snackbar text
        // id.
        TextView message = activity.findViewById(com.google.android.material.R.id.snackbar_text);
        assertEquals("No Internet Connection", message.getText().toString());
        assertEquals("about:blank", shadowOf(FragmentBrowser.webView).getLastLoadedUrl());
    }

    @Test
    public void reloadButtonStopsALoadingPageThenReloads() {
        MainActivity activity = launch();
        FragmentBrowser browser = browser(activity);
        go(browser.urlField, "example.com");
        // Firing onPageStarted by hand puts the fragment into its loading state, with isLoading
        // set and the progress bar shown.
        shadowOf(FragmentBrowser.webView).getWebViewClient().onPageStarted(FragmentBrowser.webView, "http://example.com/", null);
        assertTrue(browser.isLoading);
        assertEquals(View.VISIBLE, browser.progressBar.getVisibility());

        // While a page is loading, the reload button acts as stop. It clears isLoading and arms
        // canReload without calling reload().
        browser.reloadButton.performClick();
        assertTrue(browser.canReload && !browser.isLoading);
        assertEquals(0, shadowOf(FragmentBrowser.webView).getReloadInvocations());
        // With no load in progress, the same button reloads, which counts as one reload
        // invocation.
        browser.reloadButton.performClick();
        assertEquals(1, shadowOf(FragmentBrowser.webView).getReloadInvocations());

        // The home button shows the home layout and empties the address bar.
        browser.actionBarHomeButton.performClick();
        idle();
        assertEquals(View.VISIBLE, browser.homeLayout.getVisibility());
        assertEquals("", browser.urlField.getText().toString());
    }

    @Test
    public void menuItemsActOnTheTab() {
        MainActivity activity = launch();
        FragmentBrowser browser = browser(activity);
        View menuButton = browser.homeLayout.findViewById(R.id.imgbtninhome);

        // A fresh tab has no forward history, so forward only shows this toast.
        menu(menuButton, R.id.forward);
        assertEquals("Already on last page", ShadowToast.getTextOfLatestToast());
        // Desktop mode swaps the WebView's user agent for a desktop one.
        menu(menuButton, R.id.miDesktopSite);
        assertTrue(FragmentBrowser.webView.getSettings().getUserAgentString().contains("Windows"));
        menu(menuButton, R.id.findinpage);

        Object first = FragmentBrowser.webView;
        // A new tab creates its own WebView and makes it the static current one. savedTabs grows
        // to 2 and launchCounter to 1.
        menu(menuButton, R.id.newTab);
        assertEquals(2, MainActivity.savedTabs.size());
        assertEquals(1, MainActivity.launchCounter);
        assertTrue(first != FragmentBrowser.webView);

        // homepage replaces the browser fragment with the tab chooser.
        menu(menuButton, R.id.homepage);
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container) instanceof FragmentChooseTabs);
        // Back returns to a browser fragment. Its instance is fetched again here rather than
        // reusing the earlier reference.
        activity.onBackPressed();
        idle();
        // History starts HistoryActivity and finishes the main screen.
        menu(browser(activity).homeLayout.findViewById(R.id.imgbtninhome), R.id.mn_history);
        assertEquals(HistoryActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void buildUrlKeepsUrlsAndSearchesTheRest() {
        assertEquals("http://example.com", FragmentBrowser.buildUrl(null, "example.com"));
        assertEquals("https://m.example.com/a?b=1", FragmentBrowser.buildUrl(null, "https://m.example.com/a?b=1"));
        assertEquals("http://192.168.1.2:8080/x", FragmentBrowser.buildUrl(null, "192.168.1.2:8080/x"));
        assertEquals("https://www.google.com/search?q=how%20to%20cook", FragmentBrowser.buildUrl(null, "how to cook"));
        assertEquals("https://www.google.com/search?q=ftp%3A%2F%2Ffiles.example.com", FragmentBrowser.buildUrl(null, "ftp://files.example.com"));
    }
}
