package com.quick.tools.video.downloader.all.format.ExtraScreens;

import android.view.View;

import com.quick.tools.video.downloader.all.format.AdsData.AdHandler;

/**
 * Next button handler. Navigation waits for the ad callback instead of starting the next screen
 * directly.
 */
class ExtraScreen1Activity$1 implements View.OnClickListener {
    public final ExtraScreen1Activity activity;

    public ExtraScreen1Activity$1(ExtraScreen1Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        AdHandler.getInstance(activity).showInterstitial(activity, new ExtraScreen1Activity$1$1(this));
    }
}
