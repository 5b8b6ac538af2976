package com.quick.tools.video.downloader.all.format.AdsData;

import android.os.Bundle;

import androidx.browser.customtabs.CustomTabsCallback;

/**
 * Session callback for the fallback custom tab. It ends the pending ad flow when the user leaves
 * the tab.
 */
class AdHandler$1 extends CustomTabsCallback {
    public AdHandler$1() {
    }

    @Override
    public final void onNavigationEvent(int navigationEvent, Bundle extras) {
        // 6: the custom tab was hidden
        if (navigationEvent == 6) {
            AdHandler.loading = false;
            AdHandler.notifyCallback();
        }

    }
}
