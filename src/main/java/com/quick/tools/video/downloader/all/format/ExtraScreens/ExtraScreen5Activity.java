/*
 * Builds the fifth extra screen. onCreate inflates extra_screen_5, then reads static flags on
 * SplashActivity to decide three things: whether to auto-open a custom tab, which of two custom-ad
 * buttons to show, and whether to fill the native and native-banner containers. Moving forward
 * passes through AdHandler's interstitial before starting ExtraScreen6Activity, and going back
 * passes through the secondary interstitial before finishing. The flags are read when the screen
 * is created, so changing them later does not update a screen that already exists.
 */
package com.quick.tools.video.downloader.all.format.ExtraScreens;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.quick.tools.video.downloader.all.format.Activity.SplashActivity;
import com.quick.tools.video.downloader.all.format.AdsData.AdHandler;
import com.quick.tools.video.downloader.all.format.AdsData.CustomAd;
import com.quick.tools.video.downloader.all.format.AdsData.NativeAdBannerManager;
import com.quick.tools.video.downloader.all.format.AdsData.NativeAdManager;
import com.quick.tools.video.downloader.all.format.R;

public class ExtraScreen5Activity extends AppCompatActivity {
    public static final int DEFAULT_MODE = 0;

    /**
     * The activity is finished from the callback rather than directly, so closing waits on
     * AdHandler calling it back.
     */
    @Override
    public final void onBackPressed() {
        AdHandler.getInstance(this).showSecondaryInterstitial(
            this,
            () -> ExtraScreen5Activity.this.finish()
        );
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.extra_screen_5);

        // The automatic tab uses customLink5, not the customLink10 that this screen's buttons
        // open.
        if (SplashActivity.showInterCustomOnCreate) {
            CustomAd.openInCustomTab(this, SplashActivity.customLink5);
        }
        // Each button's visibility comes from its own flag. A GONE button takes no layout space,
        // yet it still gets the listener attached below.
        if (SplashActivity.showCustomNativeScrn5) {
            findViewById(R.id.btnContinue).setVisibility(View.VISIBLE);
        } else {
            findViewById(R.id.btnContinue).setVisibility(View.GONE);
        }
        if (SplashActivity.showCustomBannerScrn5) {
            findViewById(R.id.btnBannerAd).setVisibility(View.VISIBLE);
        } else {
            findViewById(R.id.btnBannerAd).setVisibility(View.GONE);
        }
        // The mode argument, 0 or 1, does not change behaviour. Both buttons open
        // customLink10.
        findViewById(R.id.btnBannerAd).setOnClickListener(new ExtraScreen5ClickListener(this, 0));
        findViewById(R.id.btnContinue).setOnClickListener(new ExtraScreen5ClickListener(this, 1));

        if (SplashActivity.showGoogleNativeAct5) {
            NativeAdManager.showNativeAd(
                this,
                findViewById(R.id.native_container),
                R.drawable.native_small
            );
        }
        if (SplashActivity.showGoogleNativeBanerAct5) {
            NativeAdBannerManager.showNativeAd(
                this,
                findViewById(R.id.native_banner_container),
                R.drawable.native_ad_layout_banner
            );
        }

        // The next screen is started from the ad callback, and this activity is not finished, so
        // it stays on the back stack beneath ExtraScreen6Activity.
        findViewById(R.id.btn_next).setOnClickListener(v ->
            AdHandler.getInstance(ExtraScreen5Activity.this).showInterstitial(
                ExtraScreen5Activity.this,
                () -> ExtraScreen5Activity.this.startActivity(
                    new Intent(ExtraScreen5Activity.this, ExtraScreen6Activity.class)
                )
            )
        );
    }
}
