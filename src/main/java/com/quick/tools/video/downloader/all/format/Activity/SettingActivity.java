/*
 * Settings screen: it may open the custom browser ad, shows a native ad, and gives each row a
 * SettingClickListener whose action code picks what a tap does. Opening the how-to screen, opening
 * the history screen and leaving the screen all go through AdHandler interstitials. The real step
 * runs in the nested AdCallback classes' onClosed. Both the system back key and the toolbar back
 * button therefore pass through an ad before the screen closes.
 */
package com.quick.tools.video.downloader.all.format.Activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.quick.tools.video.downloader.all.format.AdsData.AdHandler;
import com.quick.tools.video.downloader.all.format.AdsData.CustomAd;
import com.quick.tools.video.downloader.all.format.AdsData.NativeAdManager;
import com.quick.tools.video.downloader.all.format.Browser.Activity.HistoryActivity;
import com.quick.tools.video.downloader.all.format.HowToDownload.Activity.HowToDownloadActivity;
import com.quick.tools.video.downloader.all.format.R;

public class SettingActivity extends AppCompatActivity {

    /**
     * Code 0 is the how-to row. SettingClickListener handles 1 to 4 as the other rows, and treats
     * any other value as back.
     */
    public static final int DEFAULT_CODE = 0;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings);
        // onCreate runs again when the activity is recreated, for example after a rotation, so
        // with this splash flag set the custom ad opens again each time.
        if (SplashActivity.showInterCustomOnCreate) {
            CustomAd.openBrowser(this);
        }

        LinearLayout adLayout = findViewById(R.id.adLayout);
        NativeAdManager.showNativeAd(this, adLayout, R.drawable.web_banner1);

        TextView textView = findViewById(R.id.tvTitle);
        // A marquee TextView scrolls only while selected, so this is what lets a long title move
        // if the layout sets marquee ellipsizing.
        textView.setSelected(true);
        textView.setText("Setting");



        ((ImageView) findViewById(R.id.back_btn)).setOnClickListener(new SettingClickListener(this,5));

        // Row codes as handled in SettingClickListener: 0 how-to, 1 history, 2 store page, 3
        // share, 4 privacy policy. The back button above passes 5, which lands in the default
        // branch and calls onBackPressed.
        findViewById(R.id.howToDownload).setOnClickListener(new SettingClickListener(this,DEFAULT_CODE));
        findViewById(R.id.llUrlHistory).setOnClickListener(new SettingClickListener(this,1));
        findViewById(R.id.llRateUs).setOnClickListener(new SettingClickListener(this,2));
        findViewById(R.id.llShareApp).setOnClickListener(new SettingClickListener(this,3));
        findViewById(R.id.llPrivacyPolicy).setOnClickListener(new SettingClickListener(this,4));


    }

    /**
     * Back does not finish here. The screen finishes only in FinishAdCallback.onClosed, so
     * leaving depends on AdHandler invoking that callback.
     */
    @Override
    public final void onBackPressed() {
        AdHandler.getInstance(this).showSecondaryInterstitial(this, new FinishAdCallback(this));
    }

    /**
     * Called after the interstitial closes. The how-to screen is started on top of settings, which
     * stays in the back stack.
     */
    static class HowToDownloadAdCallback implements AdHandler.AdCallback {
        public final SettingActivity activity;

        public HowToDownloadAdCallback(SettingActivity settingsActivity) {
            this.activity = settingsActivity;
        }

        @Override
        public final void onClosed() {
            Context context = this.activity;
            context.startActivity(new Intent(context, HowToDownloadActivity.class));
        }
    }

    /**
     * Called after the interstitial for action 1 closes. It opens the history screen and leaves
     * settings below it.
     */
    static class HistoryAdCallback implements AdHandler.AdCallback {
        public final SettingActivity activity;

        public HistoryAdCallback(SettingActivity settingsActivity) {
            this.activity = settingsActivity;
        }

        @Override
        public final void onClosed() {
            Context context = this.activity;
            context.startActivity(new Intent(context, HistoryActivity.class));
        }
    }

    /**
     * Finishes settings once the back interstitial closes. In this class, finish is called only
     * here.
     */
    static class FinishAdCallback implements AdHandler.AdCallback {
        public final SettingActivity activity;

        public FinishAdCallback(SettingActivity settingsActivity) {
            this.activity = settingsActivity;
        }

        @Override
        public final void onClosed() {
            this.activity.finish();
        }
    }
}
