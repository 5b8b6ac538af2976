package com.quick.tools.video.downloader.all.format.AdsData;

import android.app.Activity;
import android.content.ComponentName;
import android.net.Uri;

import androidx.browser.customtabs.CustomTabsCallback;
import androidx.browser.customtabs.CustomTabsClient;
import androidx.browser.customtabs.CustomTabsIntent;
import androidx.browser.customtabs.CustomTabsServiceConnection;
import androidx.browser.customtabs.CustomTabsSession;

import com.quick.tools.video.downloader.all.format.Activity.SplashActivity;

/**
 * Connection used by openBrowser. Once Chrome's service connects, it opens
 * SplashActivity.qurekaLink in a tab tied to a new session.
 */
class CustomAd$4 extends CustomTabsServiceConnection {
    public final Activity activity;
    public final CustomTabsCallback callback;

    public CustomAd$4(CustomTabsCallback customTabsCallback, Activity activity) {
        this.callback = customTabsCallback;
        this.activity = activity;
    }

    @Override
    public final void onCustomTabsServiceConnected(ComponentName componentName, CustomTabsClient customTabsClient) {
        customTabsClient.warmup(0L);
        CustomTabsSession customTabsSession = customTabsClient.newSession(this.callback);
        // newSession may return null; then no tab opens and nothing is reported.
        if (customTabsSession != null) {
            customTabsSession.mayLaunchUrl(Uri.parse(SplashActivity.qurekaLink), null, null);
            CustomTabsIntent.Builder builder = new CustomTabsIntent.Builder(customTabsSession);
            CustomTabsIntent customTabsIntent = builder.build();
            // Pins the launch to Chrome, the same package that was bound, so another browser does
            // not take the intent.
            customTabsIntent.intent.setPackage("com.android.chrome");
            Uri uri = Uri.parse(SplashActivity.qurekaLink);
            customTabsIntent.launchUrl(this.activity, uri);
        }
        // The session's events are ignored, so the service is released once the tab is launched.
        this.activity.unbindService(this);
    }

    @Override
    public final void onServiceDisconnected(ComponentName componentName) {
    }
}
