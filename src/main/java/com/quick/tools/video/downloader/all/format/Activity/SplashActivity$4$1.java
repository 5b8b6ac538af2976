package com.quick.tools.video.downloader.all.format.Activity;

/**
 * Splash exit when the settings ask for no splash ad: runs after the fixed delay.
 */
class SplashActivity$4$1 implements Runnable {
    public final SplashActivity$4 callback;

    SplashActivity$4$1(SplashActivity$4 callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        callback.activity.openNextScreen();
    }
}
