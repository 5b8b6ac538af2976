package com.quick.tools.video.downloader.all.format.ExtraScreens;

import android.view.View;

import com.quick.tools.video.downloader.all.format.AdsData.AdHandler;

/**
 * Next button handler. The move to ExtraScreen3Activity happens only inside the ad callback.
 */
class ExtraScreen2Activity$1 implements View.OnClickListener {
    public final ExtraScreen2Activity activity;

    public ExtraScreen2Activity$1(ExtraScreen2Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        AdHandler.getInstance(activity).showInterstitial(activity, new ExtraScreen2Activity$1$1(this));
    }
}
