/*
 * Follows a vimeo.com/<id> address from the browser's download button to a saved file, with both
 * the player config and the video bytes served by DownloadTestServer. A static block sends https
 * requests for player.vimeo.com to that server and refuses every other https host. The test fills
 * a config with two progressive files and checks that the quality dialog lists one row per file
 * with its size. It then starts the service from the intent the chosen row sent and compares the
 * saved file byte for byte. A second config with no progressive files must close the dialog and
 * show a toast.
 */
package com.quick.tools.video.downloader.all.format.Browser.Fragment;

import static com.quick.tools.video.downloader.all.format.Browser.BrowserTestHost.*;
import static com.quick.tools.video.downloader.all.format.Browser.Service.DownloadTestServer.await;
import static com.quick.tools.video.downloader.all.format.Browser.Service.DownloadTestServer.bytes;
import static com.quick.tools.video.downloader.all.format.Browser.Service.DownloadTestServer.folder;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Dialog;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.quick.tools.video.downloader.all.format.Browser.Service.DownloadTestServer;
import com.quick.tools.video.downloader.all.format.Browser.Service.Downloader_service;
import com.quick.tools.video.downloader.all.format.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.IOException;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLStreamHandler;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/** J7: a vimeo.com/<id> page → player config (served here) → one row per quality → download. */
@RunWith(RobolectricTestRunner.class)
public class DownloadVimeoTest {
    static {
        // The app asks https://player.vimeo.com for the config: that host is answered by the
        // test server (its port in a system property, shared by every sandbox); no other https
        // address is opened.
        try {
            // Returning null for any protocol other than https leaves the default handlers in
            // place, so plain http to the local server is unaffected.
            URL.setURLStreamHandlerFactory(protocol -> !"https".equals(protocol) ? null : new URLStreamHandler() {
                @Override
                protected URLConnection openConnection(URL url) throws IOException {
                    if (!"player.vimeo.com".equals(url.getHost())) {
                        throw new IOException("tests call no outside address: " + url);
                    }
                    // getFile keeps the path and query, so the config request for video 76979871
                    // lands on the key "/video/76979871/config" that the test fills. The property
                    // is read on every request, so a handler installed by an earlier sandbox still
                    // reaches the current server.
                    return new URL(System.getProperty("vimeo.test.server") + url.getFile()).openConnection();
                }
            });
        } catch (Error alreadySet) {
            // set by an earlier sandbox
        }
    }

    /**
     * Created inside the test, after the handler factory above is in place, and stopped in
     * tearDown.
     */
    private DownloadTestServer server;

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void qualityRowsWithSizesDownloadTheChosenOneUnderTheTitle() throws Exception {
        server = new DownloadTestServer();
        System.setProperty("vimeo.test.server", server.url(""));
        server.files.put("/360.mp4", bytes(100_000));
        server.files.put("/720.mp4", bytes(300_000));
        server.files.put("/video/76979871/config", ("{\"video\":{\"title\":\"Ocean waves\"},\"request\":{\"files\":{\"progressive\":["
                + "{\"quality\":\"360p\",\"url\":\"" + server.url("/360.mp4") + "\"},"
                + "{\"quality\":\"720p\",\"url\":\"" + server.url("/720.mp4") + "\"}]}}}").getBytes(StandardCharsets.UTF_8));
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_VIDEO);
        FragmentBrowser browser = browser(launch());
        go((EditText) browser.homeLayout.findViewById(R.id.edit_text_search), "https://vimeo.com/76979871");
        pageLoaded(FragmentBrowser.webView);
        browser.downloadButton.performClick();

        await(() -> ShadowDialog.getLatestDialog().findViewById(R.id.quality) != null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        ViewGroup rows = (ViewGroup) dialog.findViewById(R.id.quality).getParent().getParent();
        assertEquals(2, rows.getChildCount());
        TextView size720 = rows.getChildAt(1).findViewById(R.id.fileSize);
        // The sizes fill in after the dialog shows, so the 720p size is awaited: 300,000 /
        // 1,048,576 ≈ 0.29 MB, written with two integer digits. Likewise 100,000 bytes gives
        // 00.10MB.
        await(() -> size720.getText().toString().equals("00.29MB"));
        assertEquals("720p", ((TextView) rows.getChildAt(1).findViewById(R.id.quality)).getText().toString());
        assertEquals("00.10MB", ((TextView) rows.getChildAt(0).findViewById(R.id.fileSize)).getText().toString());

        rows.getChildAt(1).performClick();
        // Robolectric records started services without running them, so the service is built from
        // the intent the row sent. The gate is open by default, so the whole file comes through,
        // named after the config title.
        Robolectric.buildService(Downloader_service.class, shadowOf(app).getNextStartedService()).create().startCommand(0, 1);
        File file = new File(folder(), "Ocean waves.mp4");
        await(file::exists);
        assertArrayEquals(server.files.get("/720.mp4"), Files.readAllBytes(file.toPath()));

        // a config with no progressive files: the dialog goes and a toast says so
        server.files.put("/video/22439234/config", "{\"video\":{\"title\":\"Live\"},\"request\":{\"files\":{\"hls\":{}}}}"
                .getBytes(StandardCharsets.UTF_8));
        go(browser.urlField, "https://vimeo.com/22439234");
        pageLoaded(FragmentBrowser.webView);
        browser.downloadButton.performClick();
        Dialog processing = ShadowDialog.getLatestDialog();
        // The progress dialog taken right after the tap must be gone once the toast appears.
        await(() -> "Something went wrong please Try again.".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(processing.isShowing());
    }
}
