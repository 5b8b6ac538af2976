package com.quick.tools.video.downloader.all.format.AdsData;

import android.app.Activity;
import android.view.View;

/**
 * Click handler for addFallbackAd's close view; forwards to openBrowser the same way.
 */
class CustomAd$2
implements View.OnClickListener {
    public final Activity activity;

    public CustomAd$2(Activity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        CustomAd.openBrowser(this.activity);
    }
}
