package com.quick.tools.video.downloader.all.format.ExtraScreens;

import com.quick.tools.video.downloader.all.format.AdsData.AdHandler;

/**
 * Finishes this screen once the back-press interstitial closes, revealing the screen below.
 */
class ExtraScreen3Activity$2 implements AdHandler.AdCallback {
    public final ExtraScreen3Activity activity;

    public ExtraScreen3Activity$2(ExtraScreen3Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClosed() {
        activity.finish();
    }
}
