/*
 * Steps the activity's ViewPager2 forward one page per tap of the nav button. Past the last step
 * it shows an interstitial, and its OpenMainAdCallback opens the main screen.
 */
package com.quick.tools.video.downloader.all.format.HowToDownload.Activity;

import android.view.View;

import com.quick.tools.video.downloader.all.format.AdsData.AdHandler;
import com.quick.tools.video.downloader.all.format.HowToDownload.Adapter.SlidePagerAdapter;

public final class HowToDownloadNavClickListener implements View.OnClickListener {

    public final HowToDownloadActivity activity;
    public final SlidePagerAdapter adapter;

    public HowToDownloadNavClickListener(HowToDownloadActivity activity, SlidePagerAdapter adapter) {
        this.activity = activity;
        this.adapter = adapter;
    }

    @Override
    public final void onClick(View view) {
        HowToDownloadActivity activity = this.activity;
        int current = activity.viewPager.getCurrentItem();
        // Move to the next slide; after the last one, open the main screen
        if (current < 2) {
            activity.viewPager.setCurrentItem(activity.viewPager.getCurrentItem() + 1);
        } else {
            AdHandler manager = AdHandler.getInstance(activity);
            manager.showInterstitial(activity, new HowToDownloadActivity.OpenMainAdCallback(activity));
        }
    }
}
