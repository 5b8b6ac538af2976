package com.quick.tools.video.downloader.all.format.Activity;

import com.quick.tools.video.downloader.all.format.AdsData.AdHandler;

/**
 * Back-press callback. The settings screen finishes here rather than in onBackPressed.
 */
class SettingActivity$3 implements AdHandler.AdCallback {
    public final SettingActivity activity;

    public SettingActivity$3(SettingActivity settingsActivity) {
        this.activity = settingsActivity;
    }

    @Override
    public final void onClosed() {
        this.activity.finish();
    }
}
