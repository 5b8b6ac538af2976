/*
 * Shows browsing history read from the SQLite table "HistoryTable" in a RecyclerView, grouped
 * under one header row per day. The list is built once in onCreate. A long click starts a
 * contextual action mode whose callbacks on this activity delete or select all entries. They
 * change the static selection state and the same historyItems list the adapter holds, then refresh
 * the adapter. Ending the action mode resets that state, and back navigation returns to
 * MainActivity after an interstitial closes.
 */
package com.quick.tools.video.downloader.all.format.Browser.Activity;

import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.ActionMode;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.quick.tools.video.downloader.all.format.Activity.MainActivity;
import com.quick.tools.video.downloader.all.format.Activity.SplashActivity;
import com.quick.tools.video.downloader.all.format.AdsData.AdHandler;
import com.quick.tools.video.downloader.all.format.AdsData.CustomAd;
import com.quick.tools.video.downloader.all.format.AdsData.NativeAdManager;
import com.quick.tools.video.downloader.all.format.Browser.Adapter.HistoryAdapter;
import com.quick.tools.video.downloader.all.format.Browser.HistoryData.HistoryDataBaseHelper;
import com.quick.tools.video.downloader.all.format.Browser.Model.HistoryItem;
import com.quick.tools.video.downloader.all.format.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Iterator;

public class HistoryActivity extends AppCompatActivity implements ActionMode.Callback, View.OnLongClickListener {

    /**
     * These three statics are shared by every instance of the activity and reachable from other
     * classes; onDestroyActionMode resets all three together.
     */
    public static boolean selectionMode = false;
    public static int selectedCount = 0;
    public RecyclerView recyclerView;
    public HistoryAdapter adapter;
    /**
     * Holds both date header rows and history rows; the same list object is given to the adapter,
     * so removing entries here changes what the adapter shows on its next refresh.
     */
    public ArrayList historyItems;
    public ActionMode actionMode;
    public RelativeLayout emptyView;

    /**
     * The list object is never replaced, only cleared and refilled, so every holder of this
     * reference sees the current selection.
     */
    public static final ArrayList selectedItems = new ArrayList<>();

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_history);

        if (SplashActivity.showInterCustomOnCreate) {
            CustomAd.openBrowser(this);
        }

        LinearLayout frame = findViewById(R.id.linlayBanner);
        NativeAdManager.showNativeAd(this, frame, R.drawable.native_fallback_history);

        TextView txttitle = (TextView) findViewById(R.id.txtTitle);
        txttitle.setSelected(true);

        txttitle.setText("History");
        findViewById(R.id.icoBack).setOnClickListener(v -> onBackPressed());
        recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        emptyView = findViewById(R.id.empty_layout);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        ArrayList arrayList = new ArrayList();
        SQLiteDatabase readableDatabase = new HistoryDataBaseHelper(this).getReadableDatabase();
        // No ORDER BY is passed, so the display order is the table's row order, walked backwards
        // from the last row.
        Cursor query = readableDatabase.query("HistoryTable", new String[]{"_id", "title", "url", "timeInMilliSeconds"}, null, null, null, null, null);
        int columnIndex = query.getColumnIndex("_id");
        int columnIndex2 = query.getColumnIndex("title");
        int columnIndex3 = query.getColumnIndex("url");
        int columnIndex4 = query.getColumnIndex("timeInMilliSeconds");
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("MMM dd, yyyy");
        String currentHeaderDate = null;
        if (query.moveToLast()) {
            do {
                int i = query.getInt(columnIndex);
                String string = query.getString(columnIndex2);
                String string2 = query.getString(columnIndex3);
                String format = simpleDateFormat.format(Long.valueOf(query.getLong(columnIndex4)));
                // newest entries first, with a date header before each new day
                if (currentHeaderDate == null || !TextUtils.equals(currentHeaderDate, format)) {
                    // Header rows are marked by id 0 and "Date" as both title and url, and carry
                    // the formatted day as their date.
                    arrayList.add(new HistoryItem(0, "Date", "Date", format));
                    System.out.println("currentHeaderDate = " + format);
                    currentHeaderDate = format;
                }
                arrayList.add(new HistoryItem(i, string, string2, format));
            } while (query.moveToPrevious());
        }
        query.close();
        readableDatabase.close();
        // The cursor and database are closed before the list is used, so every row is already
        // copied into HistoryItem objects.
        this.historyItems = arrayList;
        recyclerView.setHasFixedSize(true);
        ArrayList arrayList2 = this.historyItems;
        HistoryAdapter historyAdapter = new HistoryAdapter();
        historyAdapter.items = arrayList2;
        historyAdapter.activity = this;
        this.adapter = historyAdapter;
        recyclerView.setAdapter(historyAdapter);
        // An empty history hides the list area behind the empty_layout view; otherwise that view
        // is hidden.
        if (!this.historyItems.isEmpty() && this.historyItems != null) {
            emptyView.setVisibility(View.GONE);
        } else {
            if (!emptyView.isShown()) {
                emptyView.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public final boolean onSupportNavigateUp() {
        startActivity(new Intent(this, MainActivity.class));
        finish();
        return super.onSupportNavigateUp();
    }

    @Override
    public final boolean onCreateActionMode(ActionMode actionMode2, Menu menu) {
        // Returning true lets the action mode start, with the delete and select-all items from the
        // inflated menu.
        actionMode2.getMenuInflater().inflate(R.menu.history_activity_action_menu, menu);
        return true;
    }

    @Override
    public final boolean onPrepareActionMode(ActionMode actionMode2, Menu menu) {
        // Returning false tells the framework the menu was not changed.
        return false;
    }

    @Override
    public final boolean onActionItemClicked(ActionMode actionMode2, MenuItem menuItem) {
        int itemId = menuItem.getItemId();
        ArrayList arrayList = selectedItems;
        if (itemId == R.id.iconDelete) {
            if (arrayList.isEmpty()) {
                Toast.makeText(this, "Please, select some items first to delete", Toast.LENGTH_SHORT).show();
            } else {
                // Each selected item opens its own database connection, deletes the row with the
                // matching _id, closes it, and removes the item from the in-memory list.
                Iterator it = arrayList.iterator();
                while (it.hasNext()) {
                    HistoryItem historyItem = (HistoryItem) it.next();
                    SQLiteDatabase readableDatabase = new HistoryDataBaseHelper(this).getReadableDatabase();
                    readableDatabase.delete("HistoryTable", "_id = ?", new String[]{String.valueOf(historyItem.id)});
                    readableDatabase.close();
                    historyItems.remove(historyItem);
                }
                // Finishing the action mode triggers onDestroyActionMode, which clears the
                // selection and shows the empty view if nothing is left.
                adapter.refresh();
                actionMode2.finish();
                Toast.makeText(this, "Deleted Successfully", Toast.LENGTH_SHORT).show();
            }
            // Every branch of this method returns false.
            return false;
        } else if (itemId != R.id.iconSelectAll) {
            return false;
        } else {
            // toggles between selecting all items and clearing the selection
            int size = arrayList.size();
            int size2 = historyItems.size();
            arrayList.clear();
            if (size != size2) {
                arrayList.addAll(historyItems);
            }
            selectedCount = arrayList.size();
            updateSelectionTitle();
            adapter.refresh();
            return false;
        }
    }

    public final void updateSelectionTitle() {
        // actionMode is null outside selection, so the title is updated only while the action mode
        // is open.
        if (actionMode != null) {
            actionMode.setTitle(selectedCount + " Selected");
        }
    }

    @Override
    public final void onDestroyActionMode(ActionMode actionMode2) {
        // Clearing the reference makes updateSelectionTitle a no-op until the next long click.
        this.actionMode = null;
        selectionMode = false;
        selectedItems.clear();
        selectedCount = 0;
        adapter.refresh();
        if (historyItems.isEmpty()) {
            emptyView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public final boolean onLongClick(View view) {
        // The activity is its own ActionMode.Callback, so the menu and click handling come from
        // the methods above.
        this.actionMode = startActionMode(this);
        this.actionMode.setTitle("0 Selected");
        this.adapter.refresh();
        selectionMode = true;
        return true;
    }

    @Override
    public final void onBackPressed() {
        // The activity stays open until the interstitial's onClosed runs; then it opens
        // MainActivity and finishes.
        AdHandler.getInstance(this).showSecondaryInterstitial(this, new AdHandler.AdCallback() {
            @Override
            public void onClosed() {
                startActivity(new Intent(HistoryActivity.this, MainActivity.class));
                finish();
            }
        });
    }
}
