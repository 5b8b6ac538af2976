package com.quick.tools.video.downloader.all.format.AdsData;

import android.app.Activity;
import android.app.Dialog;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.appopen.AppOpenAd;
import com.quick.tools.video.downloader.all.format.Activity.SplashActivity;

/**
 * Loads the app open ad started by showAppOpenAd. It dismisses the loading dialog whether the load
 * succeeds or fails.
 */
class AdHandler$3 extends AppOpenAd.AppOpenAdLoadCallback {
    public final AdHandler handler;
    public final Dialog dialog;
    public final Activity activity;
    public AdHandler$3(AdHandler handler, Dialog dialog, Activity activity) {
        this.handler = handler;
        this.dialog = dialog;
        this.activity = activity;
    }

    @Override
    public final void onAdLoaded(AppOpenAd ad) {
        // Stored on the handler so the full-screen callback can be attached below.
        handler.appOpenAd = ad;
        if (handler.appOpenAd != null) {
            if ((dialog).isShowing()) {
                dialog.dismiss();
            }

            handler.appOpenAd.show(AdHandler.activity);
        }

        // Attaches the shared AdHandler$4 that showAppOpenAd created for this dialog.
        handler.appOpenAd.setFullScreenContentCallback(AdHandler.fullScreenCallback);
    }

    @Override
    public final void onAdFailedToLoad(LoadAdError loadAdError) {
        if ((dialog).isShowing()) {
            dialog.dismiss();
        }

        // On failure it either hands off to the browser fallback or ends the flow at once.
        if (SplashActivity.showInterFailCustom) {
            AdHandler.openBrowser(activity);
        } else {
            AdHandler.loading = false;
            AdHandler.notifyCallback();
        }

    }
}
