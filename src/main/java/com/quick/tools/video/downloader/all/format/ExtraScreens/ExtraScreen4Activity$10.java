package com.quick.tools.video.downloader.all.format.ExtraScreens;

import com.quick.tools.video.downloader.all.format.AdsData.AdHandler;

/**
 * Finishes this screen once the back-press interstitial closes, revealing the screen below.
 */
class ExtraScreen4Activity$10 implements AdHandler.AdCallback {
    public final ExtraScreen4Activity activity;

    public ExtraScreen4Activity$10(ExtraScreen4Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClosed() {
        activity.finish();
    }
}
