package com.quick.tools.video.downloader.all.format.Browser.WhatsappStatus.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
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
import androidx.recyclerview.widget.RecyclerView;
import org.robolectric.RuntimeEnvironment;
import androidx.viewpager.widget.ViewPager;

import com.quick.tools.video.downloader.all.format.Browser.WhatsappStatus.Utils.Utils;
import com.quick.tools.video.downloader.all.format.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** J14: statuses of the WA/WB folder listed, played, saved; saved ones viewed, shared, deleted. */
@RunWith(RobolectricTestRunner.class)
public class StatusSaverTest {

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
        return Robolectric.buildActivity(cls, intent.setClass(RuntimeEnvironment.getApplication(), cls))
                .setup().get();
    }

    static WhatsappActivity openStatuses(String which) {
        return open(WhatsappActivity.class, new Intent().putExtra("which", which));
    }

    /** The laid-out rows of the screen's list, by the file name each shows. */
    static List<String> names(WhatsappActivity activity) {
        RecyclerView list = activity.findViewById(R.id.wa_recycler);
        list.measure(0, 0);
        list.layout(0, 0, 1080, 8000);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            names.add(activity.showSaved ? ((File) activity.savedFiles.get(i)).getName()
                    : ((com.quick.tools.video.downloader.all.format.Browser.WhatsappStatus.Fragment.WhatsappStatusModel)
                    ((com.quick.tools.video.downloader.all.format.Browser.WhatsappStatus.Adapter.WhatsappStatusAdapter)
                            list.getAdapter()).models.get(i)).path.replaceAll(".*/", ""));
        }
        return names;
    }

    static View row(WhatsappActivity activity, String name, int id) {
        RecyclerView list = activity.findViewById(R.id.wa_recycler);
        return list.findViewHolderForAdapterPosition(names(activity).indexOf(name)).itemView.findViewById(id);
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void statusesArePlayedAndSavedAndSavedOnesAreSwipedSharedAndDeleted() throws IOException {
        File video = put("WhatsApp/Media/.Statuses", "a1b2c3d4e5f6clip.mp4");
        put("WhatsApp/Media/.Statuses", "0f9e8d7c6b5aphoto.jpg");
        put("WhatsApp/Media/.Statuses", ".nomedia");
        WhatsappActivity activity = openStatuses("WA");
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
        assertEquals("Saved to " + Utils.saveDirectory + "/clip.mp4", ShadowToast.getTextOfLatestToast());
        row(activity, "0f9e8d7c6b5aphoto.jpg", R.id.tvSaveStatus).performClick();
        assertEquals("clip.mp4", readName(new File(Utils.saveDirectory, "clip.mp4")).replace("a1b2c3d4e5f6", ""));
        assertTrue(new File(Utils.saveDirectory, "photo.jpg").isFile());

        activity.findViewById(R.id.wa_tab_saved).performClick();
        List<String> saved = names(activity);
        assertEquals(Arrays.asList("clip.mp4", "photo.jpg"), sorted(saved));
        int videoPos = saved.indexOf("clip.mp4");
        assertEquals(View.VISIBLE, row(activity, "clip.mp4", R.id.playIcon).getVisibility());
        row(activity, "photo.jpg", R.id.container).performClick();
        Intent view = shadowOf(activity).getNextStartedActivity();
        assertEquals(saved.indexOf("photo.jpg"), view.getIntExtra("Position", -1));

        FullViewActivity full = open(FullViewActivity.class, view);
        ViewPager pager = full.findViewById(R.id.viewPager);
        assertEquals(2, pager.getAdapter().getCount());
        pager.setCurrentItem(videoPos);
        assertEquals(videoPos, full.position);
        full.findViewById(R.id.imgShare).performClick();
        Intent chooser = shadowOf(full).getNextStartedActivity();
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("video/*", share.getType());
        Uri stream = share.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("com.quick.tools.video.downloader.all.format.provider", stream.getAuthority());
        assertTrue(stream.getPath(), stream.getPath().endsWith("/HDVideoDownloader/clip.mp4"));

        full.findViewById(R.id.imgDelete).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        assertTrue(new File(Utils.saveDirectory, "clip.mp4").exists());
        full.findViewById(R.id.imgDelete).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertFalse(new File(Utils.saveDirectory, "clip.mp4").exists());
        assertEquals("File deleted", ShadowToast.getTextOfLatestToast());
        assertEquals(1, pager.getAdapter().getCount());

        full.findViewById(R.id.backbutton).performClick();
        idle();
        assertTrue(full.isFinishing());
        activity.findViewById(R.id.wa_back).performClick();
        idle();
        assertTrue(activity.isFinishing());
    }

    static List<String> sorted(List<String> names) {
        List<String> copy = new ArrayList<>(names);
        copy.sort(null);
        return copy;
    }

    static String readName(File file) throws IOException {
        return new String(java.nio.file.Files.readAllBytes(file.toPath()));
    }
}
