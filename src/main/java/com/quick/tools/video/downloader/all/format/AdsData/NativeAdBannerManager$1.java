package com.quick.tools.video.downloader.all.format.AdsData;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.google.android.gms.ads.nativead.NativeAd;
import com.quick.tools.video.downloader.all.format.R;

/**
 * On-demand load success: inflates layout_hd_ad, appends it to the container and binds the ad to
 * its template.
 */
class NativeAdBannerManager$1 implements NativeAd.OnNativeAdLoadedListener {
    public final Activity activity;
    public final LinearLayout layout;

    public NativeAdBannerManager$1(Activity activity, LinearLayout linearLayout) {
        this.activity = activity;
        this.layout = linearLayout;
    }

    @Override
    public final void onNativeAdLoaded(@androidx.annotation.NonNull NativeAd nativeAd) {
        // Inflate the layout with the correct context
        LayoutInflater inflater = LayoutInflater.from(this.activity);
        View nativeAdLayout = inflater.inflate(R.layout.layout_hd_ad, (ViewGroup)this.layout, false);
        if (nativeAdLayout != null) {
            NativeTemplateStyle.Builder styleBuilder = new NativeTemplateStyle.Builder();
            // Each successful load appends a view, so repeated showNativeAd calls on one container
            // stack ads.
            this.layout.addView(nativeAdLayout);

            View adLabel = nativeAdLayout.findViewById(R.id.ad_label);
            if (adLabel != null) {
                adLabel.setVisibility(View.VISIBLE);
            }

            // If the template view is absent, the layout stays with only its label showing.
            TemplateView templateView = nativeAdLayout.findViewById(R.id.my_template1);
            if (templateView != null) {
                templateView.setStyles(styleBuilder.style);
                templateView.setNativeAd(nativeAd);
            }
        }
    }
}
