package com.quick.tools.video.downloader.all.format.AdsData;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;

/**
 * A failed preload leaves nativeAd unchanged, possibly null, in which case showNativeAd uses the
 * fallback.
 */
class NativeAdBannerManager$4 extends AdListener {
    public NativeAdBannerManager$4() {
    }

    @Override
    public final void onAdFailedToLoad(@androidx.annotation.NonNull LoadAdError adError) {
        // No action needed
    }
}
