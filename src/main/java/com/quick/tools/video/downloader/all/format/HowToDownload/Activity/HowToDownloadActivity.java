/*
 * Hosts the how-to slides: a ViewPager2 filled by SlidePagerAdapter, a worm-dots indicator tied to
 * that pager, and a nav button handled by HowToDownloadNavClickListener. Both ways out go through
 * ads. Back shows the secondary interstitial, whose FinishAdCallback just closes this screen. The
 * nav button's last step uses OpenMainAdCallback to start MainActivity and then finish.
 */
package com.quick.tools.video.downloader.all.format.HowToDownload.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager2.widget.ViewPager2;

import com.quick.tools.video.downloader.all.format.Activity.MainActivity;
import com.quick.tools.video.downloader.all.format.AdsData.AdHandler;
import com.quick.tools.video.downloader.all.format.HowToDownload.Adapter.SlidePagerAdapter;
import com.quick.tools.video.downloader.all.format.R;
import com.tbuonomo.viewpagerdotsindicator.WormDotsIndicator;

public class HowToDownloadActivity extends AppCompatActivity {
    /**
     * This is public so the nav listener can read and move the current page.
     */
    public ViewPager2 viewPager;
    public TextView skipButton;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_how_to_download);
        viewPager = findViewById(R.id.view_pager);
        WormDotsIndicator tabBar = findViewById(R.id.worm_dots_indicator);
        skipButton = findViewById(R.id.nav_button);
        SlidePagerAdapter adapter = new SlidePagerAdapter(this);
        viewPager.setAdapter(adapter);
        // The indicator is bound after the adapter is set, so it sees the pager's pages.
        tabBar.setViewPager2(viewPager);
        skipButton.setOnClickListener(new HowToDownloadNavClickListener(this, adapter));
    }

    @Override
    public final void onBackPressed() {
        AdHandler manager = AdHandler.getInstance(this);
        // super.onBackPressed is not called, so the screen closes only when FinishAdCallback's
        // onClosed runs.
        manager.showSecondaryInterstitial(this, new FinishAdCallback(this));
    }

    static class OpenMainAdCallback implements AdHandler.AdCallback {

        public final HowToDownloadActivity activity;

        public OpenMainAdCallback(HowToDownloadActivity activity) {
            this.activity = activity;
        }

        @Override
        public final void onClosed() {
            HowToDownloadActivity activity = this.activity;
            activity.startActivity(new Intent(activity, MainActivity.class));
            // Finishing after starting MainActivity drops the slides from the back stack, so back
            // from the main screen does not return here.
            activity.finish();
        }
    }

    static class FinishAdCallback implements AdHandler.AdCallback {

        public final HowToDownloadActivity activity;

        public FinishAdCallback(HowToDownloadActivity activity) {
            this.activity = activity;
        }

        @Override
        public final void onClosed() {
            activity.finish();
        }
    }
}
