/*
 * Checks the in-progress tab of the Downloads screen against downloads that Downloader_service
 * runs through PRDownloader. DownloadTestServer serves the bytes and, while its gate is closed,
 * holds each download at its halfway point. Tests start the service directly with intents from
 * download(), read progress from the service's static lists, then open the tab and use its pause,
 * start and stop buttons. Each state change is awaited because transfers run on other threads. A
 * download limit of 1 in the default preferences makes the tab keep at most one download running,
 * and tearDown stops the server, which also clears the service's static lists.
 */
package com.quick.tools.video.downloader.all.format.Browser.Fragment;

import static com.quick.tools.video.downloader.all.format.Browser.BrowserTestHost.launch;
import static com.quick.tools.video.downloader.all.format.Browser.Service.DownloadTestServer.await;
import static com.quick.tools.video.downloader.all.format.Browser.Service.DownloadTestServer.bytes;
import static com.quick.tools.video.downloader.all.format.Browser.Service.DownloadTestServer.folder;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Service;
import android.content.DialogInterface;
import android.content.Intent;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.downloader.PRDownloader;
import com.downloader.Status;
import com.quick.tools.video.downloader.all.format.Activity.MainActivity;
import com.quick.tools.video.downloader.all.format.Browser.Service.DownloadTestServer;
import com.quick.tools.video.downloader.all.format.Browser.Service.Downloader_service;
import com.quick.tools.video.downloader.all.format.Download.Activity.DownloadedActivity;
import com.quick.tools.video.downloader.all.format.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.concurrent.CountDownLatch;

/** J11: the in-progress tab follows the service's downloads; pause, resume, stop; the limit. */
@RunWith(RobolectricTestRunner.class)
public class DownloadProgressTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private DownloadTestServer server;
    private DownloadedActivity downloads;

    @After
    public void tearDown() {
        if (server != null) {
            server.stop();
        }
    }

    /**
     * Serves 300,000 bytes at "/<name>" and builds the start intent, carrying the URL under "key"
     * and the name under "videoName"; the download is saved as <name>.mp4.
     */
    private Intent download(String name) {
        server.files.put("/" + name, bytes(300_000));
        return new Intent(app, Downloader_service.class).putExtra("key", server.url("/" + name)).putExtra("videoName", name);
    }

    /**
     * Taps the second tab icon and runs the main looper so the list is rebuilt; calling it again
     * is how a test makes the tab look at the downloads afresh.
     */
    private ListView openProgressTab() {
        downloads.findViewById(R.id.tab_icon_two).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        return downloads.findViewById(R.id.downloads_list);
    }

    private static View button(ListView list, int row, int id) {
        return list.getChildAt(row).findViewById(id);
    }

    @Test
    public void rowsFollowDownloadsWithinTheLimitThroughPauseResumeAndStop() throws Exception {
        server = new DownloadTestServer();
        server.gate = new CountDownLatch(1);
        // The limit is stored as a string and is written before the service or the tab can read
        // it.
        PreferenceManager.getDefaultSharedPreferences(app).edit().putString("downloadLimitKey", "1").commit();
        MainActivity main = launch();
        // Both downloads run on one service instance with start ids 1 and 2, so their entries sit
        // at index 0 and 1 of the static lists.
        ServiceController<Downloader_service> service = Robolectric.buildService(Downloader_service.class, download("a")).create().startCommand(0, 1);
        service.withIntent(download("b")).startCommand(0, 2);
        int a = Downloader_service.downloadIds.get(0);
        int b = Downloader_service.downloadIds.get(1);
        // With the gate closed the server sends 150,000 of the 300,000 bytes and then waits, so
        // both downloads settle at 50%.
        await(() -> Downloader_service.progressPercents.get(0) == 50 && Downloader_service.progressPercents.get(1) == 50);

        main.findViewById(R.id.downloaded_layout).performClick();
        downloads = Robolectric.buildActivity(DownloadedActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        ListView list = openProgressTab();
        assertEquals(2, list.getChildCount());
        assertEquals("a.mp4", ((TextView) list.getChildAt(0).findViewById(R.id.textView_getFileName)).getText().toString());
        assertEquals("0.14 Mb / 0.3 Mb", ((TextView) list.getChildAt(0).findViewById(R.id.textView_size_total)).getText().toString());
        assertEquals("50%", ((TextView) list.getChildAt(0).findViewById(R.id.textView_getProgress)).getText().toString());
        // One running at most: the next refresh of the rows (progress, or a look again) pauses
        // the second.
        list = openProgressTab();
        assertEquals(Status.RUNNING, PRDownloader.getStatus(a));
        assertEquals(Status.PAUSED, PRDownloader.getStatus(b));
        assertEquals(View.GONE, downloads.findViewById(R.id.noContentLayout).getVisibility());

        // The user pauses the first: the next look at the tab resumes the second in its slot,
        // and the first cannot start while the slot is taken.
        button(list, 0, R.id.imageView_pause).performClick();
        assertEquals(Status.PAUSED, PRDownloader.getStatus(a));
        openProgressTab();
        await(() -> PRDownloader.getStatus(b) == Status.RUNNING);
        list = openProgressTab();
        button(list, 0, R.id.imageView_start).performClick();
        assertEquals("No. of Downloads Limit Reached !!!", ShadowToast.getTextOfLatestToast());

        // Stop the second after confirming; then the first resumes from where it stopped.
        button(list, 1, R.id.imageView_stop).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Stopping removes b from the service's list, leaving only a, and PRDownloader no longer
        // knows its id, hence UNKNOWN.
        await(() -> Downloader_service.urls.size() == 1);
        assertEquals(Status.UNKNOWN, PRDownloader.getStatus(b));
        button(list, 0, R.id.imageView_start).performClick();
        await(() -> PRDownloader.getStatus(a) == Status.RUNNING);

        // Opening the gate lets the server send the rest. The last Range header shows that a
        // resumed from byte 150,000, where the pause left it, and the stopped b left neither a
        // file nor a .temp part behind.
        server.gate.countDown();
        File file = new File(folder(), "a.mp4");
        await(file::exists);
        assertArrayEquals(server.files.get("/a"), Files.readAllBytes(file.toPath()));
        assertEquals("bytes=150000-", server.ranges.get(server.ranges.size() - 1));
        assertFalse(new File(folder(), "b.mp4").exists() || new File(folder(), "b.mp4.temp").exists());
        // the completion is reported on the main thread after the file is in place
        await(Downloader_service.urls::isEmpty);
        await(() -> downloads.findViewById(R.id.noContentLayout).getVisibility() == View.VISIBLE);
    }

    @Test
    public void aStickyRestartWithNoIntentStopsTheService() {
        // Calls onStartCommand with a null intent, as a restart of a sticky service does; the
        // service must answer START_NOT_STICKY and stop itself. No server is created, so tearDown
        // skips it.
        Downloader_service service = Robolectric.buildService(Downloader_service.class).create().get();
        assertEquals(Service.START_NOT_STICKY, service.onStartCommand(null, 0, 1));
        assertTrue(shadowOf(service).isStoppedBySelf());
    }

    @Test
    public void brokenDownloadIsDroppedWithItsPartialFile() throws Exception {
        server = new DownloadTestServer();
        server.gate = new CountDownLatch(1);
        // The .temp file appears once the first half is written. Hanging up then drops the
        // connection mid-transfer, and the service must remove the entry, show the error toast,
        // delete the partial file and bring activeDownloads back to 0.
        Robolectric.buildService(Downloader_service.class, download("c")).create().startCommand(0, 1);
        File partial = new File(folder(), "c.mp4.temp");
        await(partial::exists);
        server.hangUp();
        await(() -> Downloader_service.urls.isEmpty());
        assertEquals("Something went wrong ! try again", ShadowToast.getTextOfLatestToast());
        assertFalse(partial.exists() || new File(folder(), "c.mp4").exists());
        assertEquals(0, Downloader_service.activeDownloads);
    }
}
