package com.quick.tools.video.downloader.all.format.AdsData;

import android.app.Activity;
import android.widget.LinearLayout;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;

/**
 * On load failure, shows the fallback image banner in the same container, using the image id given
 * to showNativeAd.
 */
class NativeAdBannerManager$2 extends AdListener {
    public final Activity activity;
    public final LinearLayout layout;
    public final int imageResId;

    public NativeAdBannerManager$2(Activity activity, LinearLayout linearLayout, int imageResId) {
        this.activity = activity;
        this.layout = linearLayout;
        this.imageResId = imageResId;
    }

    @Override
    public final void onAdFailedToLoad(@androidx.annotation.NonNull LoadAdError loadAdError) {
        CustomAd.addFallbackAd(this.activity, this.layout, this.imageResId);

    }
}
