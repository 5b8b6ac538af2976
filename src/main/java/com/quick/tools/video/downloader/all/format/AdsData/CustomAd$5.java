package com.quick.tools.video.downloader.all.format.AdsData;

import android.os.Bundle;

import androidx.browser.customtabs.CustomTabsCallback;

/**
 * Session callback for openInCustomTab; navigation events are ignored.
 */
class CustomAd$5 extends CustomTabsCallback {
    public CustomAd$5() {
    }

    @Override
    public final void onNavigationEvent(int navigationEvent, Bundle extras) {
    }
}
