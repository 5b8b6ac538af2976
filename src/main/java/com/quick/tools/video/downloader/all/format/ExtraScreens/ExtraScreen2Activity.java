/*
 * Second screen of the chain, built like ExtraScreen1Activity but using customLink2, the screen-2
 * flags and a smaller native ad layout. Next shows an interstitial, and the callback's onClosed
 * starts ExtraScreen3Activity without finishing this screen. Back, from the system or from the
 * cross button, shows a secondary interstitial, and FinishAdCallback then finishes this screen so
 * the previous one shows again.
 */
package com.quick.tools.video.downloader.all.format.ExtraScreens;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.quick.tools.video.downloader.all.format.Activity.SplashActivity;
import com.quick.tools.video.downloader.all.format.AdsData.AdHandler;
import com.quick.tools.video.downloader.all.format.AdsData.CustomAd;
import com.quick.tools.video.downloader.all.format.AdsData.NativeAdManager;
import com.quick.tools.video.downloader.all.format.R;

public class ExtraScreen2Activity extends AppCompatActivity {
    public static final int DEFAULT_VALUE = 0;

    @Override
    public void onBackPressed() {
        // Back never finishes directly here. FinishAdCallback calls finish from onClosed.
        AdHandler.getInstance(this).showSecondaryInterstitial(this, new FinishAdCallback(this));
    }


    @SuppressLint("MissingInflatedId")
    @SuppressWarnings("deprecation")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.extra_screen2_layout);
        // Custom Ads
        if (SplashActivity.showInterCustomOnCreate) {
            CustomAd.openInCustomTab(this, SplashActivity.customLink2);
        }
        findViewById(R.id.imgCross).setVisibility(SplashActivity.showCustomNativeScrn2 ? View.VISIBLE : View.GONE);
        // The cross button reuses onBackPressed, so it follows the same ad-then-finish path as
        // system back.
        findViewById(R.id.imgCross).setOnClickListener(v -> onBackPressed());
        if (SplashActivity.showGoogleNativeAct2) {
            NativeAdManager.showNativeAd(this, findViewById(R.id.frameNative), R.drawable.ad_unified_small);
        }

        findViewById(R.id.btn_next).setOnClickListener(new NextClickListener(this));

    }

    static class NextClickListener implements View.OnClickListener {
        public final ExtraScreen2Activity activity;

        public NextClickListener(ExtraScreen2Activity activity) {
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
            // Reaches the activity through the listener that created this callback. This screen
            // stays on the stack beneath screen 3.
            listener.activity.startActivity(new Intent(listener.activity, ExtraScreen3Activity.class));
        }
    }

    static class FinishAdCallback implements AdHandler.AdCallback {
        public final ExtraScreen2Activity activity;

        public FinishAdCallback(ExtraScreen2Activity activity) {
            this.activity = activity;
        }

        @Override
        public void onClosed() {
            // finish removes only this screen. Unlike screen 1, there is no double-press window
            // and no finishAffinity.
            activity.finish();
        }
    }
}
