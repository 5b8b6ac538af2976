package com.quick.tools.video.downloader.all.format.AdsData;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.nativead.NativeAd;
import com.quick.tools.video.downloader.all.format.Activity.SplashActivity;
import com.quick.tools.video.downloader.all.format.R;

/**
 * Shows a native ad in a container, either from the ad cached by preloadNativeAd or from an
 * on-demand load.
 */
public class NativeAdBannerManager {
    /**
     * One request object, shared by every load in this class.
     */
    public static final AdRequest adRequest = new AdRequest.Builder().build();
    /**
     * Captured once at class initialization, like FullNativeAd.adUnitId.
     */
    public static final String adUnitId = SplashActivity.nativeAdUnitId2;
    /**
     * Set by NativeAdBannerManager$3 when a preload succeeds and never cleared here. The same ad
     * is reused for every screen in preload mode.
     */
    public static NativeAd nativeAd = null;

    public static void showNativeAd(Activity activity, LinearLayout layout, int imageResId) {
        // status must be non-null, since equals is called on it. Only the exact value "hide"
        // disables the ad.
        String status = SplashActivity.bottomBannerAd;
        if (status.equals("hide")) {
            // Native ad display disabled
            return;
        }

        // Preload mode requests nothing here. Without a cached ad, the fallback image shows at
        // once.
        if (SplashActivity.nativeLoadingPreload) {
            // Inflate simple view layout (single layout: layout_hd_ad)
            View nativeAdLayout = LayoutInflater.from(activity).inflate(R.layout.layout_hd_ad, layout, false);

            NativeTemplateStyle.Builder styleBuilder = new NativeTemplateStyle.Builder();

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
                // On-demand path. The ad view is added only by NativeAdBannerManager$1 on success;
                // on failure, $2 adds the fallback image.
                AdLoader.Builder builder = new AdLoader.Builder(activity, adUnitId);

                builder.forNativeAd(new NativeAdBannerManager$1(activity, layout));

                // Fallback ad is shown when loading fails
                builder.withAdListener(new NativeAdBannerManager$2(activity, layout, imageResId));

                AdLoader adLoader = builder.build();

                // Load the ad with a request
                adLoader.loadAd(adRequest);

            } catch (Exception e) {
                // Only exceptions from building or starting the load land here. Later load
                // failures arrive through the listener.
                e.printStackTrace();
            }
        }
    }

    /**
     * Fills the nativeAd cache for later showNativeAd calls. A failed preload leaves any earlier
     * cached ad in place.
     */
    public static void preloadNativeAd(Activity activity) {
        AdLoader.Builder builder = new AdLoader.Builder(activity, adUnitId);

        builder.forNativeAd(new NativeAdBannerManager$3());

        builder.withAdListener(new NativeAdBannerManager$4());

        AdLoader adLoader = builder.build();
        adLoader.loadAd(adRequest);
    }
}
