/*
 * Exit confirmation screen that may open the custom ad and shows a native banner from
 * NativeAdBannerManager. The close button and the back key both only finish this screen, returning
 * to whatever started it. Exit All calls finishAffinity, which also finishes the activities below
 * this one in the current task that share its affinity.
 */
package com.quick.tools.video.downloader.all.format.AdsData;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.quick.tools.video.downloader.all.format.Activity.SplashActivity;
import com.quick.tools.video.downloader.all.format.R;

public class ExitActivity extends AppCompatActivity {
    /**
     * Stored as fields so onCreate can attach listeners to them; no other code in this class reads
     * them.
     */
    public TextView closeButton, exitAllButton;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_exit);


        // Uses the same splash flag as the settings screen, so the custom ad opens each time this
        // screen is created.
        if (SplashActivity.showInterCustomOnCreate) {
            CustomAd.openBrowser(this);
        }

        LinearLayout adLayout = findViewById(R.id.adLayout);
        // native_fallback_exit is the image NativeAdBannerManager shows when no preloaded ad is
        // cached or an on-demand load fails.
        NativeAdBannerManager.showNativeAd(this, adLayout, R.drawable.native_fallback_exit);

        closeButton = findViewById(R.id.tv_close);
        exitAllButton = findViewById(R.id.txtExitAll);

        // Handle Close Button Click
        closeButton.setOnClickListener(new CloseClickListener(this));

        // Handle Exit All Button Click
        exitAllButton.setOnClickListener(new ExitAllClickListener(this));
    }

    @Override
    public final void onBackPressed() {
        // Back finishes this screen directly, with no interstitial.
        finish();
    }

    static class CloseClickListener implements View.OnClickListener {
        public final ExitActivity exitActivity;

        public CloseClickListener(ExitActivity exitActivity) {
            this.exitActivity = exitActivity;
        }

        @Override
        public final void onClick(View view) {
            this.exitActivity.finish();
        }
    }

    static class ExitAllClickListener implements View.OnClickListener {
        public final ExitActivity exitActivity;

        public ExitAllClickListener(ExitActivity exitActivity) {
            this.exitActivity = exitActivity;
        }

        @Override
        public final void onClick(View view) {
            this.exitActivity.finishAffinity();
        }
    }
}
