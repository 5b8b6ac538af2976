package com.quick.tools.video.downloader.all.format.AdsData;

import android.os.SystemClock;
import com.quick.tools.video.downloader.all.format.AdsData.Web.BrowserActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "com.google.android.gms.ads")
public class AdsClockTest {
    @Test
    public void clock() {
        AdsTurnsTest.settings();
        System.out.println("CLOCK0 " + SystemClock.elapsedRealtime());
        ActivityController<BrowserActivity> c = Robolectric.buildActivity(BrowserActivity.class);
        c.create();
        System.out.println("CLOCK1 " + SystemClock.elapsedRealtime() + " " + c.get().timerButton.getText());
        c.start(); System.out.println("CLOCK2 " + SystemClock.elapsedRealtime()+ " " + c.get().timerButton.getText());
        c.postCreate(null); c.resume(); System.out.println("CLOCK3 " + SystemClock.elapsedRealtime()+ " " + c.get().timerButton.getText());
        c.visible(); System.out.println("CLOCK4 " + SystemClock.elapsedRealtime()+ " " + c.get().timerButton.getText());
    }
}
