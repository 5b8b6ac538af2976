/*
 * Gates the app's full-screen ads behind per-call counters and hands control back through an
 * AdCallback when each ad step ends. Callers get the shared instance from getInstance, then call
 * showInterstitial or showSecondaryInterstitial. Each picks, from SplashActivity flags, one of
 * four routes: a preloaded ad, an on-demand load behind a loading dialog, an app open ad in
 * alternate mode, or a browser tab when no ad is available. The static loading flag, the stored
 * callback and the two counters are shared by these routes, and the flows end in notifyCallback,
 * which clears loading and fires the callback at most once. The preload slots are refilled by
 * their own load and content callbacks after an ad is dismissed.
 */
package com.quick.tools.video.downloader.all.format.AdsData;

import android.app.Activity;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.browser.customtabs.CustomTabsCallback;
import androidx.browser.customtabs.CustomTabsClient;
import androidx.browser.customtabs.CustomTabsIntent;
import androidx.browser.customtabs.CustomTabsServiceConnection;
import androidx.browser.customtabs.CustomTabsSession;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.appopen.AppOpenAd;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.quick.tools.video.downloader.all.format.Activity.SplashActivity;
import com.quick.tools.video.downloader.all.format.AdsData.Web.BrowserActivity;
import com.quick.tools.video.downloader.all.format.R;

import java.util.Objects;

public class AdHandler {

    /**
     * Shared by the primary and secondary slots. A null value makes the load methods and the
     * on-demand branches end the flow without starting any load.
     */
    public static final String adUnitId = SplashActivity.interAdUnitId;
    /**
     * Counts calls toward the next ad turn, which comes when the counter equals
     * interInterval; it then resets to 1. Example: with interval 3, calls 3, 6 and 9 get an
     * ad, and interval 1 makes every call an ad turn.
     */
    public static int interstitialCounter = 1;
    /**
     * Read once when the class initializes, so later changes to SplashActivity.interInterval are
     * not seen here. showInterstitial still reads interInterval live for its zero check.
     */
    public static final int interstitialInterval = SplashActivity.interInterval;
    /**
     * Set by AppOpenLoadCallback when an app open ad arrives; each showAppOpenAd call starts a
     * fresh load instead of reusing it.
     */
    public AppOpenAd appOpenAd;
    /**
     * Built in getInstance together with the instance and reused for every load this handler
     * starts.
     */
    public AdRequest adRequest;
    /**
     * Primary preload slot, written only by PreloadCallback.onAdLoaded and read by the preload
     * branches of showInterstitial.
     */
    public static InterstitialAd interstitialAd;
    // 0: next turn shows an interstitial, 1: next turn shows an app open ad
    public static int interstitialToggle = 0;
    /**
     * Plays the same role as interstitialToggle for showSecondaryInterstitial: 0 picks an
     * interstitial on the next ad turn, 1 picks an app open ad, and each ad turn flips it.
     */
    public static int secondaryToggle = 0;
    /**
     * Read once at class initialization; showSecondaryInterstitial reads
     * SplashActivity.backClickInter live for its zero check.
     */
    public static final int secondaryInterval = SplashActivity.backClickInter;
    /**
     * Counts secondary calls the same way interstitialCounter counts primary ones. With interval
     * 2, call 1 moves it to 2, call 2 matches and resets it to 1, so calls 2, 4 and 6 get ad
     * turns.
     */
    public static int secondaryCounter = 1;
    /**
     * Busy guard shared by the primary, secondary and app open flows. While it is true, a new show
     * call starts no ad: it clears the flag and fires its own callback at once.
     */
    public static boolean loading = false;
    /**
     * Lazily created single shared handler; getInstance is the only place that fills it.
     */
    public static AdHandler instance;
    /**
     * Activity from the most recent getInstance call. openBrowser, showAppOpenAd's load and the
     * on-demand load callbacks use it, even when a show method was given a different activity.
     */
    public static Activity activity;
    /**
     * Pending caller hook for the current flow. Each show call overwrites it, and notifyCallback
     * clears it after firing, so one assignment fires at most once.
     */
    public static AdHandler.AdCallback callback;
    /**
     * Set by showAppOpenAd before its load starts, and attached by AppOpenLoadCallback to the
     * loaded ad.
     */
    public static FullScreenContentCallback fullScreenCallback;
    /**
     * Secondary preload slot, written by SecondaryPreloadCallback and read by
     * showSecondaryInterstitial.
     */
    public static InterstitialAd secondaryAd;

    /**
     * Stores the given activity on every call, not only the first, so later ads target the latest
     * caller. The AdRequest is built only once, together with the instance.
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
     * service; the tab's hidden event in TabHiddenCallback then ends the pending flow.
     */
    public static void openBrowser(final Activity activity) {
        if (SplashActivity.showWebViewTab) {
            // notifyCallback is not called here, so loading and callback stay set after the
            // browser screen starts.
            activity.startActivity(new Intent(activity, BrowserActivity.class));
        } else {
            TabHiddenCallback tabsCallback = new TabHiddenCallback();
            // Binding is asynchronous: TabServiceConnection opens the tab once the service
            // connects, and the pending callback stays open until the tab is hidden.
            CustomTabsClient.bindCustomTabsService(activity, "com.android.chrome", new TabServiceConnection(tabsCallback, activity));
        }

    }

    /**
     * Clears the busy flag first, then fires and drops the pending callback. A call made while no
     * callback is stored only clears the flag.
     */
    public static void notifyCallback() {
        loading = false;
        if (callback != null) {
            callback.onClosed();
            // Dropping the reference means that, when several ad callbacks signal the end of one
            // flow, only the first signal reaches the caller.
            callback = null;
        }

    }

    /**
     * Preloads into the static interstitialAd slot. With no ad unit id it ends the pending flow
     * instead. A failed load retries at once through PreloadCallback.
     */
    public final void loadInterstitial(final Activity activity) {
        if (adUnitId == null) {
            loading = false;
            notifyCallback();
        } else {
            // PreloadCallback stores the loaded ad in interstitialAd and attaches a content
            // callback that reloads the slot after dismissal.
            PreloadCallback loadCallback = new PreloadCallback(this, activity);
            InterstitialAd.load(activity, adUnitId, this.adRequest, loadCallback);
        }

    }

    /**
     * Fills the secondaryAd slot with the same adUnitId as the primary slot. Its failure retry
     * goes through SecondaryPreloadCallback.
     */
    public final void loadSecondaryInterstitial(final Activity activity) {
        if (adUnitId == null) {
            loading = false;
            notifyCallback();
        } else {
            // The secondary slot has its own load and content callbacks, so its refills never
            // touch interstitialAd.
            SecondaryPreloadCallback loadCallback = new SecondaryPreloadCallback(this, activity);
            InterstitialAd.load(activity, adUnitId, this.adRequest, loadCallback);
        }

    }

    /**
     * The non-cancelable dialog blocks input while the app open ad loads; AppOpenLoadCallback or
     * AppOpenContentCallback dismisses it. fullScreenCallback must exist before the load, because AppOpenLoadCallback
     * attaches it once the ad arrives.
     */
    public final void showAppOpenAd(final Activity activity, AdHandler.AdCallback adCallback) {
        callback = adCallback;
        // full-screen loading dialog shown while the ad loads
        final Dialog dialog = new Dialog(activity, R.style.LoadingDialogTheme);
        View view = LayoutInflater.from(activity).inflate(R.layout.ad_loading_dialog, null);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(view);
        dialog.setCancelable(false);
        Window window = dialog.getWindow();
        // getWindow can return null for a dialog; requireNonNull throws a NullPointerException
        // here instead of later at setLayout.
        Objects.requireNonNull(window);
        // Stretches the dialog over the whole screen so the activity behind it cannot be touched
        // while the ad loads.
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        dialog.show();
        AppOpenLoadCallback loadCallback = new AppOpenLoadCallback(this, dialog, activity);
        fullScreenCallback = new AppOpenContentCallback(dialog);
        // Loads on AdHandler.activity, not on the activity argument; the two differ only if
        // getInstance was last called with another activity.
        AppOpenAd.load(AdHandler.activity, SplashActivity.appOpenId, this.adRequest, loadCallback);
    }

    /**
     * Picks one of three modes from SplashActivity flags: preload shows the cached interstitialAd,
     * on-demand loads an ad behind a dialog, and alternate switches between interstitial and app
     * open ad on each ad turn. In every mode, only a call whose counter matches
     * interstitialInterval starts an ad; other calls and calls made while busy end at once through
     * notifyCallback.
     */
    public final void showInterstitial(final Activity activity, AdHandler.AdCallback adCallback) {
        callback = adCallback;
        if (!SplashActivity.alternateApp) {
            if (SplashActivity.interPreload) {
                if (!loading) {
                    loading = true;
                    // An interval of 0 turns ads off. The counter is left untouched and the call
                    // falls through to the immediate end.
                    if (SplashActivity.interInterval != 0) {
                        // A match resets the counter before the ad is tried, so a turn that finds
                        // no ad still restarts the count.
                        if (interstitialInterval == interstitialCounter) {
                            interstitialCounter = 1;
                            callback = adCallback;
                            if (interstitialAd != null) {
                                // Showing hands the end of the flow to PreloadContentCallback,
                                // which fires the callback on dismissal. The return skips the
                                // immediate end below.
                                interstitialAd.show(activity);
                                return;
                            }
                            // With no cached ad, the browser fallback takes over the flow;
                            // otherwise the call falls through and ends at once.
                            if (SplashActivity.showInterFailCustom) {
                                openBrowser(AdHandler.activity);
                                return;
                            }
                        } else {
                            ++interstitialCounter;
                        }
                    }
                }
                // Reached on a missed turn, while busy, with interval 0, or when no cached ad
                // exists and there is no browser fallback.
                loading = false;
                notifyCallback();
            } else {
                // On-demand mode. While busy, or with no ad unit id, no dialog is created and the
                // call ends at once.
                if (!loading) {
                    loading = true;
                    callback = adCallback;
                    if (adUnitId != null) {
                        Dialog dialog = new Dialog(activity, R.style.LoadingDialogTheme);
                        View view = LayoutInflater.from(activity).inflate(R.layout.ad_loading_dialog, null);
                        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                        dialog.setContentView(view);
                        dialog.setCancelable(false);
                        Window window = dialog.getWindow();
                        Objects.requireNonNull(window);
                        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                        // The dialog is shown before the interval check, so on a missed turn it
                        // appears and is dismissed within the same call.
                        dialog.show();
                        if (SplashActivity.interInterval == 0) {
                            if (dialog.isShowing()) {
                                dialog.dismiss();
                            }
                        } else {
                            if (interstitialInterval == interstitialCounter) {
                                interstitialCounter = 1;
                                // OnDemandLoadCallback dismisses the dialog and then either shows
                                // the ad or takes the failure route. The flow stays open until
                                // then, hence the return.
                                InterstitialAd.load(activity, adUnitId, this.adRequest, new OnDemandLoadCallback(dialog, activity));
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
            // Alternate mode. Each ad turn shows either an interstitial or an app open ad, as
            // interstitialToggle says, and then flips the toggle.
            if (!loading) {
                loading = true;
                if (SplashActivity.interInterval != 0) {
                    if (interstitialInterval == interstitialCounter) {
                        interstitialCounter = 1;
                        // Example with interval 2 and toggle 0: calls 2, 4 and 6 show an
                        // interstitial, then an app open ad, then an interstitial again.
                        if (interstitialToggle == 0) {
                            if (SplashActivity.interPreload) {
                                callback = adCallback;
                                if (interstitialAd != null) {
                                    interstitialAd.show(activity);
                                } else {
                                    // With an empty cache, the browser fallback or an immediate
                                    // end comes first. Then a reload starts so a later turn can
                                    // find an ad.
                                    if (SplashActivity.showInterFailCustom) {
                                        openBrowser(AdHandler.activity);
                                    } else {
                                        loading = false;
                                        notifyCallback();
                                    }
                                    this.loadInterstitial(activity);
                                }
                            } else {
                                callback = adCallback;
                                if (adUnitId == null) {
                                    loading = false;
                                    notifyCallback();
                                } else {
                                    Dialog dialog = new Dialog(activity, R.style.LoadingDialogTheme);
                                    View view = LayoutInflater.from(activity).inflate(R.layout.ad_loading_dialog, null);
                                    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                                    dialog.setContentView(view);
                                    dialog.setCancelable(false);
                                    Window window = dialog.getWindow();
                                    Objects.requireNonNull(window);
                                    window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                                    dialog.show();
                                    // AlternateLoadCallback ends this flow. The toggle below is
                                    // still set to 1 at once, before the load finishes.
                                    InterstitialAd.load(activity, adUnitId, this.adRequest, new AlternateLoadCallback(dialog, activity));
                                }
                            }
                            // Flipped whether the interstitial showed, failed or fell back to the
                            // browser, so the next ad turn goes to the app open ad.
                            interstitialToggle = 1;
                            return;
                        }
                        // showAppOpenAd stores the same adCallback again and leaves loading true.
                        // AppOpenContentCallback or the load failure route clears it.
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
     * Mirrors showInterstitial with its own counter, interval, toggle and ad slot. The ad unit id,
     * the loading flag and the callback are shared with the primary flow, so a pending primary
     * flow makes this call end at once.
     */
    public final void showSecondaryInterstitial(final Activity activity, AdHandler.AdCallback adCallback) {
        callback = adCallback;
        if (!SplashActivity.alternateApp) {
            if (SplashActivity.interPreload) {
                if (!loading) {
                    loading = true;
                    // A backClickInter of 0 turns secondary ads off, the same way an interInterval
                    // of 0 turns primary ads off.
                    if (SplashActivity.backClickInter != 0) {
                        if (secondaryInterval == secondaryCounter) {
                            secondaryCounter = 1;
                            callback = adCallback;
                            if (secondaryAd != null) {
                                // SecondaryPreloadContentCallback ends this flow on dismissal and
                                // refills secondaryAd.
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
                        Dialog dialog = new Dialog(activity, R.style.LoadingDialogTheme);
                        View view = LayoutInflater.from(activity).inflate(R.layout.ad_loading_dialog, null);
                        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                        dialog.setContentView(view);
                        dialog.setCancelable(false);
                        Window window = dialog.getWindow();
                        Objects.requireNonNull(window);
                        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                        dialog.show();
                        if (SplashActivity.backClickInter == 0) {
                            if (dialog.isShowing()) {
                                dialog.dismiss();
                            }
                        } else {
                            if (secondaryInterval == secondaryCounter) {
                                secondaryCounter = 1;
                                // SecondaryOnDemandLoadCallback dismisses the dialog and ends the
                                // flow after the load succeeds or fails.
                                InterstitialAd.load(activity, adUnitId, this.adRequest, new SecondaryOnDemandLoadCallback(dialog, activity));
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
                        // With toggle 0 the turn shows an interstitial; otherwise the turn goes to
                        // the app open ad below.
                        if (secondaryToggle == 0) {
                            if (SplashActivity.interPreload) {
                                callback = adCallback;
                                if (secondaryAd != null) {
                                    secondaryAd.show(activity);
                                } else {
                                    // Unlike the primary alternate branch, an empty secondary
                                    // cache never opens the browser: the flow ends at once and a
                                    // reload starts.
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
                                    Dialog dialog = new Dialog(activity, R.style.LoadingDialogTheme);
                                    View view = LayoutInflater.from(activity).inflate(R.layout.ad_loading_dialog, null);
                                    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                                    dialog.setContentView(view);
                                    dialog.setCancelable(false);
                                    Window window = dialog.getWindow();
                                    Objects.requireNonNull(window);
                                    window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                                    dialog.show();
                                    InterstitialAd.load(activity, adUnitId, this.adRequest, new SecondaryAlternateLoadCallback(dialog, activity));
                                }
                            }
                            // Set to 1 right away, whatever the interstitial outcome, so the next
                            // secondary ad turn is an app open ad.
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
     * Single hook the caller gets back when the ad step ends through notifyCallback, whether an ad
     * showed, failed or was skipped.
     */
    public interface AdCallback {
        void onClosed();
    }

    /**
     * Ends the pending ad flow when the custom tab goes to the background; this is how the browser
     * fallback returns control to the caller. Other navigation events are ignored.
     */
    static class TabHiddenCallback extends CustomTabsCallback {
        public TabHiddenCallback() {
        }

        @Override
        public final void onNavigationEvent(int navigationEvent, Bundle extras) {
            if (navigationEvent == TAB_HIDDEN) {
                AdHandler.loading = false;
                AdHandler.notifyCallback();
            }

        }
    }

    /**
     * Opens qurekaLink in a Chrome custom tab once the service binds. The session carries TabHiddenCallback
     * so tab events reach the ad flow.
     */
    static class TabServiceConnection extends CustomTabsServiceConnection {

        public final CustomTabsCallback callback;
        public final Activity activity;

        public TabServiceConnection(CustomTabsCallback callback, Activity activity) {
            this.callback = callback;
            this.activity = activity;
        }

        @Override
        public final void onCustomTabsServiceConnected(ComponentName name, CustomTabsClient client) {
            // Warms up the browser before the URL is hinted and launched on this session.
            client.warmup(0L);
            CustomTabsSession session = client.newSession(callback);
            // newSession can return null. Then no tab opens and the flow ends at once.
            if (session != null) {
                // mayLaunchUrl hints the URL so the browser can start loading it before the launch
                // a few steps later.
                session.mayLaunchUrl(Uri.parse(SplashActivity.qurekaLink), null, null);
                CustomTabsIntent customTabsIntent = new CustomTabsIntent.Builder(session).build();
                // Pinning the package makes the launch use the bound browser, not a chooser or
                // another default browser.
                customTabsIntent.intent.setPackage("com.android.chrome");
                customTabsIntent.launchUrl(activity, Uri.parse(SplashActivity.qurekaLink));
            } else {
                AdHandler.loading = false;
                AdHandler.notifyCallback();
            }

        }

        /**
         * Disconnect resets no state; the flow ends only through the tab hidden event or a null
         * session.
         */
        @Override
        public final void onServiceDisconnected(ComponentName name) {
        }
    }

    /**
     * Handles the app open ad load for showAppOpenAd. On success it removes the dialog and shows
     * the ad on AdHandler.activity; on failure it uses the same browser-or-end fallback as the
     * interstitial routes.
     */
    static class AppOpenLoadCallback extends AppOpenAd.AppOpenAdLoadCallback {
        public final AdHandler handler;
        public final Dialog dialog;
        public final Activity activity;
        public AppOpenLoadCallback(AdHandler handler, Dialog dialog, Activity activity) {
            this.handler = handler;
            this.dialog = dialog;
            this.activity = activity;
        }

        @Override
        public final void onAdLoaded(AppOpenAd ad) {
            handler.appOpenAd = ad;
            if (handler.appOpenAd != null) {
                if (dialog.isShowing()) {
                    dialog.dismiss();
                }

                handler.appOpenAd.show(AdHandler.activity);
            }

            // Attaches the shared AppOpenContentCallback that showAppOpenAd created for this dialog.
            handler.appOpenAd.setFullScreenContentCallback(AdHandler.fullScreenCallback);
        }

        @Override
        public final void onAdFailedToLoad(LoadAdError loadAdError) {
            if (dialog.isShowing()) {
                dialog.dismiss();
            }

            // Either the browser takes over the still-open flow, or the flow ends here.
            if (SplashActivity.showInterFailCustom) {
                AdHandler.openBrowser(activity);
            } else {
                AdHandler.loading = false;
                AdHandler.notifyCallback();
            }

        }
    }

    /**
     * Ends the app open flow when the ad is dismissed or fails to show, and dismisses the loading
     * dialog if it is still up. Normally the dialog is already gone, because onAdLoaded dismisses
     * it before showing.
     */
    static class AppOpenContentCallback extends FullScreenContentCallback {
        public final Dialog dialog;
        public AppOpenContentCallback(Dialog dialog) {
            this.dialog = dialog;
        }

        @Override
        public final void onAdDismissedFullScreenContent() {
            if (dialog.isShowing()) {
                dialog.dismiss();
            }

            AdHandler.loading = false;
            AdHandler.notifyCallback();
        }

        @Override
        public final void onAdFailedToShowFullScreenContent(AdError adError) {
            if (dialog.isShowing()) {
                dialog.dismiss();
            }

            AdHandler.loading = false;
            AdHandler.notifyCallback();
        }

        @Override
        public final void onAdShowedFullScreenContent() {
        }
    }

    /**
     * Load callback for the on-demand mode of showInterstitial. The loaded ad is shown at once and
     * never stored, and the dialog it holds is the one showInterstitial put up.
     */
    static class OnDemandLoadCallback extends InterstitialAdLoadCallback {

        public final Dialog dialog;
        public final Activity activity;
        public OnDemandLoadCallback(Dialog dialog, Activity activity) {
            this.dialog = dialog;
            this.activity = activity;
        }

        @Override
        public final void onAdLoaded(InterstitialAd ad) {
            if (dialog.isShowing()) {
                dialog.dismiss();
            }

            ad.show(AdHandler.activity);
            // OnDemandContentCallback keeps this load callback so it can reach the same dialog
            // when the ad closes.
            ad.setFullScreenContentCallback(new OnDemandContentCallback(this));
        }

        @Override
        public final void onAdFailedToLoad(LoadAdError loadAdError) {
            super.onAdFailedToLoad(loadAdError);
            if (dialog.isShowing()) {
                dialog.dismiss();
            }

            // On failure the browser fallback keeps the flow open; otherwise the flow ends here.
            if (SplashActivity.showInterFailCustom) {
                AdHandler.openBrowser(activity);
            } else {
                AdHandler.loading = false;
                AdHandler.notifyCallback();
            }

        }
    }

    /**
     * Ends the on-demand primary flow when the ad closes or fails to show. No reload follows, since
     * this ad was never cached.
     */
    static class OnDemandContentCallback extends FullScreenContentCallback {
        public final OnDemandLoadCallback loadCallback;

        public OnDemandContentCallback(OnDemandLoadCallback loadCallback) {
            this.loadCallback = loadCallback;
        }

        @Override
        public final void onAdDismissedFullScreenContent() {
            // onAdLoaded has already dismissed the dialog, so this check normally finds it hidden.
            if (loadCallback.dialog.isShowing()) {
                loadCallback.dialog.dismiss();
            }

            AdHandler.loading = false;
            AdHandler.notifyCallback();
        }

        @Override
        public final void onAdFailedToShowFullScreenContent(AdError adError) {
            AdHandler.loading = false;
            AdHandler.notifyCallback();
        }

        @Override
        public final void onAdShowedFullScreenContent() {
        }
    }

    /**
     * Keeps the primary cache filled: a loaded ad goes into interstitialAd with a content callback
     * that reloads the slot after dismissal.
     */
    static class PreloadCallback extends InterstitialAdLoadCallback {
        public final AdHandler handler;
        public final Activity activity;
        public PreloadCallback(AdHandler handler, Activity activity) {
            this.handler = handler;
            this.activity = activity;
        }

        @Override
        public final void onAdLoaded(InterstitialAd ad) {
            AdHandler.interstitialAd = ad;
            AdHandler.interstitialAd.setFullScreenContentCallback(new PreloadContentCallback(this));
        }

        @Override
        public final void onAdFailedToLoad(LoadAdError loadAdError) {
            // The retry calls loadInterstitial with the same activity, which creates a new
            // PreloadCallback for the next attempt.
            AdHandler.loading = false;
            handler.loadInterstitial(activity);
        }
    }

    /**
     * Runs for the cached primary ad. Dismissal ends the flow and loads the next ad into the slot;
     * a show failure ends the flow without a reload.
     */
    static class PreloadContentCallback extends FullScreenContentCallback {
        public final PreloadCallback loadCallback;

        public PreloadContentCallback(PreloadCallback loadCallback) {
            this.loadCallback = loadCallback;
        }

        @Override
        public final void onAdDismissedFullScreenContent() {
            AdHandler.loading = false;
            AdHandler.notifyCallback();
            // The reload uses the activity captured at the first preload, so the replacement ad
            // gets its own PreloadCallback and content callback.
            loadCallback.handler.loadInterstitial(loadCallback.activity);
        }

        @Override
        public final void onAdFailedToShowFullScreenContent(AdError adError) {
            AdHandler.loading = false;
            AdHandler.notifyCallback();
        }

        @Override
        public final void onAdShowedFullScreenContent() {
        }
    }

    /**
     * Same steps as OnDemandLoadCallback, for the interstitial turn of alternate mode in
     * showInterstitial; the loaded ad is shown and never stored.
     */
    static class AlternateLoadCallback extends InterstitialAdLoadCallback {

        public final Dialog dialog;
        public final Activity activity;
        public AlternateLoadCallback(Dialog dialog, Activity activity) {
            this.dialog = dialog;
            this.activity = activity;
        }

        @Override
        public final void onAdLoaded(InterstitialAd ad) {
            if (dialog.isShowing()) {
                dialog.dismiss();
            }

            ad.show(AdHandler.activity);
            // AlternateContentCallback keeps this load callback to reach its dialog when the ad
            // closes.
            ad.setFullScreenContentCallback(new AlternateContentCallback(this));
        }

        @Override
        public final void onAdFailedToLoad(LoadAdError loadAdError) {
            super.onAdFailedToLoad(loadAdError);
            if (dialog.isShowing()) {
                dialog.dismiss();
            }

            if (SplashActivity.showInterFailCustom) {
                AdHandler.openBrowser(activity);
            } else {
                AdHandler.loading = false;
                AdHandler.notifyCallback();
            }

        }
    }

    /**
     * Ends the alternate-mode primary flow when the ad closes or fails to show. No reload follows,
     * since this ad was never cached.
     */
    static class AlternateContentCallback extends FullScreenContentCallback {
        public final AlternateLoadCallback loadCallback;

        public AlternateContentCallback(AlternateLoadCallback loadCallback) {
            this.loadCallback = loadCallback;
        }

        @Override
        public final void onAdDismissedFullScreenContent() {
            if (loadCallback.dialog.isShowing()) {
                loadCallback.dialog.dismiss();
            }

            AdHandler.loading = false;
            AdHandler.notifyCallback();
        }

        @Override
        public final void onAdFailedToShowFullScreenContent(AdError adError) {
            AdHandler.loading = false;
            AdHandler.notifyCallback();
        }

        @Override
        public final void onAdShowedFullScreenContent() {
        }
    }

    /**
     * Same steps as OnDemandLoadCallback, for the on-demand mode of showSecondaryInterstitial.
     */
    static class SecondaryOnDemandLoadCallback extends InterstitialAdLoadCallback {

        public final Dialog dialog;
        public final Activity activity;
        public SecondaryOnDemandLoadCallback(Dialog dialog, Activity activity) {
            this.dialog = dialog;
            this.activity = activity;
        }

        @Override
        public final void onAdLoaded(InterstitialAd ad) {
            if (dialog.isShowing()) {
                dialog.dismiss();
            }

            ad.show(AdHandler.activity);
            ad.setFullScreenContentCallback(new SecondaryOnDemandContentCallback(this));
        }

        @Override
        public final void onAdFailedToLoad(LoadAdError loadAdError) {
            super.onAdFailedToLoad(loadAdError);
            if (dialog.isShowing()) {
                dialog.dismiss();
            }

            if (SplashActivity.showInterFailCustom) {
                AdHandler.openBrowser(activity);
            } else {
                AdHandler.loading = false;
                AdHandler.notifyCallback();
            }

        }
    }

    /**
     * Ends the on-demand secondary flow when the ad closes or fails to show. No reload follows, since
     * this ad was never cached.
     */
    static class SecondaryOnDemandContentCallback extends FullScreenContentCallback {
        public final SecondaryOnDemandLoadCallback loadCallback;

        public SecondaryOnDemandContentCallback(SecondaryOnDemandLoadCallback loadCallback) {
            this.loadCallback = loadCallback;
        }

        @Override
        public final void onAdDismissedFullScreenContent() {
            if (loadCallback.dialog.isShowing()) {
                loadCallback.dialog.dismiss();
            }

            AdHandler.loading = false;
            AdHandler.notifyCallback();
        }

        @Override
        public final void onAdFailedToShowFullScreenContent(AdError adError) {
            AdHandler.loading = false;
            AdHandler.notifyCallback();
        }

        @Override
        public final void onAdShowedFullScreenContent() {
        }
    }

    /**
     * Keeps the secondary cache filled: a loaded ad goes into secondaryAd, and a failed load calls
     * loadSecondaryInterstitial again at once.
     */
    static class SecondaryPreloadCallback extends InterstitialAdLoadCallback {
        public final AdHandler handler;
        public final Activity activity;
        public SecondaryPreloadCallback(AdHandler handler, Activity activity) {
            this.handler = handler;
            this.activity = activity;
        }

        @Override
        public final void onAdLoaded(InterstitialAd ad) {
            AdHandler.secondaryAd = ad;
            AdHandler.secondaryAd.setFullScreenContentCallback(new SecondaryPreloadContentCallback(this));
        }

        @Override
        public final void onAdFailedToLoad(LoadAdError loadAdError) {
            AdHandler.loading = false;
            handler.loadSecondaryInterstitial(activity);
        }
    }

    /**
     * Runs for the cached secondary ad. Dismissal ends the flow and refills secondaryAd; a show
     * failure ends the flow without a reload.
     */
    static class SecondaryPreloadContentCallback extends FullScreenContentCallback {
        public final SecondaryPreloadCallback loadCallback;

        public SecondaryPreloadContentCallback(SecondaryPreloadCallback loadCallback) {
            this.loadCallback = loadCallback;
        }

        @Override
        public final void onAdDismissedFullScreenContent() {
            AdHandler.loading = false;
            AdHandler.notifyCallback();
            // Refills through loadSecondaryInterstitial, which ends the flow instead if adUnitId
            // is null.
            loadCallback.handler.loadSecondaryInterstitial(loadCallback.activity);
        }

        @Override
        public final void onAdFailedToShowFullScreenContent(AdError adError) {
            AdHandler.loading = false;
            AdHandler.notifyCallback();
        }

        @Override
        public final void onAdShowedFullScreenContent() {
        }
    }

    /**
     * Same steps as OnDemandLoadCallback, for the interstitial turn of alternate mode in
     * showSecondaryInterstitial.
     */
    static class SecondaryAlternateLoadCallback extends InterstitialAdLoadCallback {

        public final Dialog dialog;
        public final Activity activity;
        public SecondaryAlternateLoadCallback(Dialog dialog, Activity activity) {
            this.dialog = dialog;
            this.activity = activity;
        }

        @Override
        public final void onAdLoaded(InterstitialAd ad) {
            if (dialog.isShowing()) {
                dialog.dismiss();
            }

            ad.show(AdHandler.activity);
            // SecondaryAlternateContentCallback keeps this load callback to reach its dialog when
            // the ad closes.
            ad.setFullScreenContentCallback(new SecondaryAlternateContentCallback(this));
        }

        @Override
        public final void onAdFailedToLoad(LoadAdError loadAdError) {
            super.onAdFailedToLoad(loadAdError);
            if (dialog.isShowing()) {
                dialog.dismiss();
            }

            if (SplashActivity.showInterFailCustom) {
                AdHandler.openBrowser(activity);
            } else {
                AdHandler.loading = false;
                AdHandler.notifyCallback();
            }

        }
    }

    /**
     * Ends the on-demand secondary flow when the ad closes or fails to show. No reload follows, since
     * this ad was never cached.
     */
    static class SecondaryAlternateContentCallback extends FullScreenContentCallback {
        public final SecondaryAlternateLoadCallback loadCallback;

        public SecondaryAlternateContentCallback(SecondaryAlternateLoadCallback loadCallback) {
            this.loadCallback = loadCallback;
        }

        @Override
        public final void onAdDismissedFullScreenContent() {
            // onAdLoaded has already dismissed the dialog, so this check normally finds it hidden.
            if (loadCallback.dialog.isShowing()) {
                loadCallback.dialog.dismiss();
            }

            AdHandler.loading = false;
            AdHandler.notifyCallback();
        }

        @Override
        public final void onAdFailedToShowFullScreenContent(AdError adError) {
            AdHandler.loading = false;
            AdHandler.notifyCallback();
        }

        @Override
        public final void onAdShowedFullScreenContent() {
        }
    }
}
