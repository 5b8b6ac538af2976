package com.quick.tools.video.downloader.all.format.ExtraScreens;

import android.view.View;

import com.quick.tools.video.downloader.all.format.Activity.SplashActivity;
import com.quick.tools.video.downloader.all.format.AdsData.CustomAd;

/**
 * Click handler for ExtraScreen5Activity. Any mode value reaches the default branch and opens
 * customLink10, so the 0 and 1 passed in behave alike.
 */
public final class ExtraScreen5ClickListener implements View.OnClickListener {
    public final int mode;
    public final ExtraScreen5Activity activity;

    public ExtraScreen5ClickListener(ExtraScreen5Activity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        ExtraScreen5Activity activity = this.activity;
        switch (mode) {
            case ExtraScreen5Activity.DEFAULT_MODE:
            default: {
                CustomAd.openInCustomTab(activity, SplashActivity.customLink10);
                return;
            }
        }
    }
}
