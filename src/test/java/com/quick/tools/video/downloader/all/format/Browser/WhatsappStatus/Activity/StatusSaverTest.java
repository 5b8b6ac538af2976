/*
 * Robolectric tests that drive the status list screen, the video player and the full-view pager
 * against real files written into a temporary external storage directory. Every test shares one
 * static storage directory. Before each test the FileProvider root cache is cleared, and after
 * each test the directory is emptied. The helper put writes files whose content is their own name,
 * so a saved copy can be checked byte for byte. The helper names lays the list out and reads each
 * row's file name, and row uses that order to find a view inside the row showing a given name.
 */
package com.quick.tools.video.downloader.all.format.Browser.WhatsappStatus.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.VideoView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.quick.tools.video.downloader.all.format.Browser.WhatsappStatus.Adapter.WhatsappStatusAdapter;
import com.quick.tools.video.downloader.all.format.Browser.WhatsappStatus.Fragment.WhatsappStatusModel;
import com.quick.tools.video.downloader.all.format.Browser.WhatsappStatus.Utils.Utils;
import com.quick.tools.video.downloader.all.format.R;

import org.apache.commons.io.FileUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

/** J14: statuses of the WA/WB folder listed, played, saved; saved ones viewed, shared, deleted. */
@RunWith(RobolectricTestRunner.class)
public class StatusSaverTest {

    /**
     * Static so it outlives the per-test instances JUnit creates; it is made once and reused,
     * because the save folder read by the app stays fixed after its first read.
     */
    static Path storage;

    /** One external storage for all tests: the save folder and FileProvider's roots are fixed when first read. */
    @Before
    public void oneStorage() throws Exception {
        // FileProvider keeps the roots it read (maybe in another test) in a static map
        Field roots = FileProvider.class.getDeclaredField("sCache");
        roots.setAccessible(true);
        ((Map<?, ?>) roots.get(null)).clear();
        // Created only by the first test; later tests point the shadow environment at the same
        // directory so Utils.saveDirectory, read once, still lies inside it.
        if (storage == null) {
            storage = Files.createTempDirectory("status-storage");
        }
        ShadowEnvironment.setExternalStorageDirectory(storage);
    }

    @After
    public void emptyStorage() throws IOException {
        // cleanDirectory removes the contents but keeps the directory itself, which the next
        // test's setup points storage at again.
        FileUtils.cleanDirectory(storage.toFile());
    }

    /**
     * Creates the folder path under external storage as needed and writes the file name as the
     * file's bytes; an existing file of that name is overwritten.
     */
    static File put(String folder, String name) throws IOException {
        File dir = new File(Environment.getExternalStorageDirectory(), folder);
        dir.mkdirs();
        File file = new File(dir, name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(name.getBytes());
        }
        return file;
    }

    static <T extends Activity> T open(Class<T> cls, Intent intent) {
        // setClass mutates and returns the given intent, so an intent already aimed at another
        // component is re-aimed at cls; setup() runs the activity through create, start and
        // resume.
        return Robolectric.buildActivity(cls, intent.setClass(RuntimeEnvironment.getApplication(), cls))
                .setup().get();
    }

    static WhatsappActivity openStatuses(String which) {
        // The "which" extra picks the edition; the tests use "WA" and "WB".
        return open(WhatsappActivity.class, new Intent().putExtra("which", which));
    }

    /** The laid-out rows of the screen's list, by the file name each shows. */
    static List<String> names(WhatsappActivity activity) {
        RecyclerView list = activity.findViewById(R.id.wa_recycler);
        // Measuring and laying out a tall 1080x8000 area gives every row a bound view holder;
        // without it findViewHolderForAdapterPosition returns null.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 8000);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            // In saved mode the names come from the activity's savedFiles list, otherwise from the
            // path of each adapter model, so the order follows whichever list is showing.
            names.add(activity.showSaved ? ((File) activity.savedFiles.get(i)).getName()
                    : new File(((WhatsappStatusModel) ((WhatsappStatusAdapter) list.getAdapter()).models.get(i)).path).getName());
        }
        return names;
    }

    static View row(WhatsappActivity activity, String name, int id) {
        RecyclerView list = activity.findViewById(R.id.wa_recycler);
        // A name not on screen gives index -1, the holder lookup then yields null, and the test
        // fails with a NullPointerException rather than an assertion.
        return list.findViewHolderForAdapterPosition(names(activity).indexOf(name)).itemView.findViewById(id);
    }

    static void idle() {
        // Runs everything already posted to the main looper without advancing the clock.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void statusesArePlayedAndSavedAndSavedOnesAreSwipedSharedAndDeleted() throws IOException {
        // The listed names carry a twelve-character prefix that the saved copies are expected to
        // lose (clip.mp4, photo.jpg); the .nomedia file is written to check that it is left out of
        // the list.
        File video = put("WhatsApp/Media/.Statuses", "a1b2c3d4e5f6clip.mp4");
        put("WhatsApp/Media/.Statuses", "0f9e8d7c6b5aphoto.jpg");
        put("WhatsApp/Media/.Statuses", ".nomedia");
        WhatsappActivity activity = openStatuses("WA");
        // Sorted because the test does not rely on the order of the listing.
        assertEquals(Arrays.asList("0f9e8d7c6b5aphoto.jpg", "a1b2c3d4e5f6clip.mp4"),
                sorted(names(activity)));
        assertEquals(View.VISIBLE, row(activity, "a1b2c3d4e5f6clip.mp4", R.id.playIcon).getVisibility());
        assertEquals(View.GONE, row(activity, "0f9e8d7c6b5aphoto.jpg", R.id.playIcon).getVisibility());

        row(activity, "a1b2c3d4e5f6clip.mp4", R.id.playIcon).performClick();
        Intent play = shadowOf(activity).getNextStartedActivity();
        assertEquals(VideoPlayerActivity.class.getName(), play.getComponent().getClassName());
        VideoPlayerActivity player = open(VideoPlayerActivity.class, play);
        assertEquals(Uri.fromFile(video).toString(),
                shadowOf((VideoView) player.findViewById(R.id.wa_video_view)).getVideoURIString());

        row(activity, "a1b2c3d4e5f6clip.mp4", R.id.tvSaveStatus).performClick();
        // Only the first save's toast is checked; the photo save that follows replaces it
        // unchecked.
        assertEquals("Saved to " + Utils.saveDirectory + "/clip.mp4", ShadowToast.getTextOfLatestToast());
        row(activity, "0f9e8d7c6b5aphoto.jpg", R.id.tvSaveStatus).performClick();
        // The copy keeps the source's content, which put set to the source file name.
        assertEquals("a1b2c3d4e5f6clip.mp4", new String(Files.readAllBytes(new File(Utils.saveDirectory, "clip.mp4").toPath())));
        assertTrue(new File(Utils.saveDirectory, "photo.jpg").isFile());

        activity.findViewById(R.id.wa_tab_saved).performClick();
        List<String> saved = names(activity);
        assertEquals(Arrays.asList("clip.mp4", "photo.jpg"), sorted(saved));
        // Remembered so the pager can later be moved to the same index the saved list gave the
        // video.
        int videoPos = saved.indexOf("clip.mp4");
        row(activity, "clip.mp4", R.id.playIcon).performClick();
        // Lets posted work run, so the started intent is there when it is read.
        idle();
        assertEquals(new File(Utils.saveDirectory, "clip.mp4").getPath(),
                shadowOf(activity).getNextStartedActivity().getStringExtra("PathVideo"));
        row(activity, "photo.jpg", R.id.container).performClick();
        Intent view = shadowOf(activity).getNextStartedActivity();
        // The full view receives the tapped row's index in the saved list.
        assertEquals(saved.indexOf("photo.jpg"), view.getIntExtra("Position", -1));

        FullViewActivity full = open(FullViewActivity.class, view);
        ViewPager pager = full.findViewById(R.id.viewPager);
        assertEquals(2, pager.getAdapter().getCount());
        // Turning the page updates full.position, the index that share and delete then act on.
        pager.setCurrentItem(videoPos);
        assertEquals(videoPos, full.position);
        full.findViewById(R.id.imgShare).performClick();
        Intent chooser = shadowOf(full).getNextStartedActivity();
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("video/*", share.getType());
        Uri stream = share.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("com.quick.tools.video.downloader.all.format.provider", stream.getAuthority());
        // The shared path ends in the save folder and the un-prefixed name, showing the content
        // URI points at the saved copy.
        assertTrue(stream.getPath(), stream.getPath().endsWith("/HDVideoDownloader/clip.mp4"));

        full.findViewById(R.id.imgDelete).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // Cancelling must leave the file in place; the second dialog, confirmed, deletes it.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        assertTrue(new File(Utils.saveDirectory, "clip.mp4").exists());
        full.findViewById(R.id.imgDelete).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertFalse(new File(Utils.saveDirectory, "clip.mp4").exists());
        assertEquals("File deleted", ShadowToast.getTextOfLatestToast());
        // The pager drops from two pages to one once the file is deleted.
        assertEquals(1, pager.getAdapter().getCount());

        full.findViewById(R.id.backbutton).performClick();
        idle();
        assertTrue(full.isFinishing());
        activity.findViewById(R.id.wa_back).performClick();
        idle();
        assertTrue(activity.isFinishing());
    }

    static List<String> sorted(List<String> names) {
        // Sorts a copy in natural order (the null comparator) so the caller's list is left as it
        // was.
        List<String> copy = new ArrayList<>(names);
        copy.sort(null);
        return copy;
    }

    /** WA lists the messenger's two status folders, WB its business edition's two, and not the other's. */
    @Test
    public void aStatusGoneBeforeItIsSavedIsNotReportedSaved() throws IOException {
        // The status is listed first and only then removed from disk, before Save is tapped.
        File photo = put("WhatsApp/Media/.Statuses", "0f9e8d7c6b5aphoto.jpg");
        WhatsappActivity activity = openStatuses("WA");
        photo.delete(); // the messenger removed the expired status meanwhile
        row(activity, "0f9e8d7c6b5aphoto.jpg", R.id.tvSaveStatus).performClick();
        // Null means no toast at all in this test, so a failed copy raises no "Saved to" message.
        assertNull(ShadowToast.getTextOfLatestToast());
        assertFalse(new File(Utils.saveDirectory, "photo.jpg").exists());
    }

    @Test
    public void eachEditionListsItsOwnStatusFolders() throws IOException {
        // Each edition has an older root path and a path under Android/media; the test expects WA
        // to list only the "a" files and WB only the "b" files.
        put("WhatsApp/Media/.Statuses", "aaaaaaaaaaaaold.jpg");
        put("Android/media/com.whatsapp/WhatsApp/Media/.Statuses", "aaaaaaaaaaaanew.mp4");
        put("WhatsApp Business/Media/.Statuses", "bbbbbbbbbbbbold.jpg");
        put("Android/media/com.whatsapp.w4b/WhatsApp Business/Media/.Statuses", "bbbbbbbbbbbbnew.mp4");
        assertEquals(Arrays.asList("aaaaaaaaaaaanew.mp4", "aaaaaaaaaaaaold.jpg"), sorted(names(openStatuses("WA"))));
        WhatsappActivity business = openStatuses("WB");
        assertEquals(Arrays.asList("bbbbbbbbbbbbnew.mp4", "bbbbbbbbbbbbold.jpg"), sorted(names(business)));

        // a status from a folder name with a space still plays
        row(business, "bbbbbbbbbbbbnew.mp4", R.id.playIcon).performClick();
        VideoPlayerActivity player = open(VideoPlayerActivity.class, shadowOf(business).getNextStartedActivity());
        // The space in the folder name appears percent-encoded as %20 in the played URI.
        assertTrue(shadowOf((VideoView) player.findViewById(R.id.wa_video_view)).getVideoURIString()
                .endsWith("/WhatsApp%20Business/Media/.Statuses/bbbbbbbbbbbbnew.mp4"));
    }

    /** Only a name ending in .mp4 is a video: it alone gets the play icon, and is shared as a video. */
    @Test
    public void videoOrImageIsToldByTheName() throws IOException {
        // Passed as a Serializable ArrayList under "ImageDataFile"; c.mp4.png checks that only the
        // final extension counts.
        ArrayList<File> files = new ArrayList<>(Arrays.asList(put("HDVideoDownloader", "a.mp4"),
                put("HDVideoDownloader", "b.jpg"), put("HDVideoDownloader", "c.mp4.png")));
        FullViewActivity full = open(FullViewActivity.class, new Intent().putExtra("ImageDataFile", files));
        ViewPager pager = full.findViewById(R.id.viewPager);
        // Raising the offscreen limit to 3 makes the pager create all three pages as children, so
        // each can be clicked.
        pager.setOffscreenPageLimit(3);
        idle();
        assertEquals(3, pager.getChildCount());
        List<String> types = new ArrayList<>();
        for (int i = 0; i < pager.getChildCount(); i++) {
            View page = pager.getChildAt(i);
            page.findViewById(R.id.page_share).performClick();
            Intent share = shadowOf(full).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
            String name = ((Uri) share.getParcelableExtra(Intent.EXTRA_STREAM)).getLastPathSegment();
            boolean play = page.findViewById(R.id.page_play).getVisibility() == View.VISIBLE;
            types.add(name + " " + share.getType() + (play ? " play" : ""));
        }
        // Each entry joins the shared name, the share MIME type, and "play" when the play view is
        // visible; sorting removes any dependence on child order.
        assertEquals(Arrays.asList("a.mp4 video/* play", "b.jpg image/*", "c.mp4.png image/*"), sorted(types));
    }
}
