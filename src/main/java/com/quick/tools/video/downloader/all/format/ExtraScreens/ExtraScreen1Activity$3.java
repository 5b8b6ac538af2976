package com.quick.tools.video.downloader.all.format.ExtraScreens;

/**
 * Ends the double-back window by clearing backPressedOnce after the delay.
 */
class ExtraScreen1Activity$3 implements Runnable {
    public final ExtraScreen1Activity activity;

    public ExtraScreen1Activity$3(ExtraScreen1Activity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.backPressedOnce = false;
    }
}
