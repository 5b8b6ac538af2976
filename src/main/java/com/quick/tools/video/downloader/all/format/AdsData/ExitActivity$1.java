package com.quick.tools.video.downloader.all.format.AdsData;

import android.view.View;

/**
 * Finishes only this screen, leaving the rest of the back stack.
 */
class ExitActivity$1 implements View.OnClickListener {
    public final ExitActivity exitActivity;

    public ExitActivity$1(ExitActivity exitActivity) {
        this.exitActivity = exitActivity;
    }

    @Override
    public final void onClick(View view) {
        this.exitActivity.finish();
    }
}
