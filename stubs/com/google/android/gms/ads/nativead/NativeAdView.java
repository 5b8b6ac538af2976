// Stand-in for Google Mobile Ads (com.google.android.gms.ads, not obtainable here): no network, no revenue;
// the frame a native ad is shown in; it keeps the asset views it is given and the ad.
package com.google.android.gms.ads.nativead;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

public class NativeAdView extends FrameLayout {
    private View callToActionView;
    private View headlineView;
    private MediaView mediaView;
    private View storeView;
    private View advertiserView;
    private View starRatingView;
    private View bodyView;
    private NativeAd nativeAd;

    public NativeAdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setCallToActionView(View view) {
        this.callToActionView = view;
    }

    public void setHeadlineView(View view) {
        this.headlineView = view;
    }

    public void setMediaView(MediaView view) {
        this.mediaView = view;
    }

    public void setStoreView(View view) {
        this.storeView = view;
    }

    public void setAdvertiserView(View view) {
        this.advertiserView = view;
    }

    public void setStarRatingView(View view) {
        this.starRatingView = view;
    }

    public void setBodyView(View view) {
        this.bodyView = view;
    }

    public void setNativeAd(NativeAd nativeAd) {
        // Only stores the ad, while the real setNativeAd registers the asset views for clicks and
        // impressions.
        this.nativeAd = nativeAd;
    }
}
