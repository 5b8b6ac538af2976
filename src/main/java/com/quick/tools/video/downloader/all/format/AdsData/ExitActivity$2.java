package com.quick.tools.video.downloader.all.format.AdsData;

import android.view.View;

/**
 * finishAffinity closes this activity and every activity below it with the same affinity.
 */
class ExitActivity$2 implements View.OnClickListener {
    public final ExitActivity exitActivity;

    public ExitActivity$2(ExitActivity exitActivity) {
        this.exitActivity = exitActivity;
    }

    @Override
    public final void onClick(View view) {
        this.exitActivity.finishAffinity();
    }
}
