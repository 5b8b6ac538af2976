/*
 * Hosts two download tabs, completed and in progress, swapping fragments into a shared container.
 * onCreate starts on the completed tab with matching icons and wires each tab icon to a
 * DownloadedTabClickListener carrying index 0 or 1. That listener updates the public icon fields
 * and calls replaceFragment after an interstitial callback.
 */
package com.quick.tools.video.downloader.all.format.Download.Activity;

import android.os.Bundle;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.quick.tools.video.downloader.all.format.Activity.SplashActivity;
import com.quick.tools.video.downloader.all.format.AdsData.AdHandler;
import com.quick.tools.video.downloader.all.format.AdsData.CustomAd;
import com.quick.tools.video.downloader.all.format.Browser.Fragment.CompleteFragment;
import com.quick.tools.video.downloader.all.format.R;

public class DownloadedActivity extends AppCompatActivity {
     @Override
    public final void onBackPressed() {
        // The back key never calls super, so entries pushed by replaceFragment are never popped
        // this way; the activity finishes once the ad callback runs.
        AdHandler.getInstance(this).
                showSecondaryInterstitial(this, () -> {
                    finish();
                });
    }


    /**
     * Public because DownloadedTabClickListener swaps these icons directly to mark the selected
     * tab.
     */
    public ImageView tabIconOne;
    public ImageView tabIconTwo;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_downloaded);
        if (SplashActivity.showInterCustomOnCreate) {
            CustomAd.openBrowser(this);
        }

        findViewById(R.id.btnBack).setOnClickListener(view -> {
            onBackPressed();
        });

        tabIconOne = findViewById(R.id.tab_icon_one);
        tabIconTwo = findViewById(R.id.tab_icon_two);

        // Initial icon state must match the fragment shown next, the completed tab at index 0.
        tabIconOne.setImageResource(R.drawable.tab_icon_one_selected);
        tabIconTwo.setImageResource(R.drawable.tab_icon_two);

        replaceFragment(new CompleteFragment());


        tabIconOne.setOnClickListener(new DownloadedTabClickListener(this, 0));

        tabIconTwo.setOnClickListener(new DownloadedTabClickListener(this, 1));


    }


    /**
     * Every call, including the first in onCreate, replaces whatever is in container2 and pushes a
     * back stack entry.
     */
    public final void replaceFragment(Fragment someFragment) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.container2, someFragment);
        // Add to the back stack with no name
        transaction.addToBackStack(null);

        transaction.commit();
    }




}
