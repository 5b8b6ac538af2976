package com.quick.tools.video.downloader.all.format.AdsData;

import android.util.Log;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;

/**
 * Load failures are ignored, so no fallback appears. Impressions are only logged under the tag
 * "===".
 */
class FullNativeAd$2 extends AdListener {

    public FullNativeAd$2() {
    }

    @Override
    public final void onAdFailedToLoad(@androidx.annotation.NonNull LoadAdError loadAdError) {
    }

    @Override
    public final void onAdImpression() {
        super.onAdImpression();


        Log.e("===", "onAdImpression  native - preload");

    }
}
