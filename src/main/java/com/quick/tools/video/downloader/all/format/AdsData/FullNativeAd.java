package com.quick.tools.video.downloader.all.format.AdsData;

import android.app.Activity;

import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.quick.tools.video.downloader.all.format.Activity.SplashActivity;

public class FullNativeAd {

    /**
     * Read once when this class initializes. A later change to SplashActivity.nativeAdUnitId is
     * not seen here.
     */
    public static final String adUnitId = SplashActivity.nativeAdUnitId;

    /**
     * Builds a new request on every call; the loaded ad goes to FullNativeAd$1.
     */
    public static void loadNativeAd(Activity activity) {
        AdLoader.Builder builder = new AdLoader.Builder(activity, adUnitId);
        builder.forNativeAd(new FullNativeAd$1());

        AdLoader adLoader = builder.withAdListener(new FullNativeAd$2()).build();

        adLoader.loadAd(new AdRequest.Builder().build());
    }
}
