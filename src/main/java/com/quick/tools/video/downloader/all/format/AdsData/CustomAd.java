package com.quick.tools.video.downloader.all.format.AdsData;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.browser.customtabs.CustomTabsClient;

import com.quick.tools.video.downloader.all.format.Activity.SplashActivity;
import com.quick.tools.video.downloader.all.format.AdsData.Web.OpentabActivity;
import com.quick.tools.video.downloader.all.format.R;

/**
 * Static helpers for the app's own ads: opening the ad URL in a tab, and adding image banners with
 * a close control.
 */
public class CustomAd {


    /**
     * Binds to Chrome's Custom Tabs service; the tab opens from CustomAd$6 once connected. If the
     * bind fails, it returns false and nothing opens.
     */
    public static void openInCustomTab(Activity activity,String url) {

        CustomAd$5 callback = new CustomAd$5();


        CustomTabsClient.bindCustomTabsService(activity, "com.android.chrome", new CustomAd$6(callback, url, activity));
    }


    /**
     * With showWebViewTab set, the ad opens in OpentabActivity. Otherwise a Chrome custom tab shows
     * SplashActivity.qurekaLink.
     */
    public static void openBrowser(Activity activity){
        if(SplashActivity.showWebViewTab){
            activity.startActivity(new Intent(activity, OpentabActivity.class));
        }else {
            CustomAd$3 callback = new CustomAd$3();

            CustomTabsClient.bindCustomTabsService(activity, "com.android.chrome", new CustomAd$4(callback, activity));
        }


    }



    /**
     * Inflates without attaching, then adds explicitly. Each call appends another banner, so
     * repeated calls on one container stack them.
     */
    public static void addBannerAd(Activity activity, LinearLayout adContainer, int adBannerFallbackImageResource) {
        adContainer.setVisibility(View.VISIBLE);

        LayoutInflater inflater = LayoutInflater.from(activity);
        View bannerAdView = inflater.inflate(R.layout.banner, adContainer, false);

        ImageView adImage = bannerAdView.findViewById(R.id.bannerImage);

        adImage.setImageResource(adBannerFallbackImageResource);

        // The close control opens the browser ad through openBrowser; it does not remove the
        // banner.
        bannerAdView.findViewById(R.id.bannerClose).setOnClickListener(new CustomAd$1(activity));
        adContainer.addView(bannerAdView);


    }


    /**
     * Same flow as addBannerAd, using banner_ad_layout. Activity and container must be non-null,
     * since the container is used first.
     */
    public static void addFallbackAd(Activity activity, LinearLayout adContainer,int imageResource) {
        adContainer.setVisibility(View.VISIBLE);

        LayoutInflater inflater = LayoutInflater.from(activity);
        View bannerAdView = inflater.inflate(R.layout.banner_ad_layout, adContainer, false);


        ImageView adImage = bannerAdView.findViewById(R.id.adImage);
        adImage.setImageResource(imageResource);

        bannerAdView.findViewById(R.id.adClose).setOnClickListener(new CustomAd$2(activity));

        adContainer.addView(bannerAdView);



    }





}
