package com.quick.tools.video.downloader.all.format.HowToDownload.Activity;

import com.quick.tools.video.downloader.all.format.AdsData.AdHandler;

class HowToDownloadActivity$2 implements AdHandler.AdCallback {

    public final HowToDownloadActivity activity;

    public HowToDownloadActivity$2(HowToDownloadActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClosed() {
        // The tutorial closes only once the ad callback fires.
        activity.finish();
    }
}
