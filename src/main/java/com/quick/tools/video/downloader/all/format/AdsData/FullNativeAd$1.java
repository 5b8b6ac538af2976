package com.quick.tools.video.downloader.all.format.AdsData;

import com.google.android.gms.ads.nativead.NativeAd;

/**
 * Load callback. The ad it receives is neither stored nor displayed by this class.
 */
class FullNativeAd$1 implements NativeAd.OnNativeAdLoadedListener {
    public FullNativeAd$1() {
    }

    @Override
    public final void onNativeAdLoaded(@androidx.annotation.NonNull NativeAd nativeAd) {

        String unitId = FullNativeAd.adUnitId;

    }
}
