// Stand-in for Google Mobile Ads (com.google.android.gms.ads, not obtainable here): no network, no revenue;
// a load reports on the main looper; a null or empty ad unit id fails after a second, as a
// real ad service answers only after a round trip; show() reports shown, then dismissed, on the
// main looper, or a failure to show when the screen is gone (null, finishing or destroyed).
package com.google.android.gms.ads.interstitial;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;

public class InterstitialAd {
    private FullScreenContentCallback fullScreenContentCallback;

    private InterstitialAd() {
    }

    public static void load(Context context, String adUnitId, AdRequest adRequest, InterstitialAdLoadCallback callback) {
        if (adUnitId == null || adUnitId.isEmpty()) {
            new Handler(Looper.getMainLooper()).postDelayed(() ->
                    callback.onAdFailedToLoad(new LoadAdError(1, "Invalid request: no ad unit id")), 1000);
        } else {
            // Any non-empty id loads at once here, while the real SDK requests an ad and can fail
            // to load it.
            new Handler(Looper.getMainLooper()).post(() -> callback.onAdLoaded(new InterstitialAd()));
        }
    }

    public void setFullScreenContentCallback(FullScreenContentCallback callback) {
        this.fullScreenContentCallback = callback;
    }

    public void show(Activity activity) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (fullScreenContentCallback != null && (activity == null || activity.isFinishing() || activity.isDestroyed())) {
                fullScreenContentCallback.onAdFailedToShowFullScreenContent(new AdError(1, "The screen to show on is gone"));
            } else if (fullScreenContentCallback != null) {
                fullScreenContentCallback.onAdShowedFullScreenContent();
                // Nothing is drawn and dismissal follows at once, while a real ad stays up until
                // the user closes it.
                fullScreenContentCallback.onAdDismissedFullScreenContent();
            }
        });
    }
}
