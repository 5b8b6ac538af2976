// Stand-in for Google Mobile Ads (com.google.android.gms.ads, not obtainable here): no network, no revenue;
// the media area of a native ad (the stand-in's ads have no media: it stays empty).
package com.google.android.gms.ads.nativead;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * Draws nothing, while the real MediaView is a FrameLayout that renders the ad's media.
 */
public class MediaView extends View {
    public MediaView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
