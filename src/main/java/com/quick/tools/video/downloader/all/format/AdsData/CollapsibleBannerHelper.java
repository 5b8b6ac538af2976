package com.quick.tools.video.downloader.all.format.AdsData;

import android.view.ViewTreeObserver;

import com.google.android.gms.ads.FullScreenContentCallback;
import com.quick.tools.video.downloader.all.format.Activity.SplashActivity;

public class CollapsibleBannerHelper implements ViewTreeObserver.OnGlobalLayoutListener {
    /**
     * Always 0. Reading SplashActivity's callback in the static block forces SplashActivity to
     * initialize when this class loads.
     */
    public static final int INITIAL_STATE;

    static {
        INITIAL_STATE = 0;
        FullScreenContentCallback callback = SplashActivity.fullScreenCallback;
    }

    @Override
    public final void onGlobalLayout() {
        throw null;
    }
}
