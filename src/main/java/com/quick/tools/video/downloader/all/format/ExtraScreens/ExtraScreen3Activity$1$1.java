package com.quick.tools.video.downloader.all.format.ExtraScreens;

import android.content.Intent;

import com.quick.tools.video.downloader.all.format.AdsData.AdHandler;

/**
 * Starts ExtraScreen4Activity once the Next interstitial reports closed. This screen stays on the
 * back stack.
 */
class ExtraScreen3Activity$1$1 implements AdHandler.AdCallback {
    public final ExtraScreen3Activity$1 listener;

    public ExtraScreen3Activity$1$1(ExtraScreen3Activity$1 listener) {
        this.listener = listener;
    }

    @Override
    public void onClosed() {
        listener.activity.startActivity(new Intent(listener.activity, ExtraScreen4Activity.class));
    }
}
