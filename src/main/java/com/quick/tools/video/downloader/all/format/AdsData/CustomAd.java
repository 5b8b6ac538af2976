/*
 * Opens the in-app custom ad and builds the banner and fallback image ads that lead to it.
 * openBrowser picks either OpentabActivity or a Chrome custom tab of SplashActivity.qurekaLink,
 * depending on a splash flag. openInCustomTab runs the same tab flow for a URL the caller passes
 * in. Both tab paths bind to the Chrome Custom Tabs service and do the real work in a nested
 * connection class once the service connects, then unbind. The two add methods inflate an image ad
 * into a container, and tapping its close view calls openBrowser rather than removing the ad.
 */
package com.quick.tools.video.downloader.all.format.AdsData;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.browser.customtabs.CustomTabsCallback;
import androidx.browser.customtabs.CustomTabsClient;
import androidx.browser.customtabs.CustomTabsIntent;
import androidx.browser.customtabs.CustomTabsServiceConnection;
import androidx.browser.customtabs.CustomTabsSession;

import com.quick.tools.video.downloader.all.format.Activity.SplashActivity;
import com.quick.tools.video.downloader.all.format.AdsData.Web.OpentabActivity;
import com.quick.tools.video.downloader.all.format.R;

public class CustomAd {


    /**
     * Binds to Chrome's Custom Tabs service; the tab opens from UrlTabConnection once connected. If the
     * bind fails, it returns false and nothing opens.
     */
    public static void openInCustomTab(Activity activity,String url) {

        // A new callback is made on each call, so each tab gets its own session callback.
        UrlTabCallback callback = new UrlTabCallback();


        // The url is not parsed here; it is read only after the service connects.
        CustomTabsClient.bindCustomTabsService(activity, "com.android.chrome", new UrlTabConnection(callback, url, activity));
    }


    /**
     * With showWebViewTab set, the ad opens in OpentabActivity. Otherwise a Chrome custom tab shows
     * SplashActivity.qurekaLink.
     */
    public static void openBrowser(Activity activity){
        // showWebViewTab is read on every call, so a change made by the splash screen applies to
        // the next ad that opens.
        if(SplashActivity.showWebViewTab){
            activity.startActivity(new Intent(activity, OpentabActivity.class));
        }else {
            BrowserTabCallback callback = new BrowserTabCallback();

            CustomTabsClient.bindCustomTabsService(activity, "com.android.chrome", new BrowserTabConnection(callback, activity));
        }


    }



    /**
     * Makes the container visible even if it was hidden, then appends a banner. The banner is
     * inflated without attaching so that addView adds it exactly once. A second call appends
     * another banner instead of replacing the first.
     */
    public static void addBannerAd(Activity activity, LinearLayout adContainer, int adBannerFallbackImageResource) {
        adContainer.setVisibility(View.VISIBLE);

        LayoutInflater inflater = LayoutInflater.from(activity);
        View bannerAdView = inflater.inflate(R.layout.banner, adContainer, false);

        ImageView adImage = bannerAdView.findViewById(R.id.bannerImage);

        adImage.setImageResource(adBannerFallbackImageResource);

        // Tapping the bannerClose view opens the custom ad through openBrowser, and the banner
        // stays in the container.
        bannerAdView.findViewById(R.id.bannerClose).setOnClickListener(new BannerCloseListener(activity));
        adContainer.addView(bannerAdView);


    }


    /**
     * Same steps as addBannerAd, but using banner_ad_layout with its adImage and adClose views.
     * NativeAdBannerManager calls it when a preloaded ad is missing or an on-demand load fails.
     * adContainer must not be null, since its visibility is set first.
     */
    public static void addFallbackAd(Activity activity, LinearLayout adContainer,int imageResource) {
        adContainer.setVisibility(View.VISIBLE);

        LayoutInflater inflater = LayoutInflater.from(activity);
        View bannerAdView = inflater.inflate(R.layout.banner_ad_layout, adContainer, false);


        ImageView adImage = bannerAdView.findViewById(R.id.adImage);
        adImage.setImageResource(imageResource);

        bannerAdView.findViewById(R.id.adClose).setOnClickListener(new FallbackCloseListener(activity));

        adContainer.addView(bannerAdView);



    }

    /**
     * Listener for the banner's close view. It keeps the activity so openBrowser can start the ad
     * from it.
     */
    static class BannerCloseListener
            implements View.OnClickListener {
        public final Activity activity;

        public BannerCloseListener(Activity activity) {
            this.activity = activity;
        }

        @Override
        public final void onClick(View view) {
            CustomAd.openBrowser(this.activity);
        }
    }

    /**
     * Same role as BannerCloseListener, for the fallback ad's close view.
     */
    static class FallbackCloseListener
            implements View.OnClickListener {
        public final Activity activity;

        public FallbackCloseListener(Activity activity) {
            this.activity = activity;
        }

        @Override
        public final void onClick(View view) {
            CustomAd.openBrowser(this.activity);
        }
    }

    /**
     * Session callback for the tab opened by openBrowser; navigation events are received and
     * dropped.
     */
    static class BrowserTabCallback extends CustomTabsCallback {
        public BrowserTabCallback() {
        }

        @Override
        public final void onNavigationEvent(int navigationEvent, Bundle extras) {
        }
    }

    /**
     * Connection used by openBrowser. Once Chrome's service connects, it opens
     * SplashActivity.qurekaLink in a tab tied to a new session.
     */
    static class BrowserTabConnection extends CustomTabsServiceConnection {
        public final Activity activity;
        public final CustomTabsCallback callback;

        public BrowserTabConnection(CustomTabsCallback customTabsCallback, Activity activity) {
            this.callback = customTabsCallback;
            this.activity = activity;
        }

        @Override
        public final void onCustomTabsServiceConnected(ComponentName componentName, CustomTabsClient customTabsClient) {
            // warmup starts the browser process early, and mayLaunchUrl below hints the link so
            // the tab can open faster. If newSession returns null, no tab opens, but the service
            // is still unbound.
            customTabsClient.warmup(0L);
            CustomTabsSession customTabsSession = customTabsClient.newSession(this.callback);
            if (customTabsSession != null) {
                customTabsSession.mayLaunchUrl(Uri.parse(SplashActivity.qurekaLink), null, null);
                CustomTabsIntent.Builder builder = new CustomTabsIntent.Builder(customTabsSession);
                CustomTabsIntent customTabsIntent = builder.build();
                // setPackage makes the launch go to the com.android.chrome package even when
                // another browser is the default.
                customTabsIntent.intent.setPackage("com.android.chrome");
                Uri uri = Uri.parse(SplashActivity.qurekaLink);
                customTabsIntent.launchUrl(this.activity, uri);
            }
            // The session's events are ignored, so the service is released once the tab is launched.
            this.activity.unbindService(this);
        }

        /**
         * The connection holds nothing from the service, so a disconnect needs no cleanup.
         */
        @Override
        public final void onServiceDisconnected(ComponentName componentName) {
        }
    }

    /**
     * Session callback for the tab opened by openInCustomTab; navigation events are dropped.
     */
    static class UrlTabCallback extends CustomTabsCallback {
        public UrlTabCallback() {
        }

        @Override
        public final void onNavigationEvent(int navigationEvent, Bundle extras) {
        }
    }

    /**
     * Same flow as BrowserTabConnection, but it opens the URL passed to openInCustomTab instead of the splash
     * setting.
     */
    static class UrlTabConnection extends CustomTabsServiceConnection {
        public final Activity activity;
        public final CustomTabsCallback callback;
        public final String url;

        public UrlTabConnection(CustomTabsCallback customTabsCallback, String url, Activity activity) {
            this.callback = customTabsCallback;
            this.url = url;
            this.activity = activity;
        }

        @Override
        public final void onCustomTabsServiceConnected(ComponentName componentName, CustomTabsClient customTabsClient) {
            customTabsClient.warmup(0L);
            CustomTabsSession customTabsSession = customTabsClient.newSession(this.callback);
            if (customTabsSession != null) {
                // The URL captured when openInCustomTab was called is parsed twice, once for the
                // prefetch hint and once for the launch.
                String string = this.url;
                customTabsSession.mayLaunchUrl(Uri.parse(string), null, null);
                CustomTabsIntent.Builder builder = new CustomTabsIntent.Builder(customTabsSession);
                CustomTabsIntent customTabsIntent = builder.build();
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
}
