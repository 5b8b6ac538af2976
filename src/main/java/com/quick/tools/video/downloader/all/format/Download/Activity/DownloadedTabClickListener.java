/*
 * Handles a tap on one of the two tab icons in DownloadedActivity. The index given at construction
 * picks the tab: 0 for completed downloads, anything else for in progress. For either tab it asks
 * AdHandler to show an interstitial and, inside the callback, sets the selected and unselected
 * icons and replaces the fragment through the activity.
 */
package com.quick.tools.video.downloader.all.format.Download.Activity;

import android.view.View;

import com.quick.tools.video.downloader.all.format.AdsData.AdHandler;
import com.quick.tools.video.downloader.all.format.Browser.Fragment.CompleteFragment;
import com.quick.tools.video.downloader.all.format.Browser.Fragment.FragmentProgress;
import com.quick.tools.video.downloader.all.format.R;

public final class DownloadedTabClickListener implements View.OnClickListener {

    // The position of the tab in the tab bar
    public final int tabIndex;
    /**
     * Target whose public icon fields and replaceFragment method the click updates.
     */
    public final DownloadedActivity activity;

    public DownloadedTabClickListener(DownloadedActivity activity, int tabIndex) {
        this.tabIndex = tabIndex;
        this.activity = activity;
    }
    @Override
    public final void onClick(View view) {


        // Only 0 selects the completed tab; every other index, not only 1, falls through to the
        // progress tab.
        if (tabIndex == 0) {

            // Icon and fragment changes sit inside the callback, so the tab switches only when
            // AdHandler invokes it; a fresh fragment is created on each tap.
            AdHandler.getInstance(activity).
                    showInterstitial(activity, () -> {
                        activity.tabIconOne.setImageResource(R.drawable.tab_icon_one_selected);
                        activity.tabIconTwo.setImageResource(R.drawable.tab_icon_two);
                        activity.replaceFragment(new CompleteFragment());
                    });

        } else {

            AdHandler.getInstance(activity).
                    showInterstitial(activity, () -> {
                        activity.tabIconOne.setImageResource(R.drawable.tab_icon_one);
                        activity.tabIconTwo.setImageResource(R.drawable.tab_icon_two_selected);
                        activity.replaceFragment(new FragmentProgress());
                    });
        }
    }



}
