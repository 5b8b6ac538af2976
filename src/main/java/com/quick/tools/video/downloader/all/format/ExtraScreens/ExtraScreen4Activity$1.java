package com.quick.tools.video.downloader.all.format.ExtraScreens;

import android.view.View;
import android.widget.Toast;

import com.quick.tools.video.downloader.all.format.AdsData.AdHandler;

/**
 * Next handler. The interstitial, and with it the move to ExtraScreen5Activity, runs only after an
 * image has been picked.
 */
class ExtraScreen4Activity$1 implements View.OnClickListener {
    public final ExtraScreen4Activity activity;

    public ExtraScreen4Activity$1(ExtraScreen4Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.selectedOption != -1) {
            AdHandler.getInstance(activity).showInterstitial(activity, new ExtraScreen4Activity$1$1(this));
        } else {
            // Nothing picked yet: no ad is shown and the user stays on this screen.
            Toast.makeText(activity, "Please select one item...", Toast.LENGTH_SHORT).show();
        }
    }
}
