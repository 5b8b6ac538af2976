package com.quick.tools.video.downloader.all.format.AdsData;

import android.app.Activity;
import android.view.View;

/**
 * Click handler for addBannerAd's close view; forwards to openBrowser with the captured activity.
 */
class CustomAd$1
implements View.OnClickListener {
    public final Activity activity;

    public CustomAd$1(Activity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        CustomAd.openBrowser(this.activity);
    }
}
