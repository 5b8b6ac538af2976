/*
 * Checks what a browser tab's WebViewClient, WebChromeClient and DownloadListener report to
 * FragmentBrowser. The clients are taken off the tab's shadow and their callbacks are called
 * directly, so no real page is loaded. One test follows a page from start to finish and reads the
 * progress bar, address field, tab title, favicon and history table. The other feeds in resource
 * loads, an intercepted request, a download and vimeo addresses, and watches
 * FragmentBrowser.currentUrl and the download bar. The tab is the static FragmentBrowser.webView
 * of the launched browser.
 */
package com.quick.tools.video.downloader.all.format.Browser.ViewWeb;

import static com.quick.tools.video.downloader.all.format.Browser.BrowserTestHost.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.database.Cursor;
import android.graphics.Bitmap;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebViewClient;

import com.quick.tools.video.downloader.all.format.Browser.Fragment.FragmentBrowser;
import com.quick.tools.video.downloader.all.format.Browser.HistoryData.HistoryDataBaseHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Map;

/** What a tab's clients report to the browser: page state, found videos and history. */
@RunWith(RobolectricTestRunner.class)
public class BrowserPageEventsTest {
    @Test
    public void pageEventsDriveTheBarsAndTheHistory() {
        FragmentBrowser browser = browser(launch());
        BrowserWebView tab = FragmentBrowser.webView;
        go(browser.urlField, "example.com/a");
        WebViewClient client = shadowOf(tab).getWebViewClient();
        WebChromeClient chrome = shadowOf(tab).getWebChromeClient();

        // The callbacks are called in the order a real load fires them: started, progress, title,
        // icon, finished.
        client.onPageStarted(tab, "http://example.com/a", null);
        chrome.onProgressChanged(tab, 40);
        assertEquals(40, browser.progressBar.getProgress());
        chrome.onReceivedTitle(tab, "Example A");
        Bitmap icon = Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888);
        chrome.onReceivedIcon(tab, icon);
        client.onPageFinished(tab, "http://example.com/a");
        // Finishing the page writes its full URL into the address field and hides the progress
        // bar.
        assertEquals("http://example.com/a", browser.urlField.getText().toString());
        assertEquals(View.GONE, browser.progressBar.getVisibility());
        assertEquals("Example A", tab.getTitle());
        assertEquals(icon, tab.getFavicon());

        // Exactly one history row must hold the received title and URL; try-with-resources closes
        // both the cursor and the helper.
        try (HistoryDataBaseHelper helper = new HistoryDataBaseHelper(tab.getContext());
             Cursor c = helper.getReadableDatabase().rawQuery("SELECT title, url FROM HistoryTable", null)) {
            assertEquals(1, c.getCount());
            c.moveToFirst();
            assertEquals("Example A", c.getString(0));
            assertEquals("http://example.com/a", c.getString(1));
        }
    }

    @Test
    public void videosOnThePageAreOffered() throws Exception {
        FragmentBrowser browser = browser(launch());
        BrowserWebView tab = FragmentBrowser.webView;
        WebViewClient client = shadowOf(tab).getWebViewClient();

        client.onPageStarted(tab, "http://example.com/videos", null);
        // A stylesheet is not a video, so nothing is offered.
        client.onLoadResource(tab, "http://example.com/style.css");
        assertNull(FragmentBrowser.currentUrl);
        assertEquals(View.GONE, browser.downloadBar.getVisibility());

        // A request from the page's loader thread is handed to the UI thread.
        Thread loader = new Thread(() -> client.shouldInterceptRequest(tab, request("http://cdn.example.com/clip.MP4?token=1")));
        loader.start();
        loader.join();
        // The result of the other thread's call is handed over to run later, hence idle() before
        // the checks. The uppercase extension and the query string are still recognised.
        idle();
        assertEquals("http://cdn.example.com/clip.MP4?token=1", FragmentBrowser.currentUrl);
        assertEquals(View.VISIBLE, browser.downloadBar.getVisibility());

        // The next page hides the offer; a download it starts is offered again.
        client.onPageStarted(tab, "http://example.com/other", null);
        assertEquals(View.GONE, browser.downloadBar.getVisibility());
        // A download started by the page is offered by its URL, even with no video extension in
        // it.
        shadowOf(tab).getDownloadListener().onDownloadStart("http://example.com/get?id=7", "ua", "attachment", "video/mp4", 10);
        assertEquals("http://example.com/get?id=7", FragmentBrowser.currentUrl);

        // A vimeo.com/<id> page offers the page itself, ending in the id.
        client.onPageFinished(tab, "https://vimeo.com/76979871/?share=copy");
        assertEquals("https://vimeo.com/76979871", FragmentBrowser.currentUrl);
        client.onPageStarted(tab, "https://vimeo.com/channels/staffpicks", null);
        assertNull(FragmentBrowser.currentUrl);
    }

    /**
     * A minimal request carrying only the URL: GET, no headers, not the main frame, no redirect
     * and no gesture.
     */
    private static WebResourceRequest request(String url) {
        return new WebResourceRequest() {
            public android.net.Uri getUrl() { return android.net.Uri.parse(url); }
            public boolean isForMainFrame() { return false; }
            public boolean isRedirect() { return false; }
            public boolean hasGesture() { return false; }
            public String getMethod() { return "GET"; }
            public Map<String, String> getRequestHeaders() { return null; }
        };
    }
}
