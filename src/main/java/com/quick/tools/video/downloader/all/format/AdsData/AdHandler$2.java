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
 * Opens qurekaLink in a Chrome custom tab once the service binds. The session carries AdHandler$1
 * so tab events reach the ad flow.
 */
class AdHandler$2 extends CustomTabsServiceConnection {

    public final CustomTabsCallback callback;
    public final Activity activity;

    public AdHandler$2(CustomTabsCallback callback, Activity activity) {
        this.callback = callback;
        this.activity = activity;
    }

    @Override
    public final void onCustomTabsServiceConnected(ComponentName name, CustomTabsClient client) {
        client.warmup(0L);
        CustomTabsSession session = client.newSession(callback);
        // newSession can return null. Then no tab opens and the flow ends at once.
        if (session != null) {
            session.mayLaunchUrl(Uri.parse(SplashActivity.qurekaLink), null, null);
            CustomTabsIntent customTabsIntent = (new CustomTabsIntent.Builder(session)).build();
            // Pinned to the same package that was bound, so the launched tab belongs to the
            // session carrying the callback.
            customTabsIntent.intent.setPackage("com.android.chrome");
            customTabsIntent.launchUrl(activity, Uri.parse(SplashActivity.qurekaLink));
        } else {
            AdHandler.loading = false;
            AdHandler.notifyCallback();
        }

    }

    @Override
    public final void onServiceDisconnected(ComponentName name) {
    }
}
