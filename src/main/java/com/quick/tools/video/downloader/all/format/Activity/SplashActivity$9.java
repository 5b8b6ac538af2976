package com.quick.tools.video.downloader.all.format.Activity;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

/**
 * Full-screen callback of the splash ads: the splash moves on once the ad is dismissed or cannot
 * be shown.
 */
class SplashActivity$9 extends FullScreenContentCallback {
    public final SplashActivity activity;

    SplashActivity$9(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdDismissedFullScreenContent() {
        activity.openNextScreen();
    }

    @Override
    public void onAdFailedToShowFullScreenContent(@NonNull AdError adError) {
        activity.openNextScreen();
    }
}
