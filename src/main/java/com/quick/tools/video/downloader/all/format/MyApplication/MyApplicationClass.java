/*
 * Performs process-wide setup when the app starts. It forces light mode, starts Firebase and, from
 * a value at the database root, configures the Facebook SDK shortly afterwards. It registers
 * itself for activity callbacks to make every new activity portrait and secure, and starts Mobile
 * Ads. It classifies the install as organic or not through the two static referrer fields, which
 * hold the gclid value until the Play install referrer answers. A non-organic result is stored in
 * preferences, so later launches skip the referrer query.
 */
package com.quick.tools.video.downloader.all.format.MyApplication;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.android.installreferrer.api.InstallReferrerClient;
import com.android.installreferrer.api.InstallReferrerStateListener;
import com.android.installreferrer.api.ReferrerDetails;
import com.facebook.FacebookSdk;
import com.facebook.LoggingBehavior;
import com.facebook.appevents.AppEventsLogger;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.firebase.FirebaseApp;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;

public class MyApplicationClass extends Application implements Application.ActivityLifecycleCallbacks, LifecycleObserver {

    /**
     * Both static fields change only through applyReferrerMode. Until the referrer answers, other
     * code reads the gclid defaults.
     */
    public static boolean gclidReferrer = true;
    public static String referrerParams = "utm_source=google-play&utm_medium=gclid";
    /**
     * Set at the start of onCreate. The delayed Facebook setup uses it as its context.
     */
    public static MyApplicationClass instance;
    /**
     * Created only when no non-organic flag is stored; otherwise it stays null.
     */
    public InstallReferrerClient installReferrerClient;

    public MyApplicationClass() {
    }

    /**
     * Only mode 1 selects organic. Any other value, such as the 2 used here, or 0, selects gclid.
     */
    public static void applyReferrerMode(int mode) {
        if (mode == 1) {
            gclidReferrer = false;
            referrerParams = "utm_source=google-play&utm_medium=organic";
        } else {
            gclidReferrer = true;
            referrerParams = "utm_source=google-play&utm_medium=gclid";
        }
    }

    public void onCreate() {
        super.onCreate();
        instance = this;
        // Light mode is forced whatever the system setting is.
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);

        FirebaseApp.initializeApp(instance);
        FirebaseDatabase database = FirebaseDatabase.getInstance();
        DatabaseReference reference = database.getReference();

        // A listener on the database root fires once with the current data and again on every
        // change, so the Facebook setup below runs again after each update. Errors are ignored.
        reference.addValueEventListener(new ValueEventListener() {
            @Override
            public void onCancelled(DatabaseError error) {
            }

            @Override
            public void onDataChange(DataSnapshot snapshot) {


                // A missing fbAppID child gives null here, and that value is passed on to
                // setApplicationId.
                final String appID = snapshot.child("fbAppID").getValue(String.class);
                Log.e("Tag", "fbAppID  :=  " + appID);

                // The setup runs on the main thread 400 ms after each data change.
                new Handler(Looper.getMainLooper())
                        .postDelayed(
                                () -> {
                                    FacebookSdk.setApplicationId(appID);
                                    Context context = instance;
                                    FacebookSdk.sdkInitialize(context);

                                    FacebookSdk.setAutoInitEnabled(true);
                                    FacebookSdk.setIsDebugEnabled(true);


                                    FacebookSdk.setAutoLogAppEventsEnabled(true);
                                    LoggingBehavior loggingBehavior = LoggingBehavior.APP_EVENTS;
                                    FacebookSdk.addLoggingBehavior(loggingBehavior);


                                    // Buffered app events are flushed before advertiser ID
                                    // collection is enabled and the app is activated.
                                    AppEventsLogger.newLogger(instance).flush();

                                    FacebookSdk.setAdvertiserIDCollectionEnabled(true);
                                    AppEventsLogger.activateApp(instance);

                                },
                                400
                        );
            }
        });


        // From here on, onActivityCreated runs for each activity that is created.
        registerActivityLifecycleCallbacks(this);
        ProcessLifecycleOwner.get().getLifecycle().addObserver(this);

        // The completion callback is empty, so nothing waits for ad initialisation.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });


        SharedPreferences installpref = getSharedPreferences("installpref", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = installpref.edit();

        // The flag is true only if an earlier launch saw a non-organic referrer. It defaults to
        // false on a first run.
        boolean nonOrganicReferrer = installpref.getBoolean("dexerto", false);

        // With the stored flag set, the gclid mode is applied directly and no referrer connection
        // is opened.
        if (nonOrganicReferrer) {
            applyReferrerMode(2);
        } else {

            installReferrerClient = InstallReferrerClient.newBuilder(this).build();


            installReferrerClient.startConnection(new InstallReferrerStateListener() {

                @Override

                public void onInstallReferrerServiceDisconnected() {

                    Log.e("TAG", "disconnected");
                    // A dropped connection is treated as organic and is not persisted, unless the
                    // setup has already stored a non-organic referrer.
                    if (!installpref.getBoolean("dexerto", false)) {
                        applyReferrerMode(1);
                    }

                }

                @Override

                public void onInstallReferrerSetupFinished(int i) {

                    String referrerUrl;

                    // Every response other than OK leaves an empty string, and so does an
                    // exception in the OK case. Below, the empty string turns into the organic
                    // value.
                    switch (i) {

                        case InstallReferrerClient.InstallReferrerResponse.OK:

                            // Connection established.

                            ReferrerDetails response = null;    // Get the referrer details and get the referrer URL

                            try {

                                // The call may throw, for example a RemoteException. The catch
                                // takes any exception and falls back to the empty string.
                                response = installReferrerClient.getInstallReferrer();

                                referrerUrl = response.getInstallReferrer();

                            } catch (Exception e) {

                                e.printStackTrace();

                                referrerUrl = "";

                            }

                            break;

                        case InstallReferrerClient.InstallReferrerResponse.FEATURE_NOT_SUPPORTED:

                            // API not available on the current Play Store app.

                            referrerUrl = "";

                            break;

                        case InstallReferrerClient.InstallReferrerResponse.SERVICE_UNAVAILABLE:

                            // Connection couldn't be established.

                            referrerUrl = "";

                            break;

                        default:
                            referrerUrl = "";
                            break;


                    }
                    // The comparisons ignore case. An empty string, "NA" or "na", or the not-set
                    // pair each become the organic string, which then selects mode 1.
                    if (referrerUrl.equalsIgnoreCase("utm_source=(not%20set)&utm_medium=(not%20set)")) {
                        referrerUrl = "utm_source=google-play&utm_medium=organic";
                    } else if (referrerUrl.equalsIgnoreCase("NA")) {
                        referrerUrl = "utm_source=google-play&utm_medium=organic";
                    } else if (referrerUrl.equalsIgnoreCase("")) {
                        referrerUrl = "utm_source=google-play&utm_medium=organic";
                    }

                    // True means the referrer is organic. For example
                    // "utm_source=google-play&utm_medium=organic" gives mode 1, while
                    // "utm_source=x&utm_medium=cpc" gives mode 2 and is stored.
                    boolean organicReferrer = referrerUrl.equalsIgnoreCase("utm_source=google-play&utm_medium=organic");
                    if (organicReferrer) {

                        // An organic result stores false, so the next launch asks the referrer
                        // again.
                        editor.putBoolean("dexerto", false);
                        editor.apply();
                        applyReferrerMode(1);
                    } else {


                        // A non-organic result stores true, so later launches take the shortcut
                        // above.
                        editor.putBoolean("dexerto", true);
                        editor.apply();
                        applyReferrerMode(2);
                    }
                    // The referrer has been read: the binding is released, and no later
                    // disconnect can overwrite the mode applied above.
                    installReferrerClient.endConnection();


                }

            });
        }


    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        // Each activity gets FLAG_SECURE at creation, which keeps its window out of screenshots
        // and non-secure displays. Each is also locked to portrait.
        activity.getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }

    /**
     * The remaining callbacks have empty bodies, present only because the interface declares them.
     */
    @Override
    public void onActivityStarted(Activity activity) {

    }

    @Override
    public void onActivityResumed(Activity activity) {

    }

    @Override
    public void onActivityPaused(Activity activity) {

    }

    @Override
    public void onActivityStopped(Activity activity) {

    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

    }

    @Override
    public void onActivityDestroyed(Activity activity) {

    }

    /**
     * Runs on ON_START of the process-wide lifecycle, when the app comes to the foreground. The
     * body is empty.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public void onMoveToForeground() {
    }

}
