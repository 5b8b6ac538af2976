/*
 * Ad listener for banner loads in which each callback first runs the AdListener default. On a
 * failed load it also calls CustomAd.addFallbackAd, here with no activity, no container and image
 * resource 0.
 */
package com.quick.tools.video.downloader.all.format.AdsData;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;

/**
 * Holds only the banner listener, BannerAdListener.
 */
public class AdBannerModule {

    static class BannerAdListener extends AdListener {

        @Override
        public final void onAdLoaded() {
            super.onAdLoaded();
            throw null;
        }

        @Override
        public final void onAdFailedToLoad(LoadAdError loadAdError) {
            super.onAdFailedToLoad(loadAdError);
            CustomAd.addFallbackAd(null, null, 0);
            throw null;
        }
    }
}
