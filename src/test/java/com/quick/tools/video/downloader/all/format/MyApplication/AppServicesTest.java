/*
 * Robolectric tests of what MyApplicationClass does on start: Facebook set-up, window flag and
 * orientation on a created activity, and how the install referrer sets gclidReferrer and the
 * stored "dexerto" flag. storeAnswers registers a store package with an exported referrer service
 * and binds a binder that answers with a chosen referrer string. restartApp then reruns onCreate
 * on the same application and idles the main looper. The static fields and the "installpref"
 * preferences outlive a restart, so a second restart in one test sees what the first one stored.
 */
package com.quick.tools.video.downloader.all.format.MyApplication;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.ServiceInfo;
import android.os.Bundle;
import android.os.Looper;
import android.view.WindowManager;

import com.facebook.FacebookSdk;
import com.google.android.finsky.externalreferrer.IGetInstallReferrerService;
import com.quick.tools.video.downloader.all.format.Activity.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class AppServicesTest {
    /**
     * Used for both the installed package and the bound component, so the two agree.
     */
    private static final String STORE = "com.android.vending";

    private MyApplicationClass app() {
        return (MyApplicationClass) RuntimeEnvironment.getApplication();
    }

    private boolean storedDexerto() {
        // Reads false when the flag was never written, so an absent key and a stored false look
        // the same here.
        return app().getSharedPreferences("installpref", Context.MODE_PRIVATE).getBoolean("dexerto", false);
    }

    /** The store's referrer service is a host program that is not here: this stands in for it. */
    private void storeAnswers(String referrer) {
        PackageInfo store = new PackageInfo();
        store.packageName = STORE;
        store.versionCode = 90000000;
        ServiceInfo service = new ServiceInfo();
        service.packageName = STORE;
        service.name = "com.google.android.finsky.externalreferrer.GetInstallReferrerService";
        service.exported = true;
        store.services = new ServiceInfo[]{service};
        // After this the package manager lists the store with its exported referrer service.
        shadowOf(app().getPackageManager()).installPackage(store);
        Intent bind = new Intent("com.google.android.finsky.BIND_GET_INSTALL_REFERRER_SERVICE")
                .setComponent(new ComponentName(STORE, service.name));
        // Robolectric hands this binder to any bindService call made with an intent equal to bind;
        // its c method answers every request with the referrer under "install_referrer".
        shadowOf(app()).setComponentNameAndServiceForBindServiceForIntent(bind, bind.getComponent(),
                new IGetInstallReferrerService.Stub() {
                    @Override
                    public Bundle c(Bundle request) {
                        Bundle answer = new Bundle();
                        answer.putString("install_referrer", referrer);
                        return answer;
                    }
                });
    }

    private void restartApp() {
        app().onCreate();
        // One second of main-looper time lets the work the start posted, including service
        // connection callbacks, run before the asserts.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    @Test
    public void startSetsUpFacebookFromTheDatabaseAndSecuresEveryScreen() {
        // No restart here: Robolectric already ran onCreate when it created the application, and
        // idling lets posted set-up finish.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("100000000000001", FacebookSdk.getApplicationId());
        assertTrue(FacebookSdk.isInitialized());

        Activity activity = Robolectric.buildActivity(SplashActivity.class).create().get();
        // Only create() runs, so the secure flag and portrait orientation must be set by the time
        // onCreate returns.
        assertTrue((activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_SECURE) != 0);
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, activity.getRequestedOrientation());
    }

    @Test
    public void anOrganicReferrerGivesOrganicModeAndIsNotRemembered() {
        storeAnswers("utm_source=google-play&utm_medium=organic");
        restartApp();
        assertFalse(MyApplicationClass.gclidReferrer);
        assertEquals("utm_source=google-play&utm_medium=organic", MyApplicationClass.referrerParams);
        assertFalse(storedDexerto());
    }

    @Test
    public void aPaidReferrerGivesGclidModeAndIsRememberedSoTheServiceIsNotAskedAgain() {
        storeAnswers("utm_source=x&utm_medium=cpc");
        restartApp();
        assertTrue(MyApplicationClass.gclidReferrer);
        assertTrue(storedDexerto());

        // remembered: the next start skips the service, even if it would now answer organic
        storeAnswers("utm_source=google-play&utm_medium=organic");
        restartApp();
        assertTrue(MyApplicationClass.gclidReferrer);
    }

    @Test
    public void anUnavailableServiceGivesOrganicMode() {
        // Called directly instead of going through the service; with argument 2 the test expects
        // no gclid mode and nothing stored.
        MyApplicationClass.applyReferrerMode(2);
        restartApp();
        assertFalse(MyApplicationClass.gclidReferrer);
        assertFalse(storedDexerto());
    }
}
