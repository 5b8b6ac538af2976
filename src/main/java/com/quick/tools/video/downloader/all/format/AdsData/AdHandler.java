package com.quick.tools.video.downloader.all.format.AdsData;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;

import androidx.browser.customtabs.CustomTabsClient;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.appopen.AppOpenAd;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.quick.tools.video.downloader.all.format.Activity.SplashActivity;
import com.quick.tools.video.downloader.all.format.AdsData.Web.BrowserActivity;

import java.util.Objects;

/**
 * Ad coordinator whose state is nearly all static. Every caller shares one counter and toggle per
 * slot, one pending callback and one loading flag. The instance only carries the AdRequest and the
 * last app open ad.
 */
public class AdHandler {

    public static final String adUnitId = SplashActivity.interAdUnitId;
    /**
     * Counts calls toward the next ad turn, which comes when the counter equals
     * interInterval; it then resets to 1. Example: with interval 3, calls 3, 6 and 9 get an
     * ad, and interval 1 makes every call an ad turn.
     */
    public static int interstitialCounter = 1;
    public static final int interstitialInterval = SplashActivity.interInterval;
    public AppOpenAd appOpenAd;
    public AdRequest adRequest;
    public static InterstitialAd interstitialAd;
    // 0: next turn shows an interstitial, 1: next turn shows an app open ad
    public static int interstitialToggle = 0;
    public static int secondaryToggle = 0;
    public static final int secondaryInterval = SplashActivity.backClickInter;
    public static int secondaryCounter = 1;
    /**
     * A show call made while this is true skips the counters, then clears the flag and fires its
     * own callback at once.
     */
    public static boolean loading = false;
    public static AdHandler instance;
    public static Activity activity;
    /**
     * Holds one pending callback only. Each show call overwrites it, and notifyCallback nulls it
     * after firing, so one assignment fires at most once.
     */
    public static AdHandler.AdCallback callback;
    public static FullScreenContentCallback fullScreenCallback;
    public static InterstitialAd secondaryAd;

    /**
     * Updates the static activity on every call, not only on first creation. Later ad shows and
     * browser launches use that activity rather than their own argument in several places.
     */
    public static AdHandler getInstance(Activity activity) {
        AdHandler.activity = activity;
        if (instance == null) {
            AdHandler handler = new AdHandler();
            handler.adRequest = new AdRequest.Builder().build();
            AdHandler.activity = activity;
            instance = handler;
        }

        return instance;
    }

    /**
     * With showWebViewTab it starts BrowserActivity. Otherwise it binds to Chrome's custom tabs
     * service; the tab's hidden event in AdHandler$1 then ends the pending flow.
     */
    public static void openBrowser(final Activity activity) {
        if (SplashActivity.showWebViewTab) {
            activity.startActivity(new Intent(activity, BrowserActivity.class));
        } else {
            AdHandler$1 tabsCallback = new AdHandler$1();
            CustomTabsClient.bindCustomTabsService(activity, "com.android.chrome", new AdHandler$2(tabsCallback, activity));
        }

    }

    /**
     * With no pending callback this only clears loading.
     */
    public static void notifyCallback() {
        loading = false;
        if (callback != null) {
            callback.onClosed();
            callback = null;
        }

    }

    /**
     * Preloads into the static interstitialAd slot. With no ad unit id it ends the pending flow
     * instead. A failed load retries at once through AdHandler$6.
     */
    public final void loadInterstitial(final Activity activity) {
        if (adUnitId == null) {
            loading = false;
            notifyCallback();
        } else {
            AdHandler$6 loadCallback = new AdHandler$6(this, activity);
            InterstitialAd.load(activity, adUnitId, this.adRequest, loadCallback);
        }

    }

    /**
     * Fills the secondaryAd slot with the same adUnitId as the primary slot. Its failure retry
     * goes through AdHandler$9.
     */
    public final void loadSecondaryInterstitial(final Activity activity) {
        if (adUnitId == null) {
            loading = false;
            notifyCallback();
        } else {
            AdHandler$9 loadCallback = new AdHandler$9(this, activity);
            InterstitialAd.load(activity, adUnitId, this.adRequest, loadCallback);
        }

    }

    /**
     * The non-cancelable dialog blocks input while the app open ad loads; AdHandler$3 or
     * AdHandler$4 dismisses it. fullScreenCallback must exist before the load, because AdHandler$3
     * attaches it once the ad arrives.
     */
    public final void showAppOpenAd(final Activity activity, AdHandler.AdCallback adCallback) {
        callback = adCallback;
        // full-screen loading dialog shown while the ad loads
        final Dialog dialog = new Dialog(activity, 2131951616);
        View view = LayoutInflater.from(activity).inflate(2131492928, null);
        dialog.requestWindowFeature(1);
        dialog.setContentView(view);
        dialog.setCancelable(false);
        Window window = dialog.getWindow();
        Objects.requireNonNull(window);
        window.setLayout(-1, -1);
        dialog.show();
        AdHandler$3 loadCallback = new AdHandler$3(this, dialog, activity);
        fullScreenCallback = new AdHandler$4(dialog);
        // Loads with the static activity, not the argument.
        AppOpenAd.load(AdHandler.activity, SplashActivity.appOpenId, this.adRequest, loadCallback);
    }

    /**
     * There are three modes: a preloaded ad, an on-demand load behind the dialog, or alternating
     * with app open ads. Interval 0 turns ads off. Any turn that shows no ad fires the callback
     * right away so the caller always continues.
     */
    public final void showInterstitial(final Activity activity, AdHandler.AdCallback adCallback) {
        callback = adCallback;
        if (!SplashActivity.alternateApp) {
            if (SplashActivity.interPreload) {
                if (!loading) {
                    loading = true;
                    if (SplashActivity.interInterval != 0) {
                        if (interstitialInterval == interstitialCounter) {
                            interstitialCounter = 1;
                            callback = adCallback;
                            // If the preloaded ad is missing, the browser fallback is used when
                            // enabled. Otherwise control falls through and the flow ends at once.
                            if (interstitialAd != null) {
                                interstitialAd.show(activity);
                                return;
                            }
                            if (SplashActivity.showInterFailCustom) {
                                openBrowser(AdHandler.activity);
                                return;
                            }
                        } else {
                            ++interstitialCounter;
                        }
                    }
                }
                loading = false;
                notifyCallback();
            } else {
                if (!loading) {
                    loading = true;
                    callback = adCallback;
                    if (adUnitId != null) {
                        Dialog dialog = new Dialog(activity, 2131951616);
                        View view = LayoutInflater.from(activity).inflate(2131492928, null);
                        dialog.requestWindowFeature(1);
                        dialog.setContentView(view);
                        dialog.setCancelable(false);
                        Window window = dialog.getWindow();
                        Objects.requireNonNull(window);
                        window.setLayout(-1, -1);
                        dialog.show();
                        // With interval 0 the dialog still appears briefly and is closed at once.
                        if (SplashActivity.interInterval == 0) {
                            if (dialog.isShowing()) {
                                dialog.dismiss();
                            }
                        } else {
                            if (interstitialInterval == interstitialCounter) {
                                // The counter resets before the load, so a failed load still uses
                                // up this turn.
                                interstitialCounter = 1;
                                InterstitialAd.load(activity, adUnitId, this.adRequest, new AdHandler$5(dialog, activity));
                                return;
                            }
                            ++interstitialCounter;
                            if (dialog.isShowing()) {
                                dialog.dismiss();
                            }
                        }
                    }
                }
                loading = false;
                notifyCallback();
            }
        } else {
            if (!loading) {
                loading = true;
                if (SplashActivity.interInterval != 0) {
                    if (interstitialInterval == interstitialCounter) {
                        interstitialCounter = 1;
                        // Toggle 0 shows an interstitial and sets 1; toggle 1 shows an app open ad
                        // and sets 0. Example: with interval 2, calls 2, 4 and 6 show an
                        // interstitial, then an app open ad, then an interstitial.
                        if (interstitialToggle == 0) {
                            if (SplashActivity.interPreload) {
                                callback = adCallback;
                                if (interstitialAd != null) {
                                    interstitialAd.show(activity);
                                } else {
                                    if (SplashActivity.showInterFailCustom) {
                                        openBrowser(AdHandler.activity);
                                    } else {
                                        loading = false;
                                        notifyCallback();
                                    }
                                    // Reloads after a miss so the next interstitial turn has an
                                    // ad. This runs even when the browser was opened.
                                    this.loadInterstitial(activity);
                                }
                            } else {
                                callback = adCallback;
                                if (adUnitId == null) {
                                    loading = false;
                                    notifyCallback();
                                } else {
                                    Dialog dialog = new Dialog(activity, 2131951616);
                                    View view = LayoutInflater.from(activity).inflate(2131492928, null);
                                    dialog.requestWindowFeature(1);
                                    dialog.setContentView(view);
                                    dialog.setCancelable(false);
                                    Window window = dialog.getWindow();
                                    Objects.requireNonNull(window);
                                    window.setLayout(-1, -1);
                                    dialog.show();
                                    InterstitialAd.load(activity, adUnitId, this.adRequest, new AdHandler$7(dialog, activity));
                                }
                            }
                            interstitialToggle = 1;
                            return;
                        }
                        // The toggle is reset after this call returns, because the app open ad
                        // loads asynchronously.
                        this.showAppOpenAd(activity, adCallback);
                        interstitialToggle = 0;
                        return;
                    }
                    ++interstitialCounter;
                }
            }
            loading = false;
            notifyCallback();
        }
    }

    /**
     * Mirrors showInterstitial with the secondary counter, toggle and slot.
     */
    public final void showSecondaryInterstitial(final Activity activity, AdHandler.AdCallback adCallback) {
        callback = adCallback;
        if (!SplashActivity.alternateApp) {
            if (SplashActivity.interPreload) {
                if (!loading) {
                    loading = true;
                    if (SplashActivity.backClickInter != 0) {
                        if (secondaryInterval == secondaryCounter) {
                            secondaryCounter = 1;
                            callback = adCallback;
                            if (secondaryAd != null) {
                                secondaryAd.show(activity);
                                return;
                            }
                            if (SplashActivity.showInterFailCustom) {
                                openBrowser(AdHandler.activity);
                                return;
                            }
                        } else {
                            ++secondaryCounter;
                        }
                    }
                }
                loading = false;
                notifyCallback();
            } else {
                if (!loading) {
                    loading = true;
                    callback = adCallback;
                    if (adUnitId != null) {
                        Dialog dialog = new Dialog(activity, 2131951616);
                        View view = LayoutInflater.from(activity).inflate(2131492928, null);
                        dialog.requestWindowFeature(1);
                        dialog.setContentView(view);
                        dialog.setCancelable(false);
                        Window window = dialog.getWindow();
                        Objects.requireNonNull(window);
                        window.setLayout(-1, -1);
                        dialog.show();
                        if (SplashActivity.backClickInter == 0) {
                            if (dialog.isShowing()) {
                                dialog.dismiss();
                            }
                        } else {
                            if (secondaryInterval == secondaryCounter) {
                                secondaryCounter = 1;
                                InterstitialAd.load(activity, adUnitId, this.adRequest, new AdHandler$8(dialog, activity));
                                return;
                            }
                            ++secondaryCounter;
                            if (dialog.isShowing()) {
                                dialog.dismiss();
                            }
                        }
                    }
                }
                loading = false;
                notifyCallback();
            }
        } else {
            if (!loading) {
                loading = true;
                if (SplashActivity.backClickInter != 0) {
                    if (secondaryInterval == secondaryCounter) {
                        secondaryCounter = 1;
                        if (secondaryToggle == 0) {
                            if (SplashActivity.interPreload) {
                                callback = adCallback;
                                if (secondaryAd != null) {
                                    secondaryAd.show(activity);
                                } else {
                                    // A missing secondary ad never opens the browser here. The
                                    // flow ends first, then a reload starts.
                                    loading = false;
                                    notifyCallback();
                                    this.loadSecondaryInterstitial(activity);
                                }
                            } else {
                                callback = adCallback;
                                if (adUnitId == null) {
                                    loading = false;
                                    notifyCallback();
                                } else {
                                    Dialog dialog = new Dialog(activity, 2131951616);
                                    View view = LayoutInflater.from(activity).inflate(2131492928, null);
                                    dialog.requestWindowFeature(1);
                                    dialog.setContentView(view);
                                    dialog.setCancelable(false);
                                    Window window = dialog.getWindow();
                                    Objects.requireNonNull(window);
                                    window.setLayout(-1, -1);
                                    dialog.show();
                                    InterstitialAd.load(activity, adUnitId, this.adRequest, new AdHandler$10(dialog, activity));
                                }
                            }
                            secondaryToggle = 1;
                            return;
                        }
                        this.showAppOpenAd(activity, adCallback);
                        secondaryToggle = 0;
                        return;
                    }
                    ++secondaryCounter;
                }
            }
            loading = false;
            notifyCallback();
        }
    }

    /**
     * onClosed is fired once per show call, whether an ad was shown, skipped or failed.
     */
    public interface AdCallback {
        void onClosed();
    }
}
