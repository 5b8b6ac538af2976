package com.quick.tools.video.downloader.all.format.ExtraScreens;

import android.view.View;

import com.quick.tools.video.downloader.all.format.AdsData.AdHandler;

/**
 * Next button handler. The move to ExtraScreen4Activity happens only inside the ad callback.
 */
class ExtraScreen3Activity$1 implements View.OnClickListener {
    public final ExtraScreen3Activity activity;

    public ExtraScreen3Activity$1(ExtraScreen3Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        AdHandler.getInstance(activity).showInterstitial(activity, new ExtraScreen3Activity$1$1(this));
    }
}
