/*
 * Robolectric test of the three how-to slides. It sets SplashActivity and AdHandler flags so the
 * Next button shows and no ad gets in the way, then moves forward with a slide's own Next button
 * and with the activity's skip button. It checks that the pager and the dots indicator agree on
 * count and position, and that only Next on the last slide opens the main screen and finishes this
 * one.
 */
package com.quick.tools.video.downloader.all.format.HowToDownload.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.quick.tools.video.downloader.all.format.Activity.MainActivity;
import com.quick.tools.video.downloader.all.format.Activity.SplashActivity;
import com.quick.tools.video.downloader.all.format.AdsData.AdHandler;
import com.quick.tools.video.downloader.all.format.R;
import com.tbuonomo.viewpagerdotsindicator.WormDotsIndicator;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

/** J13: three slides with dots; Next (slide button or nav button) moves on, the last opens the main screen. */
@RunWith(RobolectricTestRunner.class)
public class HowToSlidesTest {

    static void idle() {
        // Advancing the clock by one second runs delayed posts and lets page changes settle before
        // the position is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    static View slideNext(HowToDownloadActivity activity, int position) {
        // Slide fragments are looked up by the tag "f" plus position, the tag ViewPager2's
        // fragment adapter gives them, so a slide can be found only once it has been created.
        return activity.getSupportFragmentManager().findFragmentByTag("f" + position)
                .requireView().findViewById(R.id.nxxt_btn);
    }

    @Test
    public void nextWalksThreeSlidesThenOpensMain() {
        // nextButtonEnabled makes the slide's Next button visible, which the test asserts before
        // tapping it.
        SplashActivity.nextButtonEnabled = true;
        SplashActivity.interInterval = 0;
        SplashActivity.interPreload = false;
        SplashActivity.alternateApp = false;
        AdHandler.loading = false;
        HowToDownloadActivity activity = Robolectric.buildActivity(HowToDownloadActivity.class).setup().get();
        idle();
        WormDotsIndicator dots = activity.findViewById(R.id.worm_dots_indicator);
        assertEquals(3, activity.viewPager.getAdapter().getItemCount());
        assertEquals(3, dots.getPager().getCount());

        View next = slideNext(activity, 0);
        assertEquals(View.VISIBLE, next.getVisibility());
        next.performClick();
        idle();
        assertEquals(1, activity.viewPager.getCurrentItem());
        assertEquals(1, dots.getPager().getCurrentItem());
        // The activity's skip button moves one slide forward, just like a slide's Next button.
        activity.skipButton.performClick();
        idle();
        assertEquals(2, activity.viewPager.getCurrentItem());
        // Reaching the last slide must not open any activity yet.
        assertNull(shadowOf(activity).getNextStartedActivity());

        slideNext(activity, 2).performClick();
        idle();
        Intent main = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }
}
