/*
 * First screen of a chain of ad-bearing screens. onCreate may open a custom-tab link, shows or
 * hides the cross button and loads a native ad into frameNative, all according to static flags
 * read from SplashActivity. Next shows an interstitial through AdHandler, and the callback's
 * onClosed starts ExtraScreen2Activity, leaving this screen on the back stack. Back, from the
 * system or from the cross button, either shows a secondary interstitial that leads to
 * ExitActivity, or falls back to a two-press exit guarded by backPressedOnce.
 */
package com.quick.tools.video.downloader.all.format.ExtraScreens;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.quick.tools.video.downloader.all.format.Activity.SplashActivity;
import com.quick.tools.video.downloader.all.format.AdsData.AdHandler;
import com.quick.tools.video.downloader.all.format.AdsData.CustomAd;
import com.quick.tools.video.downloader.all.format.AdsData.ExitActivity;
import com.quick.tools.video.downloader.all.format.AdsData.NativeAdManager;
import com.quick.tools.video.downloader.all.format.R;

public class ExtraScreen1Activity extends AppCompatActivity {
    /**
     * Set by the first back press and cleared by BackPressResetRunnable after 2000 ms. A second
     * press inside that window exits.
     */
    public boolean backPressedOnce = false;
    public static final int DEFAULT_VALUE = 0;

    @Override
    public void onBackPressed() {
        // The check is a case-sensitive compare with the literal, so any other value takes the
        // double-press path. This branch never reads or sets backPressedOnce.
        if (SplashActivity.exitDialogNative.equals("show")) {
            AdHandler.getInstance(this).showSecondaryInterstitial(this, new ExitAdCallback(this));
        }else {
            if (backPressedOnce) {
                // finishAffinity closes this activity and the ones below it in the task that share
                // its affinity, so the whole chain ends, not just this screen.
                finishAffinity();
            } else {
                // Example: a press at 0 ms sets the flag and a press at 1500 ms exits. A press at
                // 2500 ms finds the flag already reset and only shows the toast again.
                backPressedOnce = true;
                Toast.makeText(this, "Press back again to exit", Toast.LENGTH_SHORT).show();

                // Reset backPressedOnce to false after 2 seconds
                new Handler().postDelayed(new BackPressResetRunnable(this), 2000);
            }
        }
    }


    @SuppressLint("MissingInflatedId")
    @SuppressWarnings("deprecation")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.extra_screen1_layout);
        // Custom Ads
        if (SplashActivity.showInterCustomOnCreate) {
            CustomAd.openInCustomTab(this, SplashActivity.customLink1);
        }
        // Visibility follows showCustomNativeScrn1, but the listener below is set either way. A
        // GONE view takes no touches, so hiding it leaves only system back.
        findViewById(R.id.imgCross).setVisibility(SplashActivity.showCustomNativeScrn1 ? View.VISIBLE : View.GONE);
        if (SplashActivity.showGoogleNativeAct1) {
            NativeAdManager.showNativeAd(this, findViewById(R.id.frameNative), R.drawable.ad_unified);
        }
        findViewById(R.id.imgCross).setOnClickListener(v -> onBackPressed());
        findViewById(R.id.btn_next).setOnClickListener(new NextClickListener(this));

    }

    static class NextClickListener implements View.OnClickListener {
        public final ExtraScreen1Activity activity;

        public NextClickListener(ExtraScreen1Activity activity) {
            this.activity = activity;
        }

        @Override
        public void onClick(View v) {
            AdHandler.getInstance(activity).showInterstitial(activity, new NextAdCallback(this));
        }
    }

    static class NextAdCallback implements AdHandler.AdCallback {
        public final NextClickListener listener;

        public NextAdCallback(NextClickListener listener) {
            this.listener = listener;
        }

        @Override
        public void onClosed() {
            listener.activity.startActivity(new Intent(listener.activity, ExtraScreen2Activity.class));
        }
    }

    /**
     * Back-press callback, used only when exitDialogNative is "show". It opens ExitActivity without
     * finishing this screen.
     */
    static class ExitAdCallback implements AdHandler.AdCallback {
        public final ExtraScreen1Activity activity;

        public ExitAdCallback(ExtraScreen1Activity activity) {
            this.activity = activity;
        }

        @Override
        public void onClosed() {
            activity.startActivity(new Intent(activity, ExitActivity.class));
        }
    }

    static class BackPressResetRunnable implements Runnable {
        public final ExtraScreen1Activity activity;

        public BackPressResetRunnable(ExtraScreen1Activity activity) {
            this.activity = activity;
        }

        @Override
        public void run() {
            activity.backPressedOnce = false;
        }
    }
}
