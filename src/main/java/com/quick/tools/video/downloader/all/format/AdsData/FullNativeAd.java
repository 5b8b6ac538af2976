/*
 * Requests a native ad for the unit id copied from SplashActivity.nativeAdUnitId. Each
 * loadNativeAd call builds a fresh AdLoader and request. Load results go to
 * NativeAdLoadedListener. NativeAdEventListener logs impressions under the tag === and does
 * nothing on a failed load.
 */
package com.quick.tools.video.downloader.all.format.AdsData;

import android.app.Activity;
import android.util.Log;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.nativead.NativeAd;
import com.quick.tools.video.downloader.all.format.Activity.SplashActivity;

public class FullNativeAd {

    /**
     * Read once when this class initializes. A later change to SplashActivity.nativeAdUnitId is
     * not seen here.
     */
    public static final String adUnitId = SplashActivity.nativeAdUnitId;

    /**
     * Builds a new request on every call; the loaded ad goes to NativeAdLoadedListener.
     */
    public static void loadNativeAd(Activity activity) {
        AdLoader.Builder builder = new AdLoader.Builder(activity, adUnitId);
        builder.forNativeAd(new NativeAdLoadedListener());

        AdLoader adLoader = builder.withAdListener(new NativeAdEventListener()).build();

        // loadAd returns at once; the result arrives later through the two listeners.
        adLoader.loadAd(new AdRequest.Builder().build());
    }

    static class NativeAdLoadedListener implements NativeAd.OnNativeAdLoadedListener {
        public NativeAdLoadedListener() {
        }

        @Override
        public final void onNativeAdLoaded(@androidx.annotation.NonNull NativeAd nativeAd) {

            String unitId = FullNativeAd.adUnitId;

        }
    }

    static class NativeAdEventListener extends AdListener {

        public NativeAdEventListener() {
        }

        /**
         * A failed load is ignored here: there is no retry and no fallback.
         */
        @Override
        public final void onAdFailedToLoad(@androidx.annotation.NonNull LoadAdError loadAdError) {
        }

        @Override
        public final void onAdImpression() {
            super.onAdImpression();


            Log.e("===", "onAdImpression  native - preload");

        }
    }
}
