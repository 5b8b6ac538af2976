/*
 * Inflates a native-ad layout into this FrameLayout and binds a Google Mobile Ads NativeAd onto
 * its child views. The constructor inflates the layout and onFinishInflate looks up the children
 * by id. setNativeAd and setStyles then work through those stored references, so they depend on
 * that lookup having run. Button text and all colours come from SplashActivity's static strings,
 * not from the NativeTemplateStyle object.
 */
package com.quick.tools.video.downloader.all.format.AdsData;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.quick.tools.video.downloader.all.format.Activity.SplashActivity;
import com.quick.tools.video.downloader.all.format.R;

public class TemplateView extends FrameLayout {
    /**
     * Default used when the XML tag gives no template_height attribute.
     */
    public int templateHeight = 120;
    /**
     * Default layout, replaced by the template_layout attribute when the XML sets it.
     */
    public int layoutId = R.layout.native_template_view;
    public NativeTemplateStyle styles;
    public TextView adLabelView;
    public TextView callToActionView;
    public TextView headlineView;
    public TextView bodyView;
    public NativeAdView nativeAdView;
    public TextView storeOrAdvertiserView;
    public ImageView iconView;
    public MediaView mediaView;
    public RatingBar ratingBar;


    public TemplateView(Context context, AttributeSet attrs) {
        super(context, attrs);

        // Reads the template attributes from the XML tag; the finally block recycles the
        // TypedArray even if a read throws.
        TypedArray attributeArray = context.getTheme().obtainStyledAttributes(attrs, R.styleable.attributeIds, 0, 0);
        try {
            layoutId = attributeArray.getResourceId(R.styleable.attributeIds_template_layout, layoutId);
            templateHeight = attributeArray.getResourceId(R.styleable.attributeIds_template_height, templateHeight);
        } finally {
            attributeArray.recycle();
        }

        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // The children are attached directly under this FrameLayout.
        inflater.inflate(layoutId, this);
    }

    public void setNativeAd(NativeAd nativeAd) {
        String store = nativeAd.getStore();
        String advertiser = nativeAd.getAdvertiser();

        String headline = nativeAd.getHeadline();
        String body = nativeAd.getBody();
        String callToAction = nativeAd.getCallToAction();
        Double starRating = nativeAd.getStarRating();
        NativeAd.Image icon = nativeAd.getIcon();

        // Registers these asset views with the NativeAdView before their content is filled in.
        nativeAdView.setCallToActionView(callToActionView);
        nativeAdView.setHeadlineView(headlineView);
        nativeAdView.setMediaView(mediaView);
        storeOrAdvertiserView.setVisibility(VISIBLE);

        String secondaryText;
        // The store is used only when the ad has a store and no advertiser; a non-empty advertiser
        // always wins. Example: store "S" with advertiser "A" shows "A", store "S" alone shows
        // "S", and neither leaves the text empty.
        if (!TextUtils.isEmpty(nativeAd.getStore()) && TextUtils.isEmpty(nativeAd.getAdvertiser())) {
            secondaryText = store;
            nativeAdView.setStoreView(storeOrAdvertiserView);
        } else if (!TextUtils.isEmpty(advertiser)) {
            secondaryText = advertiser;
            nativeAdView.setAdvertiserView(storeOrAdvertiserView);
        } else {
            secondaryText = "";
        }

        headlineView.setText(headline);
        // If nativeButtonText is "default", the ad's own call-to-action text is kept. Any other value replaces
        // it.
        if (SplashActivity.nativeButtonText.equals("default")) {
            callToActionView.setText(callToAction);
        } else {
            callToActionView.setText(SplashActivity.nativeButtonText);
        }

        // A positive rating hides the secondary text and shows the disabled RatingBar out of 5, so
        // 4.5 fills four and a half stars. A null, zero or negative rating shows the store or
        // advertiser text instead.
        if (starRating != null && !(starRating <= 0)) {
            storeOrAdvertiserView.setVisibility(GONE);
            ratingBar.setVisibility(VISIBLE);
            ratingBar.setMax(5);
            ratingBar.setRating(starRating.floatValue());
            nativeAdView.setStarRatingView(ratingBar);
        } else {
            storeOrAdvertiserView.setText(secondaryText);
            storeOrAdvertiserView.setVisibility(VISIBLE);
            ratingBar.setVisibility(VISIBLE);
        }

        // INVISIBLE rather than GONE keeps the icon's space, so the surrounding views do not
        // shift.
        if (icon != null) {
            iconView.setVisibility(VISIBLE);
            iconView.setImageDrawable(icon.getDrawable());
        } else {
            iconView.setVisibility(INVISIBLE);
        }

        // The body view is optional in the layout; without it the body text is dropped and no body
        // view is registered.
        if (bodyView != null) {
            bodyView.setText(body);
            nativeAdView.setBodyView(bodyView);
        }

        // Called last, after every asset view has been registered and filled.
        nativeAdView.setNativeAd(nativeAd);
    }

    @Override
    public final void onFinishInflate() {
        super.onFinishInflate();

        nativeAdView = findViewById(R.id.native_ad_view);

        headlineView = findViewById(R.id.primary);
        storeOrAdvertiserView = findViewById(R.id.secondary);
        bodyView = findViewById(R.id.body);
        ratingBar = findViewById(R.id.rating_bar);
        // Disabled so the bar only displays the ad's rating and ignores touches.
        ratingBar.setEnabled(false);

        callToActionView = findViewById(R.id.cta);
        iconView = findViewById(R.id.icon_image);
        mediaView = findViewById(R.id.media_view);
        adLabelView=findViewById(R.id.textAdLabel);

    }

    /**
     * The styles argument is stored but never read. Each colour is parsed from a SplashActivity
     * string, and Color.parseColor throws IllegalArgumentException on a malformed value; "#FFFFFF"
     * in nativeButtonTextColor makes both the ad label and the call-to-action text white.
     */
    public void setStyles(NativeTemplateStyle styles) {
        this.styles = styles;
          adLabelView.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor(SplashActivity.nativeButtonBackground)));
        adLabelView.setTextColor(ColorStateList.valueOf(Color.parseColor(SplashActivity.nativeButtonTextColor)));
        headlineView.setTextColor(ColorStateList.valueOf(Color.parseColor(SplashActivity.nativeTextColor)));  // Colored
        storeOrAdvertiserView.setTextColor(ColorStateList.valueOf(Color.parseColor(SplashActivity.nativeTextColor)));  // Colored
        bodyView.setTextColor(ColorStateList.valueOf(Color.parseColor(SplashActivity.nativeTextColor)));
        callToActionView.setTextColor(ColorStateList.valueOf(Color.parseColor(SplashActivity.nativeButtonTextColor)));

        // Asks for a redraw and a new layout pass after the colours change.
        invalidate();
        requestLayout();
    }

    public NativeAdView getNativeAdView() {
        return nativeAdView;
    }
}
