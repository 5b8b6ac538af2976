/*
 * Robolectric tests of the browsing history screen, driven the way a user would drive it. Visits
 * are either inserted straight into the history table or produced by loading pages in the browser
 * fragment, and HistoryActivity is then started from the browser menu or directly. The screen is
 * checked through its list of items, its RecyclerView rows and its action mode, and the database
 * row count is checked separately. HistoryActivity keeps its selection state in static fields, so
 * every test starts by clearing them.
 */
package com.quick.tools.video.downloader.all.format.Browser.Activity;

import static com.quick.tools.video.downloader.all.format.Browser.BrowserTestHost.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.DatabaseUtils;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import org.robolectric.RuntimeEnvironment;

import com.quick.tools.video.downloader.all.format.Activity.MainActivity;
import com.quick.tools.video.downloader.all.format.Browser.Fragment.FragmentBrowser;
import com.quick.tools.video.downloader.all.format.Browser.HistoryData.HistoryDataBaseHelper;
import com.quick.tools.video.downloader.all.format.Browser.Model.HistoryItem;
import com.quick.tools.video.downloader.all.format.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/** J9: visited pages are recorded and the history screen lists, opens and deletes them. */
@RunWith(RobolectricTestRunner.class)
public class HistoryScreenTest {
    /**
     * One day in milliseconds. It is used to place visits on earlier calendar days, for example
     * now minus 3 days for the older group.
     */
    private static final long DAY = 24 * 60 * 60 * 1000L;
    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * Adds a visit without the browser by inserting a row into HistoryTable. The title, url and
     * millisecond time go into the columns the history screen reads. The helper is closed by
     * try-with-resources once the insert is done.
     */
    private void visit(String title, String url, long time) {
        ContentValues values = new ContentValues();
        values.put("title", title);
        values.put("url", url);
        values.put("timeInMilliSeconds", time);
        try (HistoryDataBaseHelper helper = new HistoryDataBaseHelper(context)) {
            helper.getWritableDatabase().insert("HistoryTable", null, values);
        }
    }

    /**
     * Formats a time as the day label the list expects in its header rows. It uses the default
     * locale and time zone, so the expected text matches the label produced for the same instant.
     */
    private static String day(long time) {
        return new SimpleDateFormat("MMM dd, yyyy").format(time);
    }

    /**
     * Flattens the activity's list into strings. Entries titled "Date" are day headers and become
     * "# " plus their timestamp text, and every other entry contributes its title. For example,
     * one header and one visit give ["# <day>", "Old news"].
     */
    private static List<String> rows(HistoryActivity activity) {
        List<String> rows = new ArrayList<>();
        for (Object item : activity.historyItems) {
            HistoryItem h = (HistoryItem) item;
            rows.add(h.title.equals("Date") ? "# " + h.timestamp : h.title);
        }
        return rows;
    }

    /**
     * Returns the row view at an adapter position. This only works for rows that the RecyclerView
     * has already laid out, which holds for these short lists after idle().
     */
    private static View row(HistoryActivity activity, int position) {
        RecyclerView list = activity.findViewById(R.id.recycler_view);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /**
     * Counts the stored visits independently of what the screen shows, so a deletion can be
     * checked in both places.
     */
    private static long rowsInDatabase() {
        try (HistoryDataBaseHelper helper = new HistoryDataBaseHelper(RuntimeEnvironment.getApplication())) {
            return DatabaseUtils.queryNumEntries(helper.getReadableDatabase(), "HistoryTable");
        }
    }

    /**
     * The selection mode, the selected items and the count are static, so they would carry over
     * from a previous test in the same process without this reset.
     */
    @Before
    public void reset() {
        HistoryActivity.selectionMode = false;
        HistoryActivity.selectedItems.clear();
        HistoryActivity.selectedCount = 0;
    }

    @Test
    public void visitsAreListedByDayAndCanBeOpenedAndDeleted() {
        long now = System.currentTimeMillis();
        // Three days back puts this visit in its own day group, below today's visits.
        visit("Old news", "http://old.example.com/", now - 3 * DAY);
        MainActivity main = launch();
        FragmentBrowser browser = browser(main);
        go(browser.urlField, "one.example.com");
        pageLoaded(FragmentBrowser.webView);
        go(browser.urlField, "two.example.com");
        pageLoaded(FragmentBrowser.webView);

        // The history menu item starts HistoryActivity from MainActivity. The test rebuilds that
        // activity from the captured intent, because Robolectric does not start it by itself.
        menu(browser.homeLayout.findViewById(R.id.imgbtninhome), R.id.mn_history);
        Intent open = shadowOf(main).getNextStartedActivity();
        HistoryActivity activity = Robolectric.buildActivity(HistoryActivity.class, open).setup().get();
        idle();
        // Days are listed newest first, and within a day the latest visit comes first. The two
        // loaded pages appear under their normalised urls, while the inserted visit shows its
        // title.
        assertEquals(List.of("# " + day(now), "http://two.example.com", "http://one.example.com", "# " + day(now - 3 * DAY), "Old news"), rows(activity));
        assertEquals(View.GONE, activity.emptyView.getVisibility());

        // Delete one visit from its row.
        row(activity, 2).findViewById(R.id.deleteButton).performClick();
        idle();
        // Position 2 is the one.example.com visit. Deleting it leaves 4 entries (two headers plus
        // two visits) and 2 rows in the table.
        assertEquals(4, activity.historyItems.size());
        assertEquals(2, rowsInDatabase());

        // A long press starts selection: taps toggle rows, select all, delete.
        row(activity, 1).performLongClick();
        idle();
        // The long press only opens the action mode. Nothing is selected yet, so the title counts
        // 0.
        assertEquals("0 Selected", activity.actionMode.getTitle().toString());
        row(activity, 1).performClick();
        idle();
        assertEquals("1 Selected", activity.actionMode.getTitle().toString());
        activity.onActionItemClicked(activity.actionMode, activity.actionMode.getMenu().findItem(R.id.iconSelectAll));
        // Select all counts every list entry, headers included, which gives 4 here even though
        // only 2 visits remain stored.
        assertEquals("4 Selected", activity.actionMode.getTitle().toString());
        activity.onActionItemClicked(activity.actionMode, activity.actionMode.getMenu().findItem(R.id.iconDelete));
        idle();
        // Deleting the whole selection empties the table, and the empty view replaces the list.
        assertEquals(0, rowsInDatabase());
        assertEquals(View.VISIBLE, activity.emptyView.getVisibility());

        // The back icon returns by starting MainActivity and finishing the history screen.
        activity.findViewById(R.id.icoBack).performClick();
        idle();
        assertEquals(MainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void tappingAVisitOpensItInANewTab() {
        visit("Docs", "https://docs.example.com/a", System.currentTimeMillis());
        launch();
        HistoryActivity activity = Robolectric.buildActivity(HistoryActivity.class).setup().get();
        idle();
        // Position 0 is the day header, so position 1 is the only visit.
        row(activity, 1).performClick();
        idle();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertTrue(next.getBooleanExtra("addNewTab", false));
        assertEquals("https://docs.example.com/a", next.getStringExtra("url"));
        assertTrue(activity.isFinishing());

        // The new-tab intent is delivered to a running main screen without resetting its tabs.
        // Loading the url in a fresh tab therefore leaves 2 saved tabs.
        launch(next);
        assertEquals("https://docs.example.com/a", shadowOf(FragmentBrowser.webView).getLastLoadedUrl());
        assertEquals(2, MainActivity.savedTabs.size());
    }

    @Test
    public void groupingFollowsCalendarDaysAndDeletingNothingIsRefused() {
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        // Local midnight at the start of today. The four visits straddle it by one or two seconds
        // on each side.
        long midnight = calendar.getTimeInMillis();
        // One second after yesterday's midnight and one second before today's midnight both fall
        // on yesterday. The screen groups by calendar date, not by 24-hour distance from now.
        visit("a", "http://a/", midnight - DAY + 1000);
        visit("b", "http://b/", midnight - 1000);
        visit("c", "http://c/", midnight + 1000);
        visit("d", "http://d/", midnight + 2000);
        HistoryActivity activity = Robolectric.buildActivity(HistoryActivity.class).setup().get();
        idle();
        // day(midnight - 1000) is yesterday's label. Visits d and c are today, newest first,
        // followed by b and a.
        assertEquals(List.of("# " + day(midnight), "d", "c", "# " + day(midnight - 1000), "b", "a"), rows(activity));

        row(activity, 1).performLongClick();
        activity.onActionItemClicked(activity.actionMode, activity.actionMode.getMenu().findItem(R.id.iconDelete));
        // Delete with an empty selection only shows this toast. All 4 stored visits remain.
        assertEquals("Please, select some items first to delete", ShadowToast.getTextOfLatestToast());
        assertEquals(4, rowsInDatabase());
        // Select all twice clears the selection again.
        activity.onActionItemClicked(activity.actionMode, activity.actionMode.getMenu().findItem(R.id.iconSelectAll));
        activity.onActionItemClicked(activity.actionMode, activity.actionMode.getMenu().findItem(R.id.iconSelectAll));
        // Select all toggles: the first call selects every entry and the second clears the
        // selection back to 0.
        assertEquals("0 Selected", activity.actionMode.getTitle().toString());
    }
}
