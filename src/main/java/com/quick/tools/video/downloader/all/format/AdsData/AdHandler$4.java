package com.quick.tools.video.downloader.all.format.AdsData;

import android.app.Dialog;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

/**
 * Full-screen callback for app open ads. Both dismissal and show failure close the dialog and end
 * the flow, so the caller always resumes.
 */
class AdHandler$4 extends FullScreenContentCallback {
    public final Dialog dialog;
    public AdHandler$4(Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onAdDismissedFullScreenContent() {
        if (dialog.isShowing()) {
            dialog.dismiss();
        }

        AdHandler.loading = false;
        AdHandler.notifyCallback();
    }

    @Override
    public final void onAdFailedToShowFullScreenContent(AdError adError) {
        if (dialog.isShowing()) {
            dialog.dismiss();
        }

        AdHandler.loading = false;
        AdHandler.notifyCallback();
    }

    @Override
    public final void onAdShowedFullScreenContent() {
    }
}
