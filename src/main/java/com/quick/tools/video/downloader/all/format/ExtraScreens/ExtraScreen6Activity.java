/*
 * Builds the sixth extra screen. It reuses the fifth screen's SplashActivity flags
 * (showInterCustomOnCreate, showCustomNativeScrn5 and showGoogleNativeAct5) to decide the
 * auto-opened tab, the downloader button and the native ad. The home button passes through
 * AdHandler's interstitial and then starts MainActivity, while back passes through the secondary
 * interstitial before finishing.
 */
package com.quick.tools.video.downloader.all.format.ExtraScreens;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.quick.tools.video.downloader.all.format.Activity.MainActivity;
import com.quick.tools.video.downloader.all.format.Activity.SplashActivity;
import com.quick.tools.video.downloader.all.format.AdsData.AdHandler;
import com.quick.tools.video.downloader.all.format.AdsData.CustomAd;
import com.quick.tools.video.downloader.all.format.AdsData.NativeAdManager;
import com.quick.tools.video.downloader.all.format.R;

public class ExtraScreen6Activity extends AppCompatActivity {
    public static final int DEFAULT_MODE = 0;

    /**
     * Finishing is deferred to the ad callback instead of happening immediately.
     */
    @Override
    public final void onBackPressed() {
        AdHandler.getInstance(this).showSecondaryInterstitial(
            this,
            () -> ExtraScreen6Activity.this.finish()
        );
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.extra_screen_6);

        if (SplashActivity.showInterCustomOnCreate) {
            CustomAd.openInCustomTab(this, SplashActivity.customLink5);
        }
        // Visibility follows showCustomNativeScrn5, but the listener is attached either way. It
        // opens customLink10, while the automatic tab above uses customLink5.
        findViewById(R.id.btnDownloader).setVisibility(SplashActivity.showCustomNativeScrn5 ? View.VISIBLE : View.GONE);
        findViewById(R.id.btnDownloader).setOnClickListener(v -> {
            CustomAd.openInCustomTab(
                ExtraScreen6Activity.this,
                SplashActivity.customLink10
            );
        });

        // A single small native ad is requested here, drawn with native_small_2. This screen fills
        // no native-banner container.
        if (SplashActivity.showGoogleNativeAct5) {
            NativeAdManager.showNativeAd(
                this,
                findViewById(R.id.native_container),
                R.drawable.native_small_2
            );
        }

        // MainActivity is started without finishing this screen, so this screen remains on the
        // back stack behind the new one.
        findViewById(R.id.btnHome).setOnClickListener(v -> {
            AdHandler.getInstance(ExtraScreen6Activity.this).showInterstitial(
                ExtraScreen6Activity.this,
                () -> ExtraScreen6Activity.this.startActivity(new Intent(ExtraScreen6Activity.this, MainActivity.class))
            );
        });
    }
}
