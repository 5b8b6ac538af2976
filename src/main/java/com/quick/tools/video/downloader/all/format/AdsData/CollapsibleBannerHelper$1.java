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
        Log.i("CollapsibleBannerHelper", String.format("Ad loaded. adView.isCollapsible() is %b."));
    }

    @Override
    public final void onAdFailedToLoad(LoadAdError loadAdError) {
        int state = CollapsibleBannerHelper.INITIAL_STATE;
        throw null;
    }
}
