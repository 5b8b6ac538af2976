package com.quick.tools.video.downloader.all.format.AdsData;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

/**
 * After the secondary ad closes, the flow ends first, then the next preload starts. A show failure
 * ends the flow without reloading.
 */
class AdHandler$9$1 extends FullScreenContentCallback {
    public final AdHandler$9 loadCallback;

    public AdHandler$9$1(AdHandler$9 loadCallback) {
        this.loadCallback = loadCallback;
    }

    @Override
    public final void onAdDismissedFullScreenContent() {
        AdHandler.loading = false;
        AdHandler.notifyCallback();
        loadCallback.handler.loadSecondaryInterstitial(loadCallback.activity);
    }

    @Override
    public final void onAdFailedToShowFullScreenContent(AdError adError) {
        AdHandler.loading = false;
        AdHandler.notifyCallback();
    }

    @Override
    public final void onAdShowedFullScreenContent() {
    }
}
