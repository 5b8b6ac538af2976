package com.quick.tools.video.downloader.all.format.HowToDownload.Activity;

import android.content.Intent;

import com.quick.tools.video.downloader.all.format.Activity.MainActivity;
import com.quick.tools.video.downloader.all.format.AdsData.AdHandler;

class HowToDownloadActivity$1 implements AdHandler.AdCallback {

    public final HowToDownloadActivity activity;

    public HowToDownloadActivity$1(HowToDownloadActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClosed() {
        HowToDownloadActivity activity = this.activity;
        activity.startActivity(new Intent(activity, MainActivity.class));
        // Finishing drops the tutorial, so Back from MainActivity does not return to it.
        activity.finish();
    }
}
