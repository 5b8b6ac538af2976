package com.quick.tools.video.downloader.all.format.Activity;

import android.content.Context;
import android.content.Intent;

import com.quick.tools.video.downloader.all.format.AdsData.AdHandler;
import com.quick.tools.video.downloader.all.format.Browser.Activity.HistoryActivity;

/**
 * Same pattern for the URL history row. HistoryActivity starts from onClosed, after the
 * interstitial is dismissed.
 */
class SettingActivity$2 implements AdHandler.AdCallback {
    public final SettingActivity activity;

    public SettingActivity$2(SettingActivity settingsActivity) {
        this.activity = settingsActivity;
    }

    @Override
    public final void onClosed() {
        Context context = this.activity;
        context.startActivity(new Intent(context, HistoryActivity.class));
    }
}
