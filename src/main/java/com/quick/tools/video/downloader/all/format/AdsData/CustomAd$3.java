package com.quick.tools.video.downloader.all.format.AdsData;

import android.os.Bundle;

import androidx.browser.customtabs.CustomTabsCallback;

/**
 * Session callback for openBrowser; navigation events are ignored.
 */
class CustomAd$3 extends CustomTabsCallback {
    public CustomAd$3() {
    }

    @Override
    public final void onNavigationEvent(int navigationEvent, Bundle extras) {
    }
}
