/*
 * Layout listener paired with a nested banner AdListener that logs successful loads under the
 * CollapsibleBannerHelper tag. The static initializer sets INITIAL_STATE to 0 and reads
 * SplashActivity.fullScreenCallback. Because of that read, the first use of this class also
 * initializes the SplashActivity class if it has not been initialized yet.
 */
package com.quick.tools.video.downloader.all.format.AdsData;

import android.util.Log;
import android.view.ViewTreeObserver;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.quick.tools.video.downloader.all.format.Activity.SplashActivity;

public class CollapsibleBannerHelper implements ViewTreeObserver.OnGlobalLayoutListener {
    public static final int INITIAL_STATE;

    static {
        INITIAL_STATE = 0;
        FullScreenContentCallback callback = SplashActivity.fullScreenCallback;
    }

    @Override
    public final void onGlobalLayout() {
        throw null;
    }

    static class CollapsibleBannerListener extends AdListener {

        @Override
        public final void onAdLoaded() {
            Log.i("CollapsibleBannerHelper", "Ad loaded.");
        }

        @Override
        public final void onAdFailedToLoad(LoadAdError loadAdError) {
            int state = CollapsibleBannerHelper.INITIAL_STATE;
            throw null;
        }
    }
}
