package com.quick.tools.video.downloader.all.format.AdsData;

import android.app.Activity;
import android.app.Dialog;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.quick.tools.video.downloader.all.format.Activity.SplashActivity;

/**
 * Handles the on-demand primary load outside alternate mode. The loading dialog is dismissed
 * whatever the outcome.
 */
class AdHandler$5 extends InterstitialAdLoadCallback {

    public final Dialog dialog;
    public final Activity activity;
    public AdHandler$5(Dialog dialog, Activity activity) {
        this.dialog = dialog;
        this.activity = activity;
    }

    @Override
    public final void onAdLoaded(InterstitialAd ad) {
        if ((dialog).isShowing()) {
            dialog.dismiss();
        }

        // Shows on the static activity, not the captured one.
        ad.show(AdHandler.activity);
        ad.setFullScreenContentCallback(new AdHandler$5$1(this));
    }

    @Override
    public final void onAdFailedToLoad(LoadAdError loadAdError) {
        super.onAdFailedToLoad(loadAdError);
        if (dialog.isShowing()) {
            dialog.dismiss();
        }

        // On failure it either opens the browser, whose tab events end the flow, or ends the flow
        // at once.
        if (SplashActivity.showInterFailCustom) {
            AdHandler.openBrowser(activity);
        } else {
            AdHandler.loading = false;
            AdHandler.notifyCallback();
        }

    }
}
