/*
 * Binds an ExtraScreen4Activity to a click handler that opens SplashActivity.customLink5 through
 * CustomAd.openInCustomTab. The clicked view is ignored, and the activity captured at construction
 * supplies the context.
 */
package com.quick.tools.video.downloader.all.format.ExtraScreens;

import android.view.View;

import com.quick.tools.video.downloader.all.format.Activity.SplashActivity;
import com.quick.tools.video.downloader.all.format.AdsData.CustomAd;

/**
 * Click handler for ExtraScreen4Activity. Every mode value, including DEFAULT_VALUE, falls into
 * the same branch and opens customLink5.
 */
public final class ExtraScreen4ClickListener implements View.OnClickListener {
    public final int mode;
    public final ExtraScreen4Activity activity;

    /**
     * Both values go into final fields, so each listener instance stays tied to one activity and
     * one mode for its whole life.
     */
    public ExtraScreen4ClickListener(ExtraScreen4Activity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        ExtraScreen4Activity activity = this.activity;
        switch (mode) {
            case ExtraScreen4Activity.DEFAULT_VALUE:
            default: {
                CustomAd.openInCustomTab(activity, SplashActivity.customLink5);
                return;
            }
        }
    }
}
