/*
 * A browser tab that runs JavaScript with DOM storage and zoom, mirrors its load state into the
 * owning FragmentBrowser and offers media for download. Page start and finish drive the fragment's
 * shared views; page URLs, sub-resources, intercepted requests and downloads all pass through
 * isVideoUrl or isVimeoVideoPage, and a match ends in showVideo, which sets the static
 * FragmentBrowser.currentUrl and shows the download bar.
 */
package com.quick.tools.video.downloader.all.format.Browser.ViewWeb;

import android.content.ContentValues;
import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.quick.tools.video.downloader.all.format.Browser.Fragment.FragmentBrowser;
import com.quick.tools.video.downloader.all.format.Browser.HistoryData.HistoryDataBaseHelper;
import com.quick.tools.video.downloader.all.format.R;

/**
 * One browser tab. Its clients report to the FragmentBrowser given last: address bar, progress
 * bar, reload/stop state and the download bar. Each finished page goes into HistoryTable. Only the
 * tab in FragmentBrowser.webView touches the fragment's views.
 */
public class BrowserWebView extends WebView {
    /**
     * The clients read this field each time they fire, so a swap through
     * setCurruntInstanceOfBrowserFragment takes effect without registering them again.
     */
    public FragmentBrowser fragmentBrowser;
    /**
     * Title and icon the page reported, shown by the tab switcher.
     */
    public String pageTitle;
    public Bitmap pageIcon;

    public BrowserWebView(Context context, FragmentBrowser fragmentBrowser) {
        super(context);
        this.fragmentBrowser = fragmentBrowser;

        WebSettings webSettings = getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setSupportZoom(true);

        setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                // Reset before the tab check, so background tabs also drop the previous page's
                // title.
                pageTitle = null;
                pageIcon = favicon;
                // Background tabs stop here and leave the shared bar as the current tab set it.
                if (!isCurrentTab()) {
                    return;
                }
                FragmentBrowser browser = BrowserWebView.this.fragmentBrowser;
                browser.isLoading = true;
                browser.canReload = false;
                // Stop icon while loading; onPageFinished restores the refresh icon and flips both
                // flags back.
                browser.reloadButton.setImageResource(R.drawable.browser_ic_stop);
                if (!"about:blank".equals(url)) {
                    browser.urlField.setText(url);
                    browser.progressBar.setVisibility(View.VISIBLE);
                }
                // A new page hides the offer of the previous one, unless the page itself is a video.
                FragmentBrowser.currentUrl = null;
                browser.downloadBar.setVisibility(View.GONE);
                // May show the bar again at once when the new URL is itself a media file or a
                // Vimeo id page.
                checkVideo(url);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                // Saved before the tab check, so pages finished in background tabs are recorded
                // too; view.getTitle() goes through the override below and prefers the reported
                // title.
                if (url != null && !"about:blank".equals(url)) {
                    saveHistory(view.getTitle(), url);
                }
                if (!isCurrentTab()) {
                    return;
                }
                FragmentBrowser browser = BrowserWebView.this.fragmentBrowser;
                browser.isLoading = false;
                browser.canReload = true;
                browser.reloadButton.setImageResource(R.drawable.ic_refresh);
                browser.progressBar.setVisibility(View.GONE);
                if (!"about:blank".equals(url)) {
                    browser.urlField.setText(url);
                }
                // Checked again with the finished URL, which need not equal the one started.
                checkVideo(url);
            }

            @Override
            public void onLoadResource(WebView view, String url) {
                // Catches media embedded in a page whose own URL is not a media file.
                if (isVideoUrl(url)) {
                    showVideo(url);
                }
            }

            @Override
            public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
                // Runs on a WebView thread: the bar is shown from the UI thread.
                final String url = request.getUrl().toString();
                if (isVideoUrl(url)) {
                    post(() -> showVideo(url));
                }
                // null lets the WebView load the request itself; this hook only watches.
                return null;
            }
        });

        setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // Progress of a blank page never reaches the bar; at 100 the bar hides.
                if (isCurrentTab() && !"about:blank".equals(view.getUrl())) {
                    fragmentBrowser.progressBar.setProgress(newProgress);
                    fragmentBrowser.progressBar.setVisibility(newProgress < 100 ? View.VISIBLE : View.GONE);
                }
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                pageTitle = title;
            }

            @Override
            public void onReceivedIcon(WebView view, Bitmap icon) {
                pageIcon = icon;
            }
        });

        // A download the page starts is offered like a video the page loads.
        setDownloadListener((url, userAgent, contentDisposition, mimetype, contentLength) -> showVideo(url));
    }

    /**
     * All later callbacks report to the given fragment; isCurrentTab also needs it non-null.
     */
    public void setCurruntInstanceOfBrowserFragment(FragmentBrowser fragmentBrowser) {
        this.fragmentBrowser = fragmentBrowser;
    }

    @Override
    public String getTitle() {
        // Until onReceivedTitle runs for the current page, the WebView's own title is used.
        return pageTitle != null ? pageTitle : super.getTitle();
    }

    @Override
    public Bitmap getFavicon() {
        return pageIcon != null ? pageIcon : super.getFavicon();
    }

    public final boolean isCurrentTab() {
        // An identity check against the static FragmentBrowser.webView, so at most one tab drives
        // the shared views.
        return fragmentBrowser != null && FragmentBrowser.webView == this;
    }

    /**
     * A media file by its extension, before any query or fragment.
     */
    public static boolean isVideoUrl(String url) {
        if (url == null) {
            return false;
        }
        String path = url.split("[?#]")[0].toLowerCase();
        return path.matches(".*\\.(mp4|webm|m4v|3gp|mkv|mov)");
    }

    /**
     * A vimeo.com/<numeric id> page: the download button's Vimeo branch reads the id from the url.
     */
    public static boolean isVimeoVideoPage(String url) {
        return url != null && url.split("[?#]")[0].matches("https?://(www\\.)?vimeo\\.com/\\d+/?");
    }

    public final void checkVideo(String url) {
        // Media URLs are offered as they stand, query included.
        if (isVideoUrl(url)) {
            showVideo(url);
        } else if (isVimeoVideoPage(url)) {
            // Offered without query or trailing slash, so the url ends in the id.
            showVideo(url.split("[?#]")[0].replaceAll("/$", ""));
        }
    }

    public final void showVideo(String url) {
        // Media found by a background tab is dropped, not kept for when the tab becomes current.
        if (!isCurrentTab()) {
            return;
        }
        // Static, so each offer replaces the previous one; onPageStarted clears it.
        FragmentBrowser.currentUrl = url;
        fragmentBrowser.downloadBar.setVisibility(View.VISIBLE);
    }

    /**
     * One HistoryTable row per finished page; an unknown title keeps the column default.
     */
    public final void saveHistory(String title, String url) {
        ContentValues values = new ContentValues();
        if (title != null) {
            values.put("title", title);
        }
        values.put("url", url);
        // Epoch milliseconds of the moment the page finished.
        values.put("timeInMilliSeconds", System.currentTimeMillis());
        // A new helper per row, closed right after the insert.
        HistoryDataBaseHelper helper = new HistoryDataBaseHelper(getContext());
        helper.getWritableDatabase().insert("HistoryTable", null, values);
        helper.close();
    }
}
