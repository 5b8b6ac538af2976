package com.quick.tools.video.downloader.all.format.AdsData;

import com.google.android.gms.ads.nativead.NativeAd;

/**
 * Replaces the shared cache, so the most recently preloaded ad wins.
 */
class NativeAdBannerManager$3 implements NativeAd.OnNativeAdLoadedListener {
    public NativeAdBannerManager$3() {
    }

    @Override
    public final void onNativeAdLoaded(@androidx.annotation.NonNull NativeAd ad) {
        NativeAdBannerManager.nativeAd = ad; // Cache preloaded ad
    }
}
