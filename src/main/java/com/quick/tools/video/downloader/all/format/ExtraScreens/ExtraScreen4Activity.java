package com.quick.tools.video.downloader.all.format.ExtraScreens;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.FullScreenContentCallback;
import com.quick.tools.video.downloader.all.format.Activity.SplashActivity;
import com.quick.tools.video.downloader.all.format.AdsData.AdHandler;
import com.quick.tools.video.downloader.all.format.AdsData.CustomAd;
import com.quick.tools.video.downloader.all.format.AdsData.NativeAdBannerManager;
import com.quick.tools.video.downloader.all.format.AdsData.NativeAdManager;
import com.quick.tools.video.downloader.all.format.R;

/**
 * Fourth screen. One of eight images must be picked before Next continues to ExtraScreen5Activity.
 * Yes/No buttons and two native ad slots are toggled by SplashActivity flags.
 */
public class ExtraScreen4Activity extends AppCompatActivity {
    public static final int DEFAULT_VALUE = 0;
    public ImageView option1Image, option2Image, option3Image, option4Image, option5Image,
            option6Image, option7Image, option8Image;
    /**
     * -1 means nothing is picked. ExtraScreen4Activity$2 to $9 set 1 to 8, and
     * ExtraScreen4Activity$1 blocks Next while the value is still -1.
     */
    public int selectedOption = -1;

    @Override
    public void onBackPressed() {
        FullScreenContentCallback callback = SplashActivity.fullScreenCallback;
        AdHandler.getInstance(this).showSecondaryInterstitial(this, new ExtraScreen4Activity$10(this));
    }


    @SuppressLint("MissingInflatedId")
    @SuppressWarnings("deprecation")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.extra_screen4_layout);
        // Custom Ads
        if (SplashActivity.showInterCustomOnCreate) {
            CustomAd.openInCustomTab(this, SplashActivity.customLink4);
        }
        findViewById(R.id.Btn_Yes).setVisibility(SplashActivity.showCustomNativeScrn4 ? View.VISIBLE : View.GONE);
        findViewById(R.id.Btn_No).setVisibility(SplashActivity.showCustomBannerScrn4 ? View.VISIBLE : View.GONE);
        findViewById(R.id.Btn_No).setOnClickListener(new ExtraScreen4ClickListener(this, 0));
        // Yes and No share one listener type and are told apart by the second argument: 0 for No,
        // 1 for Yes.
        findViewById(R.id.Btn_Yes).setOnClickListener(new ExtraScreen4ClickListener(this, 1));
        if (SplashActivity.showGoogleNativeAct4) {
            // The cast requires frameNative to be a LinearLayout in extra_screen4_layout. Any
            // other container type throws ClassCastException here.
            NativeAdManager.showNativeAd(this, (LinearLayout) findViewById(R.id.frameNative), R.drawable.ad_unified_large);
        }
        if (SplashActivity.showGoogleNativeBanerAct4) {
            NativeAdBannerManager.showNativeAd(this, findViewById(R.id.frameNativeBanner), R.drawable.ad_admob_banner_layout);
        }

        findViewById(R.id.tv_next).setOnClickListener(new ExtraScreen4Activity$1(this));

        // The selection handlers repaint all eight fields on every tap. So every id must exist in
        // the layout, or the first tap throws NullPointerException.
        option1Image = findViewById(R.id.imageView11);
        option2Image = findViewById(R.id.imageView22);
        option3Image = findViewById(R.id.imageView33);
        option4Image = findViewById(R.id.imageView44);
        option5Image = findViewById(R.id.imageView55);
        option6Image = findViewById(R.id.imageView66);
        option7Image = findViewById(R.id.imageView77);
        option8Image = findViewById(R.id.imageView88);

        option1Image.setOnClickListener(new ExtraScreen4Activity$2(this));
        option2Image.setOnClickListener(new ExtraScreen4Activity$3(this));
        option3Image.setOnClickListener(new ExtraScreen4Activity$4(this));
        option4Image.setOnClickListener(new ExtraScreen4Activity$5(this));
        option5Image.setOnClickListener(new ExtraScreen4Activity$6(this));
        option6Image.setOnClickListener(new ExtraScreen4Activity$7(this));
        option7Image.setOnClickListener(new ExtraScreen4Activity$8(this));
        option8Image.setOnClickListener(new ExtraScreen4Activity$9(this));
    }
}
