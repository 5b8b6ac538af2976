package com.quick.tools.video.downloader.all.format.Activity;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.appopen.AppOpenAd;
import com.quick.tools.video.downloader.all.format.AdsData.ApiClient;
import com.quick.tools.video.downloader.all.format.ExtraScreens.ExtraScreen1Activity;
import com.quick.tools.video.downloader.all.format.R;

import java.util.HashMap;
import java.util.Map;

/**
 * Launcher screen. It asks the settings server for the app's settings; SplashActivity$4 parses
 * them into the static fields below, which every other screen reads, and then picks how the splash
 * moves on.
 */
public class SplashActivity extends AppCompatActivity {

    // google section
    public static String interAdUnitId;
    public static String nativeAdUnitId;
    public static String nativeAdUnitId2;
    public static String appOpenId;

    // other_settings section
    public static boolean fullScreenNavigation = false;
    public static boolean continueScreen = false;
    public static String qurekaLink;
    public static String privacyLink;
    public static String adaptiveBannerId;
    public static String rewardInterstitialId;
    public static boolean showWebViewTab = false;
    /** Milliseconds before the close button of the in-app ad page shows. */
    public static int closeQurekaTimer = 5000;
    public static boolean showInterCustomOnCreate = false;
    public static boolean showInterFailCustom = false;
    public static boolean showAdaptiveBanner = false;
    public static boolean showBannerAds = false;
    public static boolean showGoogleNativeBanerAct4 = false;
    public static boolean showGoogleNativeBanerAct5 = false;
    public static boolean showGoogleNativeBanerAct10 = false;
    public static boolean showGoogleNativeAct1 = false;
    public static boolean showGoogleNativeAct2 = false;
    public static boolean showGoogleNativeAct3 = false;
    public static boolean showGoogleNativeAct4 = false;
    public static boolean showGoogleNativeAct5 = false;
    public static boolean showCustomNativeScrn1 = false;
    public static boolean showCustomNativeScrn2 = false;
    public static boolean showCustomNativeScrn3 = false;
    public static boolean showCustomNativeScrn4 = false;
    public static boolean showCustomNativeScrn5 = false;
    public static boolean showCustomBannerScrn4 = false;
    public static boolean showCustomBannerScrn5 = false;
    public static boolean showCustomBannerScrn10 = false;
    public static String customLink1;
    public static String customLink2;
    public static String customLink4;
    public static String customLink5;
    public static String customLink10;

    // ads_settings section
    public static boolean nativeLoadingPreload = false;
    public static String bottomBannerAd = "hide";
    public static String allScreenNative = "hide";
    public static String exitDialogNative = "hide";
    public static String nativeButtonText = "default";
    public static String nativeTextColor = "#212121";
    public static String nativeButtonBackground = "#1565C0";
    public static String nativeButtonTextColor = "#FFFFFF";
    public static int interInterval = 0;
    public static int backClickInter = 0;
    public static boolean interPreload = false;
    public static boolean alternateApp = false;
    public static String appOpenSplashAds = "";

    // Settings no server section carries
    public static boolean exitAdEnabled = false;
    public static boolean nativeAdsEnabled = true;
    public static boolean nextButtonEnabled = true;

    // splash ad state
    public static String adUnitId;
    public static AppOpenAd.AppOpenAdLoadCallback appOpenLoadCallback;
    public static FullScreenContentCallback fullScreenCallback;

    public AdRequest adRequest;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        adRequest = new AdRequest.Builder().build();

        Map<String, Object> params = new HashMap<>();
        ApiClient.getApiService(this).postManage(params).enqueue(new SplashActivity$4(this));
    }

    /**
     * Leaves the splash for the extra screens when the settings turn them on, else for the main
     * screen.
     */
    public void openNextScreen() {
        if (isFinishing()) {
            return;
        }
        startActivity(new Intent(this, fullScreenNavigation ? ExtraScreen1Activity.class : MainActivity.class));
        finish();
    }
}
