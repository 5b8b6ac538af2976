/*
 * Shows an interstitial when a hashtag is tapped, handing a HashtagDisplayActivity.CopyAdCallback
 * built from the activity and this tag to AdHandler.showInterstitial.
 */
package com.quick.tools.video.downloader.all.format.HashTag.Activity;

import android.view.View;

import com.quick.tools.video.downloader.all.format.AdsData.AdHandler;

public final class HashtagTagClickListener implements View.OnClickListener {

    public final HashtagDisplayActivity activity;
    public final String tag;

    public HashtagTagClickListener(HashtagDisplayActivity activity, String tag) {
        this.activity = activity;
        this.tag = tag;
    }

    @Override
    public final void onClick(View view) {
        AdHandler manager = AdHandler.getInstance(activity);
        // The tag used is the one fixed when this listener was built, not anything read from the
        // clicked view.
        manager.showInterstitial(activity, new HashtagDisplayActivity.CopyAdCallback(activity, tag));
    }
}
