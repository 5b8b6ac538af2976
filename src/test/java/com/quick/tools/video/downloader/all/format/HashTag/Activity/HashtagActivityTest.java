/*
 * Robolectric tests of the hashtag feature. The first follows the main screen's tile through the
 * category grid to sub-categories and to a tag list, then copies the tags. The second inserts rows
 * into the database file DatabaseHelper opens and checks how they are joined and counted, and what
 * a failed lookup shows. clickRow taps a list row and returns the intent it started. open starts
 * that intent, or aims an intent the test made at the given class.
 */
package com.quick.tools.video.downloader.all.format.HashTag.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.quick.tools.video.downloader.all.format.Activity.MainActivity;
import com.quick.tools.video.downloader.all.format.Browser.BrowserTestHost;
import com.quick.tools.video.downloader.all.format.HashTag.Database.DatabaseHelper;
import com.quick.tools.video.downloader.all.format.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** J15: category grid, sub-categories from the bundled database, tags with their count, copy. */
@RunWith(RobolectricTestRunner.class)
public class HashtagActivityTest {

    /** Clicks row position of the list and returns the activity the click (after its ad turn) starts. */
    static Intent clickRow(Activity activity, int listId, int position) {
        // The list is laid out so the holder at position exists, and the looper is idled because
        // the click may post its start.
        RecyclerView list = activity.findViewById(listId);
        list.measure(0, 0);
        list.layout(0, 0, 1080, 4000);
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertNotNull(next);
        return next;
    }

    /** Starts the activity intent names (or cls, for an intent the test makes). */
    static <T extends Activity> T open(Class<T> cls, Intent intent) {
        // Intents the test builds have no component, so they are aimed at cls; intents from the
        // app keep theirs and must name cls.
        if (intent.getComponent() == null) {
            intent.setClass(RuntimeEnvironment.getApplication(), cls);
        }
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    @Test
    public void twoCategoriesLeadToTheirTagsWhichAreCopied() {
        MainActivity main = BrowserTestHost.launch();
        main.findViewById(R.id.imageViewHashtag).performClick();
        BrowserTestHost.idle();
        HashtagCategoryActivity grid = open(HashtagCategoryActivity.class, shadowOf(main).getNextStartedActivity());
        // Each row holds the grid position, the expected category extra, sub-category title, first
        // sub-category, count text and the start of the tag text.
        String[][] picks = {{"1", "Animal", "Animals", "Dogs", "6 Tags", "#dog #dogsofinstagram"},
                {"11", "Food", "Food", "Pizza", "5 Tags", "#pizza #pizzalover"}};
        for (String[] pick : picks) {
            Intent toSub = clickRow(grid, R.id.recyclerView, Integer.parseInt(pick[0]));
            assertEquals(pick[1], toSub.getStringExtra("category"));
            HashtagSubCategoryActivity sub = open(HashtagSubCategoryActivity.class, toSub);
            assertEquals(pick[2], ((TextView) sub.findViewById(R.id.tvTitle)).getText().toString());
            assertEquals(pick[3], sub.subCategories.get(0));

            Intent toTags = clickRow(sub, R.id.recyclerView, 0);
            HashtagDisplayActivity display = open(HashtagDisplayActivity.class, toTags);
            assertEquals(pick[3], ((TextView) display.findViewById(R.id.tvTitle)).getText().toString());
            assertEquals(pick[4], display.tagsCountTextView.getText().toString());
            String tags = display.hashTagsTextView.getText().toString();
            assertTrue(tags, tags.startsWith(pick[5]));

            display.btnCopy.performClick();
            shadowOf(Looper.getMainLooper()).idle();
            ClipboardManager clipboard = (ClipboardManager) display.getSystemService(Context.CLIPBOARD_SERVICE);
            assertEquals(tags, clipboard.getPrimaryClip().getItemAt(0).getText().toString());
            assertEquals("Hashtags copied!", ShadowToast.getTextOfLatestToast());
        }
    }

    /** Rows of one sub-category are joined as they are; only "#" followed by word characters counts. */
    @Test
    public void tagCountCountsWordTagsOfAllRowsAndAFailedLookupShowsMinusOne() {
        Context context = RuntimeEnvironment.getApplication();
        // Constructing and closing the helper leaves hashtag.db at databasePath, so it can then be
        // opened directly for writing.
        new DatabaseHelper(context).close();
        SQLiteDatabase db = SQLiteDatabase.openDatabase(DatabaseHelper.databasePath + "hashtag.db", null,
                SQLiteDatabase.OPEN_READWRITE);
        // The first row ends in a space and holds a lone "#"; the second has two tags with no
        // space between them.
        db.execSQL("INSERT INTO hashtag VALUES ('Test', 'Mix', '#fun #sun_set # ')");
        db.execSQL("INSERT INTO hashtag VALUES ('Test', 'Mix', '#c#d')");
        db.close();

        Intent intent = new Intent().putExtra("category", "Test").putExtra("sub_category", "Mix");
        HashtagDisplayActivity display = open(HashtagDisplayActivity.class, intent);
        // The two rows are joined with nothing between them, and only the first row's trailing
        // space separates them.
        assertEquals("#fun #sun_set # #c#d", display.hashTagsTextView.getText().toString());
        // Four tags: #fun, #sun_set, #c and #d; the lone "#" has no word character after it and is
        // not counted.
        assertEquals("4 Tags", display.tagsCountTextView.getText().toString());

        // no sub-category extra: the null argument fails the query
        display = open(HashtagDisplayActivity.class, new Intent().putExtra("category", "Test"));
        // The failed query shows "-1" as the tag text and a count of 0.
        assertEquals("-1", display.hashTagsTextView.getText().toString());
        assertEquals("0 Tags", display.tagsCountTextView.getText().toString());
    }
}
