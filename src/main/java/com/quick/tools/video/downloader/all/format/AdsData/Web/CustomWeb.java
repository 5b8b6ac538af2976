/*
 * A WebView configured in its constructor, so instances inflated from XML already have JavaScript
 * and zoom enabled. The plain WebViewClient keeps link navigation inside this view, and the
 * default WebChromeClient handles the page's browser events.
 */
package com.quick.tools.video.downloader.all.format.AdsData.Web;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

public class CustomWeb extends WebView {

    public CustomWeb(Context context, AttributeSet set) {
        super(context, set);

        setWebViewClient(new WebViewClient());
        setWebChromeClient(new WebChromeClient());

        WebSettings webSettings = this.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setSupportZoom(true);
    }
}
