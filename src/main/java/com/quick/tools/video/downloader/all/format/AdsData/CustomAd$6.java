package com.quick.tools.video.downloader.all.format.AdsData;

import android.app.Activity;
import android.content.ComponentName;
import android.net.Uri;

import androidx.browser.customtabs.CustomTabsCallback;
import androidx.browser.customtabs.CustomTabsClient;
import androidx.browser.customtabs.CustomTabsIntent;
import androidx.browser.customtabs.CustomTabsServiceConnection;
import androidx.browser.customtabs.CustomTabsSession;

/**
 * Same flow as CustomAd$4, but it opens the URL passed to openInCustomTab instead of the splash
 * setting.
 */
class CustomAd$6 extends CustomTabsServiceConnection {
    public final Activity activity;
    public final CustomTabsCallback callback;
    public final String url;

    public CustomAd$6(CustomTabsCallback customTabsCallback, String url, Activity activity) {
        this.callback = customTabsCallback;
        this.url = url;
        this.activity = activity;
    }

    @Override
    public final void onCustomTabsServiceConnected(ComponentName componentName, CustomTabsClient customTabsClient) {
        customTabsClient.warmup(0L);
        CustomTabsSession customTabsSession = customTabsClient.newSession(this.callback);
        // A null session ends here silently. The url must be non-null, since Uri.parse rejects
        // null.
        if (customTabsSession != null) {
            String string = this.url;
            customTabsSession.mayLaunchUrl(Uri.parse(string), null, null);
            CustomTabsIntent.Builder builder = new CustomTabsIntent.Builder(customTabsSession);
            CustomTabsIntent customTabsIntent = builder.build();
            // Pinned to Chrome to match the bound service.
            customTabsIntent.intent.setPackage("com.android.chrome");
            Activity activity = this.activity;
            Uri uri = Uri.parse(string);
            customTabsIntent.launchUrl(activity, uri);
        }
        // The session's events are ignored, so the service is released once the tab is launched.
        this.activity.unbindService(this);
    }

    @Override
    public final void onServiceDisconnected(ComponentName componentName) {
    }
}
