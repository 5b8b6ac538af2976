package com.quick.tools.video.downloader.all.format.Activity;

import android.app.Activity;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

/**
 * Splash interstitial: shown as soon as it loads, and the splash moves on when it is dismissed.
 * A failed load moves on at once.
 */
class SplashActivity$8 extends InterstitialAdLoadCallback {
    public final SplashActivity splashActivity;
    public final Activity activity;

    SplashActivity$8(SplashActivity splashActivity, Activity activity) {
        this.splashActivity = splashActivity;
        this.activity = activity;
    }

    @Override
    public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
        interstitialAd.setFullScreenContentCallback(new SplashActivity$9(splashActivity));
        interstitialAd.show(activity);
    }

    @Override
    public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
        splashActivity.openNextScreen();
    }
}
