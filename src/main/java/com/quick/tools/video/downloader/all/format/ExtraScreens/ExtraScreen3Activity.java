/*
 * Third screen of the chain, built like ExtraScreen2Activity: it may open customLink2 in a custom
 * tab, and it applies the screen-3 flags to the cross button and to a native ad drawn with
 * ad_unified_small_2. Next shows an interstitial, and the callback's onClosed starts
 * ExtraScreen4Activity while this screen stays beneath it. Back, from the system or from the cross
 * button, shows a secondary interstitial, and FinishAdCallback then finishes only this screen.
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

public class ExtraScreen3Activity extends AppCompatActivity {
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
        setContentView(R.layout.extra_screen3_layout);
        // Custom Ads
        if (SplashActivity.showInterCustomOnCreate) {
            CustomAd.openInCustomTab(this, SplashActivity.customLink2);
        }
        findViewById(R.id.imgCross).setVisibility(SplashActivity.showCustomNativeScrn3 ? View.VISIBLE : View.GONE);
        // The cross button calls onBackPressed, so it shows the same secondary interstitial before
        // the screen closes.
        findViewById(R.id.imgCross).setOnClickListener(v -> onBackPressed());
        if (SplashActivity.showGoogleNativeAct3) {
            NativeAdManager.showNativeAd(this, findViewById(R.id.frameNative), R.drawable.ad_unified_small_2);
        }

        findViewById(R.id.btn_next).setOnClickListener(new NextClickListener(this));

    }

    static class NextClickListener implements View.OnClickListener {
        public final ExtraScreen3Activity activity;

        public NextClickListener(ExtraScreen3Activity activity) {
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
            // No finish here, so leaving screen 4 with back returns to this screen.
            listener.activity.startActivity(new Intent(listener.activity, ExtraScreen4Activity.class));
        }
    }

    static class FinishAdCallback implements AdHandler.AdCallback {
        public final ExtraScreen3Activity activity;

        public FinishAdCallback(ExtraScreen3Activity activity) {
            this.activity = activity;
        }

        @Override
        public void onClosed() {
            // Closes this screen alone. Screens 1 and 2 stay on the back stack.
            activity.finish();
        }
    }
}
