/*
 * Drives the completed-downloads grid of DownloadedActivity under Robolectric. setUp writes four
 * files into the download folder, gives three of them a fake duration, grants video read
 * permission and builds the activity, after which the grid holds one row per playable video. Each
 * test then finds rows by their title text, acts on them, and checks the result on disk, in
 * toasts, in started intents and in the fragment's selection state. The FileProvider root cache is
 * cleared around every test because the external storage directory is set afresh each time, and
 * the looper is idled after each action so posted work has run before asserting.
 */
package com.quick.tools.video.downloader.all.format.Browser.Fragment;

import static com.quick.tools.video.downloader.all.format.Browser.Service.DownloadTestServer.bytes;
import static com.quick.tools.video.downloader.all.format.Browser.Service.DownloadTestServer.folder;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Application;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.CheckBox;
import android.widget.PopupMenu;
import android.widget.TextView;

import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.quick.tools.video.downloader.all.format.Browser.Activity.DowloadVideoPlayerActivity;
import com.quick.tools.video.downloader.all.format.Download.Activity.DownloadedActivity;
import com.quick.tools.video.downloader.all.format.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.time.Duration;
import java.util.Map;

/** J10: the completed grid of the Downloads screen (first tab). */
@RunWith(RobolectricTestRunner.class)
public class DownloadCompletedTest {
    /**
     * The application of the current Robolectric sandbox; duration metadata and permissions are
     * registered against it before the activity reads them.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    private DownloadedActivity activity;
    private CompleteFragment fragment;
    private RecyclerView grid;

    /**
     * Writes length pseudo-random bytes under the given name. When durationMs is given, it also
     * registers that duration with the metadata retriever shadow, keyed by the data source of the
     * file's Uri; a null duration registers nothing.
     */
    private File video(String name, int length, String durationMs) throws Exception {
        File file = new File(folder(), name);
        Files.write(file.toPath(), bytes(length));
        if (durationMs != null) {
            ShadowMediaMetadataRetriever.addMetadata(DataSource.toDataSource(app, Uri.fromFile(file)),
                    MediaMetadataRetriever.METADATA_KEY_DURATION, durationMs);
        }
        return file;
    }

    /**
     * Advances the main looper clock by 20 ms and runs whatever falls due in that window, so
     * delayed posts and adapter updates finish before the next assertion.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
    }

    /**
     * Scans only the rows currently attached to the grid and matches the title exactly, so case
     * matters: "city.mp4" and "City Lights.mp4" are different rows. A name with no attached row
     * fails the test with an AssertionError instead of returning null.
     */
    private View row(String name) {
        for (int i = 0; i < grid.getChildCount(); i++) {
            View row = grid.getChildAt(i);
            if (((TextView) row.findViewById(R.id.videoTitle1)).getText().toString().equals(name)) {
                return row;
            }
        }
        throw new AssertionError("no row " + name);
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /** FileProvider keeps the roots it read in a static map: each test's storage is new. */
    @After
    public void forgetFileProviderRoots() throws Exception {
        // Reads the private static cache by reflection; clearing it makes the next getUriForFile
        // rebuild its roots from the storage directory of the current test instead of reusing a
        // path from an earlier one.
        Field roots = FileProvider.class.getDeclaredField("sCache");
        roots.setAccessible(true);
        ((Map<?, ?>) roots.get(null)).clear();
    }

    @Before
    public void setUp() throws Exception {
        // Cleared before as well as after, so a cache filled by any earlier test in the same
        // process cannot carry over before the storage directory below is changed.
        forgetFileProviderRoots();
        // On a device the public Downloads folder lies in the external storage the FileProvider
        // serves; Robolectric keeps the two apart unless told.
        ShadowEnvironment.setExternalStorageDirectory(folder().getParentFile().getParentFile().toPath());
        // folder() is DOWNLOADER inside the public Downloads directory, so its grandparent is the
        // storage root handed to the shadow above; the folder itself must exist before files are
        // written into it.
        folder().mkdirs();
        // Sizes and durations are chosen to give round formatted text. 52,429 / 1,048,576 ≈ 0.05
        // MB, and 3,145,728 bytes is exactly 3.00 MB. 125,000 ms is 2 min 5 s, shown as "02:05".
        video("Beach day.mp4", 52_429, "125000");
        video("city.mp4", 3_145_728, "61000");
        video("City Lights.mp4", 1_048_576, "30000");
        // no duration: not a playable video, left out
        video("notes.txt", 10, null);
        // Granted before the activity is built, so the listing done during setup can see the
        // videos.
        shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_VIDEO);
        activity = Robolectric.buildActivity(DownloadedActivity.class).setup().get();
        // Idled both before and after looking up the fragment and grid, so any work posted during
        // creation has run before the rows are counted.
        idle();
        fragment = (CompleteFragment) activity.getSupportFragmentManager().findFragmentById(R.id.container2);
        grid = activity.findViewById(R.id.listView);
        idle();
    }

    @Test
    public void gridShowsDurationAndSizeAndPlaysSharesAndDeletes() throws Exception {
        // Four files were written, but only the three with a duration are listed.
        assertEquals(3, grid.getChildCount());
        assertEquals("02:05", text(row("Beach day.mp4"), R.id.videoDuration));
        assertEquals("0.05MB", text(row("Beach day.mp4"), R.id.videoSize));
        assertEquals("01:01", text(row("city.mp4"), R.id.videoDuration));
        assertEquals("3.00MB", text(row("city.mp4"), R.id.videoSize));

        // Outside selection mode a tap plays the video: the started intent names the player
        // activity and carries the absolute path under "VIDEO_FILE_PATH".
        row("city.mp4").performClick();
        idle();
        Intent play = shadowOf(activity).getNextStartedActivity();
        assertEquals(DowloadVideoPlayerActivity.class.getName(), play.getComponent().getClassName());
        assertEquals(new File(folder(), "city.mp4").getAbsolutePath(), play.getStringExtra("VIDEO_FILE_PATH"));
        // Building the player from that intent checks that it can start from exactly what the grid
        // sent.
        Robolectric.buildActivity(DowloadVideoPlayerActivity.class, play).setup();

        // Share from the row's more menu, through the FileProvider.
        ComponentName sharer = new ComponentName("com.example.share", "Share");
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(sharer);
        IntentFilter filter = new IntentFilter(Intent.ACTION_SEND);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        filter.addDataType("video/*");
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(sharer, filter);
        row("city.mp4").findViewById(R.id.more_icon).performClick();
        PopupMenu popup = ShadowPopupMenu.getLatestPopupMenu();
        shadowOf(popup).getOnMenuItemClickListener().onMenuItemClick(popup.getMenu().findItem(R.id.item_share));
        // The started intent wraps the send intent in EXTRA_INTENT, as a chooser does. Its stream
        // Uri must use the app's FileProvider authority and map to the file under DOWNLOADER.
        Intent share = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        Uri uri = share.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("com.quick.tools.video.downloader.all.format.provider", uri.getAuthority());
        assertTrue(uri.getPath().endsWith("/DOWNLOADER/city.mp4"));

        row("Beach day.mp4").findViewById(R.id.deleteButton).performClick();
        // The row's delete button confirms through a framework AlertDialog; the positive button
        // deletes the file, shows the toast and drops the row, leaving 2.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals("Deleted Permanantly", ShadowToast.getTextOfLatestToast());
        assertFalse(new File(folder(), "Beach day.mp4").exists());
        assertEquals(2, grid.getChildCount());
    }

    @Test
    public void selectionModeTapsPickSingleVideosThatDeleteRemoves() {
        // A long press only enters selection mode and does not count the pressed row, hence "0
        // Selected".
        row("city.mp4").performLongClick();
        idle();
        assertEquals("0 Selected", fragment.actionMode.getTitle().toString());
        // In selection mode each tap toggles one row: city and City Lights go on, Beach day goes
        // on and then off, giving 2.
        row("city.mp4").performClick();
        row("City Lights.mp4").performClick();
        row("Beach day.mp4").performClick();
        row("Beach day.mp4").performClick(); // ticked off again
        idle();
        assertEquals("2 Selected", fragment.actionMode.getTitle().toString());
        assertTrue(((CheckBox) row("city.mp4").findViewById(R.id.chk)).isChecked());
        assertFalse(((CheckBox) row("Beach day.mp4").findViewById(R.id.chk)).isChecked());
        // Nothing was started, so taps in selection mode never open the player.
        assertNull(shadowOf(activity).getNextStartedActivity()); // nothing played
        // The action-mode delete confirms through an androidx AlertDialog, unlike the row delete,
        // and removes only the ticked files.
        fragment.onActionItemClicked(fragment.actionMode, fragment.actionMode.getMenu().findItem(R.id.deleteItem));
        ((androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertFalse(new File(folder(), "city.mp4").exists());
        assertFalse(new File(folder(), "City Lights.mp4").exists());
        assertTrue(new File(folder(), "Beach day.mp4").exists());
        assertEquals(1, grid.getChildCount());
    }

    @Test
    public void selectAllDuringASearchDeletesOnlyTheVideosShown() {
        // "city" matches "city.mp4" and "City Lights.mp4" regardless of case, so select-all counts
        // only the two filtered rows and Beach day survives.
        fragment.searchView.setQuery("city", false);
        idle();
        shadowOf(activity).clickMenuItem(R.id.action_select);
        idle();
        fragment.onActionItemClicked(fragment.actionMode, fragment.actionMode.getMenu().findItem(R.id.selectItem));
        assertEquals("2 Selected", fragment.actionMode.getTitle().toString());
        fragment.onActionItemClicked(fragment.actionMode, fragment.actionMode.getMenu().findItem(R.id.deleteItem));
        ((androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertTrue(new File(folder(), "Beach day.mp4").exists());
        assertFalse(new File(folder(), "city.mp4").exists());
    }

    @Test
    public void searchFiltersAndHighlightsAnyCaseADeletedVideoStaysGoneThenSelectAllDeletesEverything() {
        // "each" starts at index 1 of "Beach day.mp4", so the highlight span runs from 1 to the
        // exclusive end 5. Later, "CITY" against "City Lights.mp4" gives 0 to 4, so both matching
        // and highlighting ignore case.
        fragment.searchView.setQuery("each", false);
        idle();
        assertEquals(1, grid.getChildCount());
        Spanned title = (Spanned) ((TextView) grid.getChildAt(0).findViewById(R.id.videoTitle1)).getText();
        ForegroundColorSpan span = title.getSpans(0, title.length(), ForegroundColorSpan.class)[0];
        assertEquals(1, title.getSpanStart(span));
        assertEquals(5, title.getSpanEnd(span));
        fragment.searchView.setQuery("CITY", false);
        idle();
        assertEquals(2, grid.getChildCount());
        title = (Spanned) ((TextView) row("City Lights.mp4").findViewById(R.id.videoTitle1)).getText();
        span = title.getSpans(0, title.length(), ForegroundColorSpan.class)[0];
        assertEquals(0, title.getSpanStart(span));
        assertEquals(4, title.getSpanEnd(span));

        // Deleting during a search removes the row from the filtered list. Clearing the query then
        // shows 2 rows, so the deleted video does not come back from the unfiltered list.
        row("city.mp4").findViewById(R.id.deleteButton).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals(1, grid.getChildCount());
        fragment.searchView.setQuery("", false);
        idle();
        assertEquals(2, grid.getChildCount());

        shadowOf(activity).clickMenuItem(R.id.action_select);
        idle();
        // selectionMode and selectedCount are static fields of CompleteFragment, so they are read
        // on the class, not on the instance.
        assertTrue(CompleteFragment.selectionMode);
        assertEquals(View.VISIBLE, grid.getChildAt(0).findViewById(R.id.chk).getVisibility());
        fragment.onActionItemClicked(fragment.actionMode, fragment.actionMode.getMenu().findItem(R.id.selectItem));
        assertEquals(2, CompleteFragment.selectedCount);
        fragment.onActionItemClicked(fragment.actionMode, fragment.actionMode.getMenu().findItem(R.id.deleteItem));
        ((androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        // Select-all then delete removes both remaining videos. notes.txt, never listed, is the
        // one file left in the folder, and the fragment leaves selection mode and shows its empty
        // view.
        assertEquals("Deleted Successfully", ShadowToast.getTextOfLatestToast());
        assertEquals(1, folder().list().length);
        assertFalse(CompleteFragment.selectionMode);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.emptyView).getVisibility());
    }
}
