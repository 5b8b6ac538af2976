package com.quick.tools.video.downloader.all.format.ExtraScreens;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.quick.tools.video.downloader.all.format.Activity.SplashActivity;
import com.quick.tools.video.downloader.all.format.AdsData.AdHandler;
import com.quick.tools.video.downloader.all.format.AdsData.CustomAd;
import com.quick.tools.video.downloader.all.format.AdsData.NativeAdManager;
import com.quick.tools.video.downloader.all.format.R;

/**
 * First screen in the chain. Next goes to ExtraScreen2Activity through an interstitial. Back
 * either opens ExitActivity or exits by double press.
 */
public class ExtraScreen1Activity extends AppCompatActivity {
    /**
     * Set by the first back press and cleared by ExtraScreen1Activity$3 after 2000 ms. A second
     * press inside that window exits.
     */
    public boolean backPressedOnce = false;
    public static final int DEFAULT_VALUE = 0;

    @Override
    public void onBackPressed() {
        if (SplashActivity.exitDialogNative.equals("show")) {
            AdHandler.getInstance(this).showSecondaryInterstitial(this, new ExtraScreen1Activity$2(this));
        }else {
            if (backPressedOnce) {
                // finishAffinity closes every activity of this task, not only this screen.
                finishAffinity();
            } else {
                backPressedOnce = true;
                Toast.makeText(this, "Press back again to exit", Toast.LENGTH_SHORT).show();

                // Reset backPressedOnce to false after 2 seconds
                new Handler().postDelayed(new ExtraScreen1Activity$3(this), 2000);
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
        findViewById(R.id.imgCross).setVisibility(SplashActivity.showCustomNativeScrn1 ? View.VISIBLE : View.GONE);
        if (SplashActivity.showGoogleNativeAct1) {
            NativeAdManager.showNativeAd(this, findViewById(R.id.frameNative), R.drawable.ad_unified);
        }
        // The cross reuses the back logic, so it also triggers the exit screen or the double-press
        // exit.
        findViewById(R.id.imgCross).setOnClickListener(v -> onBackPressed());
        findViewById(R.id.btn_next).setOnClickListener(new ExtraScreen1Activity$1(this));

    }
}
