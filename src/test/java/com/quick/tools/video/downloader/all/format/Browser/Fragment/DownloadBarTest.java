/*
 * Robolectric tests of the video download flow, from a resource the page loads, to the download
 * bar, the name dialog and Downloader_service. A local test server provides a 300,000-byte clip,
 * and each test stops it afterwards. offerVideo drives the page events up to the name dialog.
 * startService then runs the service from the intent the fragment started, because Robolectric
 * records started services without running them. The file is written off the main thread, so the
 * tests poll for its arrival with await.
 */
package com.quick.tools.video.downloader.all.format.Browser.Fragment;

import static com.quick.tools.video.downloader.all.format.Browser.BrowserTestHost.*;
import static com.quick.tools.video.downloader.all.format.Browser.Service.DownloadTestServer.await;
import static com.quick.tools.video.downloader.all.format.Browser.Service.DownloadTestServer.bytes;
import static com.quick.tools.video.downloader.all.format.Browser.Service.DownloadTestServer.folder;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Dialog;
import android.app.NotificationManager;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;


import com.quick.tools.video.downloader.all.format.Activity.MainActivity;
import com.quick.tools.video.downloader.all.format.Browser.Service.DownloadTestServer;
import com.quick.tools.video.downloader.all.format.Browser.Service.Downloader_service;
import com.quick.tools.video.downloader.all.format.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.concurrent.CountDownLatch;

/** J6: a video the page loads → download bar → name dialog → Downloader_service saves it. */
@RunWith(RobolectricTestRunner.class)
public class DownloadBarTest {
    /**
     * The test server is created fresh for each test in setUp.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    private DownloadTestServer server;
    private FragmentBrowser browser;

    @Before
    public void setUp() throws Exception {
        server = new DownloadTestServer();
        // The clip's bytes are kept so the saved file can be compared byte for byte.
        server.files.put("/clip.mp4", bytes(300_000));
        // Granted before the main screen starts, so the permission state is already in place when
        // the flow runs.
        shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_VIDEO);
        MainActivity activity = launch();
        browser = browser(activity);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** The page loads a video: the bar offers it; its button opens the name dialog. */
    private Dialog offerVideo() {
        go((EditText) browser.homeLayout.findViewById(R.id.edit_text_search), server.url("/page.html"));
        pageLoaded(FragmentBrowser.webView);
        // Reporting a loaded resource with a video url is what makes the download bar appear.
        shadowOf(FragmentBrowser.webView).getWebViewClient().onLoadResource(FragmentBrowser.webView, server.url("/clip.mp4"));
        assertEquals(View.VISIBLE, browser.downloadBar.getVisibility());
        browser.downloadButton.performClick();
        idle();
        // The name dialog is the latest dialog shown after the bar's button is pressed.
        return ShadowDialog.getLatestDialog();
    }

    private Intent startService() {
        Intent intent = shadowOf(app).getNextStartedService();
        // Creates the service and delivers the captured intent with flags 0 and start id 1.
        Robolectric.buildService(Downloader_service.class, intent).create().startCommand(0, 1);
        return intent;
    }

    @Test
    public void namedDownloadLandsInTheAppFolderWithANotification() throws Exception {
        Dialog dialog = offerVideo();
        // The proposed name is the last url segment without its extension.
        assertEquals("clip", ((TextView) dialog.findViewById(R.id.filenameView)).getText().toString());
        dialog.findViewById(R.id.editText).performClick();
        EditText name = dialog.findViewById(R.id.filename);
        assertEquals(View.VISIBLE, name.getVisibility());
        // The name typed here is saved as My-clip.mp4: the dot in the name becomes a dash, and the
        // extension is added.
        name.setText("My.clip");
        dialog.findViewById(R.id.done).performClick();
        assertEquals("Downloading...", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, browser.downloadBar.getVisibility());
        // Confirming hides the bar and clears the fragment's static current url.
        assertNull(FragmentBrowser.currentUrl);

        startService();
        File file = new File(folder(), "My-clip.mp4");
        // await polls until the condition holds, because the service writes the file on another
        // thread.
        await(file::exists);
        assertArrayEquals(server.files.get("/clip.mp4"), Files.readAllBytes(file.toPath()));
        // the completion is reported on the main thread after the file is in place
        await(Downloader_service.urls::isEmpty);
        NotificationManager notifications = app.getSystemService(NotificationManager.class);
        // Once the url list is empty, the first notification reports 0 files downloading on the
        // service's own channel.
        assertEquals("0 file(s) downloading...", shadowOf(notifications).getAllNotifications().get(0)
                .extras.getCharSequence("android.text").toString());
        assertEquals("downloadServiceID", shadowOf(notifications).getAllNotifications().get(0).getChannelId());
    }

    @Test
    public void emptyNameDownloadsUnderTheUrlNameAndAUrlAlreadyDownloadingIsRefused() throws Exception {
        // The latch is released only at the end, after the refusal has been checked, so the first
        // download stays in progress until then.
        server.gate = new CountDownLatch(1);
        Dialog dialog = offerVideo();
        ((EditText) dialog.findViewById(R.id.filename)).setText(" ");
        dialog.findViewById(R.id.done).performClick();
        assertEquals("Downloading...", ShadowToast.getTextOfLatestToast());
        // A whitespace-only name sends no videoName extra, so the file is named after the url.
        assertFalse(startService().hasExtra("videoName"));

        // While it runs, the same video offered again is refused: no second service start.
        offerVideo().findViewById(R.id.done).performClick();
        assertEquals("this file is Already downlaoding", ShadowToast.getTextOfLatestToast());
        // The refusal starts no service, so no further started-service intent is recorded.
        assertNull(shadowOf(app).getNextStartedService());

        // Releasing the latch lets the first download finish. It then lands as clip.mp4 with all
        // 300,000 bytes.
        server.gate.countDown();
        File file = new File(folder(), "clip.mp4");
        await(file::exists);
        assertEquals(300_000, file.length());
    }
}
