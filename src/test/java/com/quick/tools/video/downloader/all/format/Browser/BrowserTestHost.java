/*
 * Shared steps used by the browser tests to start the main screen and to stand in for the page
 * events that a real WebView would fire. Every helper ends by draining the main looper, so posted
 * work has run before the caller asserts. launch() clears MainActivity's and FragmentBrowser's
 * static tab state first, and launch(Intent) keeps it, which is how a second intent reaches the
 * running app.
 */
package com.quick.tools.video.downloader.all.format.Browser;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.EditText;
import android.widget.PopupMenu;

import org.robolectric.RuntimeEnvironment;

import com.quick.tools.video.downloader.all.format.Activity.MainActivity;
import com.quick.tools.video.downloader.all.format.Browser.Fragment.FragmentBrowser;
import com.quick.tools.video.downloader.all.format.R;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowPopupMenu;

/**
 * Shared steps of the browser tests: the main screen started as a user starts it, and what the
 * WebView host does when a page has loaded (Robolectric's WebView loads nothing by itself).
 */
public final class BrowserTestHost {
    /** Starts MainActivity with intent in the running app (the tabs so far stay). */
    public static MainActivity launch(Intent intent) {
        // setup() runs create, start and resume. The looper is then idled so that work posted
        // during startup completes.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        idle();
        return activity;
    }

    /** The first start of the main screen. */
    public static MainActivity launch() {
        // These fields are static and outlive a single test, so a first start has to clear them.
        MainActivity.savedTabs = null;
        MainActivity.launchCounter = 0;
        FragmentBrowser.currentUrl = null;
        return launch(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
    }

    public static FragmentBrowser browser(MainActivity activity) {
        return (FragmentBrowser) activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
    }

    public static void idle() {
        // Runs every task queued on the main looper, including delayed ones that are due.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The last url given to loadUrl has loaded: one history entry, then the client callbacks. */
    public static void pageLoaded(WebView webView) {
        String url = shadowOf(webView).getLastLoadedUrl();
        // Adds the url to the WebView's back/forward list before the callbacks, as a real load
        // would.
        shadowOf(webView).pushEntryToHistory(url);
        WebViewClient client = shadowOf(webView).getWebViewClient();
        // Started, then finished, matching the order a real page load reports.
        client.onPageStarted(webView, url, null);
        client.onPageFinished(webView, url);
        idle();
    }

    public static void go(EditText field, String text) {
        field.setText(text);
        // Same path as pressing Go on the keyboard. The field's editor action listener receives
        // IME_ACTION_GO.
        field.onEditorAction(EditorInfo.IME_ACTION_GO);
        idle();
    }

    public static void menu(View button, int itemId) {
        button.performClick();
        // The click shows a PopupMenu. Its item listener is invoked directly with the requested
        // item, because the shadow popup does not dispatch touches on its items.
        PopupMenu popup = ShadowPopupMenu.getLatestPopupMenu();
        shadowOf(popup).getOnMenuItemClickListener().onMenuItemClick(popup.getMenu().findItem(itemId));
        idle();
    }
}
