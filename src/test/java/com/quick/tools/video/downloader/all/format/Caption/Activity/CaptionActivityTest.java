/*
 * Robolectric test of the caption feature. It goes from the main screen's caption tile to the
 * category grid, opens two categories and checks that a caption row's copy button puts the caption
 * on the clipboard and that its share button starts a text chooser. The row helper lays out a list
 * so a view holder exists at a position. openCategory clicks a grid tile, runs posted work and
 * starts the activity the click asked for.
 */
package com.quick.tools.video.downloader.all.format.Caption.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.quick.tools.video.downloader.all.format.Activity.MainActivity;
import com.quick.tools.video.downloader.all.format.Browser.BrowserTestHost;
import com.quick.tools.video.downloader.all.format.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** J16: a caption category opens its captions; one is copied, another shared. */
@RunWith(RobolectricTestRunner.class)
public class CaptionActivityTest {

    /**
     * Layout with a tall 1080x4000 area binds the rows; without it the holder lookup returns null.
     */
    static RecyclerView.ViewHolder row(RecyclerView list, int position) {
        list.measure(0, 0);
        list.layout(0, 0, 1080, 4000);
        return list.findViewHolderForAdapterPosition(position);
    }

    CaptionByCatActivity openCategory(CaptionListActivtiy grid, int position) {
        ((CaptionListActivtiy.RecyclerViewAdapter.MyViewHolder) row(grid.recyclerView, position)).imageView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent intent = shadowOf(grid).getNextStartedActivity();
        assertNotNull(intent);
        assertEquals(CaptionByCatActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(CaptionByCatActivity.class, intent).setup().get();
    }

    @Test
    public void twoCategoriesOpenAndACaptionIsCopiedAnotherShared() {
        MainActivity main = BrowserTestHost.launch();
        main.findViewById(R.id.imageViewCaption).performClick();
        BrowserTestHost.idle();
        Intent toGrid = shadowOf(main).getNextStartedActivity();
        assertEquals(CaptionListActivtiy.class.getName(), toGrid.getComponent().getClassName());
        CaptionListActivtiy grid = Robolectric.buildActivity(CaptionListActivtiy.class, toGrid).setup().get();
        // The grid is expected to hold 23 categories, with Art first and Photography second.
        assertEquals(23, grid.recyclerView.getAdapter().getItemCount());

        CaptionByCatActivity art = openCategory(grid, 0);
        assertEquals("Art", ((TextView) art.findViewById(R.id.category_title)).getText().toString());
        CaptionByCatActivity.CaptionAdapter.MyViewHolder first =
                (CaptionByCatActivity.CaptionAdapter.MyViewHolder) row(art.recyclerView, 0);
        String caption = first.textView.getText().toString();
        // The row shows the caption at the same index in the activity's captions list.
        assertEquals(art.captions.get(0), caption);
        first.copyButton.performClick();
        ClipboardManager clipboard = (ClipboardManager) art.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(caption, clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("Text Copied", ShadowToast.getTextOfLatestToast());

        CaptionByCatActivity photo = openCategory(grid, 1);
        assertEquals("Photography", ((TextView) photo.findViewById(R.id.category_title)).getText().toString());
        CaptionByCatActivity.CaptionAdapter.MyViewHolder second =
                (CaptionByCatActivity.CaptionAdapter.MyViewHolder) row(photo.recyclerView, 1);
        second.shareButton.performClick();
        Intent chooser = shadowOf(photo).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("text/plain", send.getType());
        // The shared text is the caption followed by a newline.
        assertEquals(photo.captions.get(1) + "\n", send.getStringExtra(Intent.EXTRA_TEXT));
    }
}
