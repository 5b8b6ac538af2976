/*
 * Robolectric walk through the six extra screens. settings resets the static flags on
 * SplashActivity and AdHandler before each test, turning ads and intervals off and every optional
 * custom button on. It also answers Chrome's custom tabs service with a local binder, so link
 * buttons can start their view intents. click checks that a view is visible, taps it, runs posted
 * work and returns the activity it started, or null if none. next and opensLink build on it to
 * move to the next screen or check a link.
 */
package com.quick.tools.video.downloader.all.format.ExtraScreens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Binder;
import android.os.Looper;
import android.support.customtabs.ICustomTabsCallback;
import android.support.customtabs.ICustomTabsService;
import android.view.View;
import android.widget.ImageView;

import com.quick.tools.video.downloader.all.format.Activity.MainActivity;
import com.quick.tools.video.downloader.all.format.Activity.SplashActivity;
import com.quick.tools.video.downloader.all.format.AdsData.AdHandler;
import com.quick.tools.video.downloader.all.format.AdsData.ExitActivity;
import com.quick.tools.video.downloader.all.format.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** J3: the extra screens 1 to 6 with every optional button shown; back from screen 1; the screen-4 pick rule. */
@RunWith(RobolectricTestRunner.class)
public class ExtraScreensWalkTest {

    /**
     * The flags are static and persist between tests in the same run, so each test starts from
     * these values.
     */
    @Before
    public void settings() {
        SplashActivity.interInterval = 0;
        SplashActivity.backClickInter = 0;
        SplashActivity.interPreload = false;
        SplashActivity.alternateApp = false;
        SplashActivity.showInterCustomOnCreate = false;
        SplashActivity.showGoogleNativeAct1 = SplashActivity.showGoogleNativeAct4 = SplashActivity.showGoogleNativeAct5 = false;
        SplashActivity.showGoogleNativeBanerAct4 = SplashActivity.showGoogleNativeBanerAct5 = false;
        SplashActivity.showCustomNativeScrn1 = SplashActivity.showCustomNativeScrn2 = SplashActivity.showCustomNativeScrn3 = true;
        SplashActivity.showCustomNativeScrn4 = SplashActivity.showCustomNativeScrn5 = true;
        SplashActivity.showCustomBannerScrn4 = SplashActivity.showCustomBannerScrn5 = true;
        // The two links are local placeholders that opensLink compares against; screen 4 uses the
        // first, screens 5 and 6 the second.
        SplashActivity.customLink5 = "http://localhost/yes-no";
        SplashActivity.customLink10 = "http://localhost/continue";
        AdHandler.loading = false;
        // Chrome is not here: a binder answers its custom tabs service.
        Binder binder = new Binder();
        // The binder answers a custom tabs session request with success, standing in for the
        // browser's service.
        binder.attachInterface(new ICustomTabsService.Default() {
            @Override
            public boolean newSession(ICustomTabsCallback callback) {
                return true;
            }
        }, "android.support.customtabs.ICustomTabsService");
        // Robolectric hands this binder to any bindService call for the given component name.
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(
                new ComponentName("com.android.chrome", "CustomTabsService"), binder);
    }

    static Intent click(Activity screen, int id) {
        View view = screen.findViewById(id);
        assertEquals(View.VISIBLE, view.getVisibility());
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Returns null when the click started no activity, which the tests use to assert that
        // nothing opened.
        return shadowOf(screen).getNextStartedActivity();
    }

    static <T extends Activity> T next(Activity screen, int id, Class<T> to) {
        Intent intent = click(screen, id);
        assertEquals(to.getName(), intent.getComponent().getClassName());
        // Builds the next screen from the very intent the click produced.
        return Robolectric.buildActivity(to, intent).setup().get();
    }

    static void opensLink(Activity screen, int id, String link) {
        Intent tab = click(screen, id);
        assertEquals(Intent.ACTION_VIEW, tab.getAction());
        assertEquals(link, tab.getDataString());
    }

    @Test
    public void nextWalksOneToSixAndTheButtonsOpenTheirLinks() {
        ExtraScreen1Activity one = Robolectric.buildActivity(ExtraScreen1Activity.class).setup().get();
        assertEquals(View.VISIBLE, one.findViewById(R.id.imgCross).getVisibility());
        ExtraScreen2Activity two = next(one, R.id.btn_next, ExtraScreen2Activity.class);
        ExtraScreen3Activity three = next(two, R.id.btn_next, ExtraScreen3Activity.class);
        ExtraScreen4Activity four = next(three, R.id.btn_next, ExtraScreen4Activity.class);
        opensLink(four, R.id.Btn_Yes, "http://localhost/yes-no");
        opensLink(four, R.id.Btn_No, "http://localhost/yes-no");
        // A pick on screen 4 is needed first, because tv_next starts nothing until an item is
        // selected.
        four.findViewById(R.id.imageView55).performClick();
        ExtraScreen5Activity five = next(four, R.id.tv_next, ExtraScreen5Activity.class);
        opensLink(five, R.id.btnContinue, "http://localhost/continue");
        opensLink(five, R.id.btnBannerAd, "http://localhost/continue");
        ExtraScreen6Activity six = next(five, R.id.btn_next, ExtraScreen6Activity.class);
        opensLink(six, R.id.btnDownloader, "http://localhost/continue");
        assertEquals(MainActivity.class.getName(), click(six, R.id.btnHome).getComponent().getClassName());

        // The cross on screen 3 starts no activity and only finishes that screen.
        assertNull(click(three, R.id.imgCross));
        assertTrue(three.isFinishing());
        six.onBackPressed();
        assertTrue(six.isFinishing());
    }

    @Test
    public void backOnScreenOneOpensTheExitScreenOrExitsOnTheSecondPress() {
        // With exitDialogNative set to "show", the cross on screen 1 opens the exit screen and
        // keeps screen 1 running.
        SplashActivity.exitDialogNative = "show";
        ExtraScreen1Activity one = Robolectric.buildActivity(ExtraScreen1Activity.class).setup().get();
        assertEquals(ExitActivity.class.getName(), click(one, R.id.imgCross).getComponent().getClassName());
        assertFalse(one.isFinishing());

        // With "hide", back needs two presses: the first only shows the toast, the second
        // finishes.
        SplashActivity.exitDialogNative = "hide";
        one.onBackPressed();
        assertEquals("Press back again to exit", ShadowToast.getTextOfLatestToast());
        assertFalse(one.isFinishing());
        one.onBackPressed();
        assertTrue(one.isFinishing());
    }

    @Test
    public void screenFourRefusesNextUntilAPickAndShowsOnlyTheLatestPick() {
        ExtraScreen4Activity four = Robolectric.buildActivity(ExtraScreen4Activity.class).setup().get();
        // With no pick, Next starts nothing and shows a toast.
        assertNull(click(four, R.id.tv_next));
        assertEquals("Please select one item...", ShadowToast.getTextOfLatestToast());

        int[] views = {R.id.imageView11, R.id.imageView22, R.id.imageView33, R.id.imageView44,
                R.id.imageView55, R.id.imageView66, R.id.imageView77, R.id.imageView88};
        int[] plain = {R.drawable.item1, R.drawable.item2, R.drawable.item3, R.drawable.item4,
                R.drawable.item5, R.drawable.item6, R.drawable.item7, R.drawable.item8};
        // Two picks in a row: only the latest is kept, so views[6] leaves selectedOption at 7,
        // which is one more than its array index.
        four.findViewById(views[1]).performClick();
        four.findViewById(views[6]).performClick();
        assertEquals(7, four.selectedOption);
        for (int i = 0; i < 8; i++) {
            int shown = shadowOf(((ImageView) four.findViewById(views[i])).getDrawable()).getCreatedFromResId();
            // Only the picked view shows its selected drawable; every other view is checked to be
            // back on its plain drawable.
            assertEquals(i == 6 ? R.drawable.selected_item7 : plain[i], shown);
        }
        assertEquals(ExtraScreen5Activity.class.getName(), click(four, R.id.tv_next).getComponent().getClassName());
    }
}
