package com.quick.tools.video.downloader.all.format.Activity;

import android.content.Context;
import android.content.Intent;

import com.quick.tools.video.downloader.all.format.AdsData.AdHandler;
import com.quick.tools.video.downloader.all.format.HowToDownload.Activity.HowToDownloadActivity;

/**
 * Interstitial callback for the how-to row. HowToDownloadActivity starts only once the ad flow
 * reports closed.
 */
class SettingActivity$1 implements AdHandler.AdCallback {
    public final SettingActivity activity;

    public SettingActivity$1(SettingActivity settingsActivity) {
        this.activity = settingsActivity;
    }

    @Override
    public final void onClosed() {
        Context context = this.activity;
        context.startActivity(new Intent(context, HowToDownloadActivity.class));
    }
}
