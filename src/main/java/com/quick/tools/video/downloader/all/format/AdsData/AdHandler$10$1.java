package com.quick.tools.video.downloader.all.format.AdsData;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

/**
 * Ends the on-demand secondary flow when the ad closes or fails to show. No reload follows, since
 * this ad was never cached.
 */
class AdHandler$10$1 extends FullScreenContentCallback {
    public final AdHandler$10 loadCallback;

    public AdHandler$10$1(AdHandler$10 loadCallback) {
        this.loadCallback = loadCallback;
    }

    @Override
    public final void onAdDismissedFullScreenContent() {
        if (loadCallback.dialog.isShowing()) {
            loadCallback.dialog.dismiss();
        }

        AdHandler.loading = false;
        AdHandler.notifyCallback();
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
