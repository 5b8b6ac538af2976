package com.quick.tools.video.downloader.all.format.AdsData;

import android.app.Activity;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

/**
 * Preload callback for the primary slot. Success stores the ad for the next turn; failure retries
 * at once.
 */
class AdHandler$6 extends InterstitialAdLoadCallback {
    public final AdHandler handler;
    public final Activity activity;
    public AdHandler$6(AdHandler handler, Activity activity) {
        this.handler = handler;
        this.activity = activity;
    }

    @Override
    public final void onAdLoaded(InterstitialAd ad) {
        AdHandler.interstitialAd = ad;
        AdHandler.interstitialAd.setFullScreenContentCallback(new AdHandler$6$1(this));
    }

    @Override
    public final void onAdFailedToLoad(LoadAdError loadAdError) {
        // Clears loading before retrying so the retry does not leave the flag set.
        AdHandler.loading = false;
        handler.loadInterstitial(activity);
    }
}
