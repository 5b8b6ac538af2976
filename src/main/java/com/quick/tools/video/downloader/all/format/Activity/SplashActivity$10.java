package com.quick.tools.video.downloader.all.format.Activity;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.appopen.AppOpenAd;

/**
 * Splash app-open ad: shown with SplashActivity.fullScreenCallback as soon as it loads. A failed
 * load moves on at once.
 */
class SplashActivity$10 extends AppOpenAd.AppOpenAdLoadCallback {
    public final SplashActivity activity;

    SplashActivity$10(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdLoaded(@NonNull AppOpenAd appOpenAd) {
        appOpenAd.setFullScreenContentCallback(SplashActivity.fullScreenCallback);
        appOpenAd.show(activity);
    }

    @Override
    public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
        activity.openNextScreen();
    }
}
