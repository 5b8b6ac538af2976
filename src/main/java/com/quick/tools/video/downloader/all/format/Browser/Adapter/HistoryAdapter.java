/*
 * Shows browsing history in a RecyclerView with two kinds of rows: date headers that display an
 * item's timestamp, and entries that display its title and url. Entry rows share HistoryActivity's
 * static selection state. In selection mode a tap toggles the checkbox, selectedItems and
 * selectedCount together, then updates the activity's title; otherwise a tap opens the url in a
 * new tab of MainActivity and finishes the history screen. Taps and deletes both show an
 * interstitial first and act only in its onClosed callback. A delete removes the row from
 * HistoryTable by id, then from items. activity and items must be set before the first bind.
 */
package com.quick.tools.video.downloader.all.format.Browser.Adapter;

import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.quick.tools.video.downloader.all.format.Activity.MainActivity;
import com.quick.tools.video.downloader.all.format.AdsData.AdHandler;
import com.quick.tools.video.downloader.all.format.Browser.Activity.HistoryActivity;
import com.quick.tools.video.downloader.all.format.Browser.HistoryData.HistoryDataBaseHelper;
import com.quick.tools.video.downloader.all.format.Browser.Model.HistoryItem;
import com.quick.tools.video.downloader.all.format.R;

import java.util.ArrayList;

public class HistoryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Supplies the context for ads and the database, handles long presses, and receives
     * updateSelectionTitle calls. It must therefore also implement View.OnLongClickListener.
     */
    public HistoryActivity activity;
    /**
     * A raw list of HistoryItem that holds headers and entries mixed in display order, so one
     * position indexes both kinds.
     */
    public ArrayList items;

    @Override
    public int getItemViewType(int position) {
        // An item whose title is exactly "Date" marks a header row. TextUtils.equals returns false
        // for a null title, so such an item becomes an entry row.
        if (TextUtils.equals(((HistoryItem) this.items.get(position)).title, "Date")) {
            // The layout id doubles as the view type, so onCreateViewHolder compares against
            // layout ids directly.
            return R.layout.my_history_header_layout;
        }
        return R.layout.my_history_details_layout;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        final HistoryItem item = (HistoryItem) this.items.get(position);
        if (holder instanceof HistryViewHolder) {
            // The checkbox is rebuilt from selectedItems on every bind because holders are
            // recycled. The contains check relies on HistoryItem's equals.
            if (HistoryActivity.selectionMode) {
                ((HistryViewHolder) holder).checkBox.setVisibility(View.VISIBLE);
                ((HistryViewHolder) holder).deleteButton.setVisibility(View.GONE);
                if (HistoryActivity.selectedItems.contains(item)) {
                    ((HistryViewHolder) holder).checkBox.setChecked(true);
                } else {
                    ((HistryViewHolder) holder).checkBox.setChecked(false);
                }
            } else {
                ((HistryViewHolder) holder).checkBox.setVisibility(View.GONE);
                ((HistryViewHolder) holder).checkBox.setChecked(false);
                ((HistryViewHolder) holder).deleteButton.setVisibility(View.VISIBLE);
            }
            ((HistryViewHolder) holder).titleView.setText(item.title);
            ((HistryViewHolder) holder).detailView.setText(item.url);
            ((HistryViewHolder) holder).itemLayout.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    AdHandler.getInstance(activity).showInterstitial(activity, new AdHandler.AdCallback() {
                        @Override
                        public void onClosed() {
                            // selectionMode is read when the ad closes, not at the moment of the
                            // tap.
                            if (!HistoryActivity.selectionMode) {
                                Intent intent = new Intent(activity, MainActivity.class);
                                intent.putExtra("addNewTab", true);
                                intent.putExtra("url", item.url);
                                activity.startActivity(intent);
                                activity.finish();
                            } else {
                                // The toggle follows the checkbox as displayed, and selectedCount
                                // and selectedItems change together so the count matches the set.
                                if (((HistryViewHolder) holder).checkBox.isChecked()) {
                                    ((HistryViewHolder) holder).checkBox.setChecked(false);
                                    HistoryActivity.selectedCount--;
                                    HistoryActivity.selectedItems.remove(item);
                                } else {
                                    ((HistryViewHolder) holder).checkBox.setChecked(true);
                                    HistoryActivity.selectedCount++;
                                    HistoryActivity.selectedItems.add(item);
                                }
                                activity.updateSelectionTitle();
                            }
                        }
                    });

                }
            });
            ((HistryViewHolder) holder).itemLayout.setOnLongClickListener(activity);
            ((HistryViewHolder) holder).deleteButton.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    AdHandler.getInstance(activity).showInterstitial(activity, new AdHandler.AdCallback() {
                        @Override
                        public void onClosed() {
                            ArrayList alist = items;
                            SQLiteDatabase sqLiteDatabase = new HistoryDataBaseHelper(activity).getReadableDatabase();
                            String[] strArr = new String[1];
                            // position is the index captured at bind time. Example: deleting index
                            // 3 from 10 items leaves 9, and notifyItemRangeChanged(3, 9) rebinds
                            // the rows that follow so their captured positions are refreshed.
                            int i = position;
                            strArr[0] = String.valueOf(((HistoryItem) items.get(i)).id);
                            // Deletes the row whose _id equals the item's id; the connection is
                            // closed right after.
                            sqLiteDatabase.delete("HistoryTable", "_id = ?", strArr);
                            sqLiteDatabase.close();
                            alist.remove(i);
                            notifyItemRemoved(i);
                            notifyItemRangeChanged(i, alist.size());
                        }
                    });

                }
            });
            return;
        }
        // Header rows only get their text and have no listeners.
        if (holder instanceof HistoryHeaderViewHolder) {
            ((HistoryHeaderViewHolder) holder).headerText.setText(item.timestamp);
        }
    }

    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // viewType comes from getItemViewType, which returns a layout id.
        if (viewType == R.layout.my_history_details_layout) {
            View inflate = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.my_history_details_layout, viewGroup, false);
            HistryViewHolder historyViewHolder = new HistryViewHolder(inflate);
            historyViewHolder.itemLayout = (LinearLayout) inflate.findViewById(R.id.historyItem);
            historyViewHolder.titleView = (TextView) inflate.findViewById(R.id.title);
            historyViewHolder.detailView = (TextView) inflate.findViewById(R.id.detail);
            historyViewHolder.deleteButton = (ImageView) inflate.findViewById(R.id.deleteButton);
            historyViewHolder.checkBox = (CheckBox) inflate.findViewById(R.id.history_cb);
            return historyViewHolder;
        } else if (viewType == R.layout.my_history_header_layout) {
            View inflate2 = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.my_history_header_layout, viewGroup, false);
            HistoryHeaderViewHolder historyHeaderViewHolder = new HistoryHeaderViewHolder(inflate2);
            historyHeaderViewHolder.headerText = (TextView) inflate2.findViewById(R.id.history_header_tv);
            LinearLayout adContainer = (LinearLayout) inflate2.findViewById(R.id.adContainer);
            return historyHeaderViewHolder;
        } else {
            return null;
        }
    }

    /**
     * Rebinds every row, which is how changes to HistoryActivity.selectionMode or selectedItems
     * reach the checkboxes already on screen.
     */
    public void refresh() {
        notifyDataSetChanged();
    }

    public int getItemCount() {
        return this.items.size();
    }

    /**
     * Holds the header row's text view, which onCreateViewHolder fills in.
     */
    public class HistoryHeaderViewHolder extends RecyclerView.ViewHolder {
        public TextView headerText;

        public HistoryHeaderViewHolder(View view) {
            super(view);
        }
    }

    /**
     * Its views are assigned in onCreateViewHolder after construction and are read on every bind.
     */
    public class HistryViewHolder extends RecyclerView.ViewHolder {
        public TextView detailView;
        public TextView titleView;
        public LinearLayout itemLayout;
        public ImageView deleteButton;
        public CheckBox checkBox;

        public HistryViewHolder(View view) {
            super(view);
        }
    }
}
