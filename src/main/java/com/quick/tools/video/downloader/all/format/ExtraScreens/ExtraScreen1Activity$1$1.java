package com.quick.tools.video.downloader.all.format.ExtraScreens;

import android.content.Intent;

import com.quick.tools.video.downloader.all.format.AdsData.AdHandler;

/**
 * Starts ExtraScreen2Activity once the Next interstitial reports closed. This screen stays on the
 * back stack.
 */
class ExtraScreen1Activity$1$1 implements AdHandler.AdCallback {
    public final ExtraScreen1Activity$1 listener;

    public ExtraScreen1Activity$1$1(ExtraScreen1Activity$1 listener) {
        this.listener = listener;
    }

    @Override
    public void onClosed() {
        listener.activity.startActivity(new Intent(listener.activity, ExtraScreen2Activity.class));
    }
}
