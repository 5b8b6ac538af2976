package com.quick.tools.video.downloader.all.format.ExtraScreens;

import android.content.Intent;

import com.quick.tools.video.downloader.all.format.AdsData.AdHandler;
import com.quick.tools.video.downloader.all.format.AdsData.ExitActivity;

/**
 * Back-press callback, used only when exitDialogNative is "show". It opens ExitActivity without
 * finishing this screen.
 */
class ExtraScreen1Activity$2 implements AdHandler.AdCallback {
    public final ExtraScreen1Activity activity;

    public ExtraScreen1Activity$2(ExtraScreen1Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClosed() {
        activity.startActivity(new Intent(activity, ExitActivity.class));
    }
}
