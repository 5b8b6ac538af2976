package com.quick.tools.video.downloader.all.format.AdsData;

import android.util.Log;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;

/**
 * Listener for the collapsible banner; successful loads are logged under the helper's tag.
 */
class CollapsibleBannerHelper$1 extends AdListener {

    @Override
    public final void onAdLoaded() {
        Log.i("CollapsibleBannerHelper", "Ad loaded.");
    }

    @Override
    public final void onAdFailedToLoad(LoadAdError loadAdError) {
        int state = CollapsibleBannerHelper.INITIAL_STATE;
        throw null;
    }
}
