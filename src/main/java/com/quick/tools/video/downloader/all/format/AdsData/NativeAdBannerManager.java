/*
 * Fills a container with a native ad for SplashActivity.nativeAdUnitId2, or with CustomAd's
 * fallback image. showNativeAd does nothing when SplashActivity.bottomBannerAd is "hide".
 * Otherwise the nativeLoadingPreload flag picks between showing the one ad cached by
 * preloadNativeAd and loading a new ad for this container. In preload mode, an earlier
 * preloadNativeAd call must have succeeded, or the fallback image appears. In on-demand mode, the
 * nested listeners add the ad view or the fallback when the load finishes.
 */
package com.quick.tools.video.downloader.all.format.AdsData;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.nativead.NativeAd;
import com.quick.tools.video.downloader.all.format.Activity.SplashActivity;
import com.quick.tools.video.downloader.all.format.R;

public class NativeAdBannerManager {
    /**
     * One request object is shared by every load in this class, both preload and on-demand.
     */
    public static final AdRequest adRequest = new AdRequest.Builder().build();
    /**
     * Copied once when the class initializes; later changes to SplashActivity.nativeAdUnitId2 are
     * not seen here.
     */
    public static final String adUnitId = SplashActivity.nativeAdUnitId2;
    /**
     * Set by PreloadLoadedListener when a preload succeeds and never cleared here. The same ad
     * is reused for every screen in preload mode.
     */
    public static NativeAd nativeAd = null;

    public static void showNativeAd(Activity activity, LinearLayout layout, int imageResId) {
        String status = SplashActivity.bottomBannerAd;
        // bottomBannerAd must not be null, since equals is called on it. Any value other than
        // "hide" lets the ad path run.
        if (status.equals("hide")) {
            // Native ad display disabled
            return;
        }

        if (SplashActivity.nativeLoadingPreload) {
            // Inflate simple view layout (single layout: layout_hd_ad)
            View nativeAdLayout = LayoutInflater.from(activity).inflate(R.layout.layout_hd_ad, layout, false);

            NativeTemplateStyle.Builder styleBuilder = new NativeTemplateStyle.Builder();

            // nativeAd stays null until a preload succeeds, for example on a screen opened before
            // the first preload has finished.
            if (nativeAd != null) {
                layout.addView(nativeAdLayout); // Add ad layout first

                // Show ad label
                View adLabel = nativeAdLayout.findViewById(R.id.ad_label);
                if (adLabel != null) adLabel.setVisibility(View.VISIBLE);

                // Setup TemplateView with the preloaded ad
                TemplateView templateView = nativeAdLayout.findViewById(R.id.my_template1);
                if (templateView != null) {
                    templateView.setStyles(styleBuilder.style);
                    templateView.setNativeAd(nativeAd);
                }
            } else {
                // Show fallback ad
                CustomAd.addFallbackAd(activity, layout, imageResId);
            }
        } else {
            // Dynamic ad loading if not using a preloaded ad

            try {
                // On-demand path. The ad view is added only by OnDemandLoadedListener on success;
                // on failure, OnDemandFailureListener adds the fallback image.
                AdLoader.Builder builder = new AdLoader.Builder(activity, adUnitId);

                // Both listeners capture this activity and layout, so the result is placed in the
                // container that was passed to this call.
                builder.forNativeAd(new OnDemandLoadedListener(activity, layout));

                // Fallback ad is shown when loading fails
                builder.withAdListener(new OnDemandFailureListener(activity, layout, imageResId));

                AdLoader adLoader = builder.build();

                // Load the ad with a request
                adLoader.loadAd(adRequest);

            } catch (Exception e) {
                // Only an exception thrown synchronously while building or starting the load lands
                // here. Later load failures go to OnDemandFailureListener.
                e.printStackTrace();
            }
        }
    }

    /**
     * Starts one background load into the shared cache. Calling it again replaces the cached ad if
     * the new load succeeds.
     */
    public static void preloadNativeAd(Activity activity) {
        AdLoader.Builder builder = new AdLoader.Builder(activity, adUnitId);

        builder.forNativeAd(new PreloadLoadedListener());

        builder.withAdListener(new PreloadFailureListener());

        AdLoader adLoader = builder.build();
        adLoader.loadAd(adRequest);
    }

    /**
     * Runs once per successful on-demand load and appends a new ad view to the captured layout.
     */
    static class OnDemandLoadedListener implements NativeAd.OnNativeAdLoadedListener {
        public final Activity activity;
        public final LinearLayout layout;

        public OnDemandLoadedListener(Activity activity, LinearLayout linearLayout) {
            this.activity = activity;
            this.layout = linearLayout;
        }

        @Override
        public final void onNativeAdLoaded(@androidx.annotation.NonNull NativeAd nativeAd) {
            // Inflate the layout with the correct context
            LayoutInflater inflater = LayoutInflater.from(this.activity);
            View nativeAdLayout = inflater.inflate(R.layout.layout_hd_ad, this.layout, false);
            if (nativeAdLayout != null) {
                NativeTemplateStyle.Builder styleBuilder = new NativeTemplateStyle.Builder();
                this.layout.addView(nativeAdLayout);

                View adLabel = nativeAdLayout.findViewById(R.id.ad_label);
                if (adLabel != null) {
                    adLabel.setVisibility(View.VISIBLE);
                }

                TemplateView templateView = nativeAdLayout.findViewById(R.id.my_template1);
                if (templateView != null) {
                    templateView.setStyles(styleBuilder.style);
                    templateView.setNativeAd(nativeAd);
                }
            }
        }
    }

    /**
     * Handles only failures: the captured image resource is shown as a fallback ad in the same
     * layout.
     */
    static class OnDemandFailureListener extends AdListener {
        public final Activity activity;
        public final LinearLayout layout;
        public final int imageResId;

        public OnDemandFailureListener(Activity activity, LinearLayout linearLayout, int imageResId) {
            this.activity = activity;
            this.layout = linearLayout;
            this.imageResId = imageResId;
        }

        @Override
        public final void onAdFailedToLoad(@androidx.annotation.NonNull LoadAdError loadAdError) {
            CustomAd.addFallbackAd(this.activity, this.layout, this.imageResId);

        }
    }

    static class PreloadLoadedListener implements NativeAd.OnNativeAdLoadedListener {
        public PreloadLoadedListener() {
        }

        @Override
        public final void onNativeAdLoaded(@androidx.annotation.NonNull NativeAd ad) {
            // Overwrites any previously cached ad with the newest successful preload.
            NativeAdBannerManager.nativeAd = ad; // Cache preloaded ad
        }
    }

    static class PreloadFailureListener extends AdListener {
        public PreloadFailureListener() {
        }

        /**
         * After a failed preload, nativeAd keeps its previous value. If it was null, it stays
         * null, and showNativeAd shows the fallback.
         */
        @Override
        public final void onAdFailedToLoad(@androidx.annotation.NonNull LoadAdError adError) {
            // No action needed
        }
    }
}
