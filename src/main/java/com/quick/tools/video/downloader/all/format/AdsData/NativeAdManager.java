/*
 * Places Google Mobile Ads native ads into a LinearLayout through a layout holding a TemplateView,
 * using flags read from SplashActivity's static fields. loadNativeAd fills the shared static
 * loadedNativeAd slot in the background. In preload mode, showNativeAd reads that slot, so a load
 * must have finished before a preloaded ad can appear; until then CustomAd.addBannerAd is called
 * instead. In non-preload mode each call makes its own request and adds views to the container
 * only on success, calling the banner fallback on failure.
 */
package com.quick.tools.video.downloader.all.format.AdsData;

import android.annotation.SuppressLint;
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

public class NativeAdManager {
    /**
     * Copied once when the class is initialised, so later changes to SplashActivity.nativeAdUnitId
     * are not seen by either loader.
     */
    public static final String adUnitId = SplashActivity.nativeAdUnitId;
    /**
     * One request object shared by every load made from this class.
     */
    public static final AdRequest adRequest = new AdRequest.Builder().build();
    /**
     * Set from the loader callback in loadNativeAd and never cleared here, so every later
     * preload-mode call binds this same ad into its own container.
     */
    public static NativeAd loadedNativeAd;

    /**
     * Nothing is added unless SplashActivity.allScreenNative is exactly "show". A null allScreenNative throws here.
     */
    public static void showNativeAd(Activity activity, LinearLayout adContainer, int imageResId) {
        boolean nativeShown = SplashActivity.allScreenNative.equals("show");
        if (!nativeShown) {
            return;
        }
        // When nativeLoadingPreload is true, the preloaded ad is shown, or a banner if none has arrived. Otherwise a
        // fresh ad is requested for this container.
        boolean preload = SplashActivity.nativeLoadingPreload;
        if (preload) {
            LayoutInflater inflater = LayoutInflater.from(activity);
            // Inflated with attachToRoot false so it joins the container only when an ad exists;
            // in the fallback branch it is discarded.
            @SuppressLint("InflateParams") View adLayout = inflater.inflate(R.layout.ads_color, adContainer, false);
            // The builder's field is a fresh, empty style; TemplateView.setStyles takes its
            // colours from SplashActivity, not from this object.
            NativeTemplateStyle styles = new NativeTemplateStyle.Builder().style;

            if (loadedNativeAd != null) {
                adContainer.addView(adLayout);
                View adLabel = adLayout.findViewById(R.id.ads_color_label);
                if (adLabel != null) {
                    adLabel.setVisibility(View.VISIBLE);
                }
                TemplateView template = adLayout.findViewById(R.id.my_template);
                if (template != null) {
                    template.setStyles(styles);
                    template.setNativeAd(loadedNativeAd);
                }
            } else {
                CustomAd.addBannerAd(activity, adContainer, imageResId);
            }
        } else {
            try {
                AdLoader.Builder builder = new AdLoader.Builder(activity, adUnitId);
                // Runs only when an ad arrives; each successful load appends one more layout to
                // the container, so repeated calls on the same container stack ads.
                builder.forNativeAd(ad -> {
                            LayoutInflater inflater = LayoutInflater.from(activity);
                            @SuppressLint("InflateParams") View adLayout = inflater.inflate(R.layout.ads_color, adContainer, false);
                            if (adLayout != null) {
                                NativeTemplateStyle styles = new NativeTemplateStyle.Builder().style;
                                adContainer.addView(adLayout);
                                View adLabel = adLayout.findViewById(R.id.ads_color_label);
                                if (adLabel != null) {
                                    adLabel.setVisibility(View.VISIBLE);
                                }
                                TemplateView template = adLayout.findViewById(R.id.my_template);
                                if (template != null) {
                                    template.setStyles(styles);
                                    template.setNativeAd(ad);
                                }
                            }
                        }
                );

                builder.withAdListener(new AdListener() {
                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        // On failure the container and drawable id passed by the caller go to
                        // CustomAd.addBannerAd.
                        CustomAd.addBannerAd(activity, adContainer, imageResId);
                    }
                }).build().loadAd(adRequest);
            } catch (Exception e) {
                // Exceptions while building or starting the request are only logged, and no
                // fallback banner is added on this path.
                e.printStackTrace();
            }
        }
    }


    /**
     * A newer successful load overwrites the stored ad. Failures are ignored, so any earlier ad
     * stays in place.
     */
    public static void loadNativeAd(Activity activity) {
        AdLoader.Builder builder = new AdLoader.Builder(activity, adUnitId);
        builder.forNativeAd(ad -> loadedNativeAd = ad);

        builder.withAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
            }
        }).build().loadAd(adRequest);
    }
}
