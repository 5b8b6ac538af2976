/*
 * Shows completed downloads as RecyclerView rows with thumbnail, title, duration and size, and
 * lets each row play, share or delete its file. Binding reads the static selection state in
 * CompleteFragment to switch each row between checkbox mode and more-icon mode. Row taps go
 * through an interstitial first, and then either toggle selection or open the player. Deleting
 * goes through a confirm dialog and then an interstitial before the file leaves disk, this
 * adapter's list and the fragment's list. The static share and delete helpers take the adapter as
 * an argument, so the popup listener reuses the same paths as the row buttons.
 */
package com.quick.tools.video.downloader.all.format.Browser.Adapter;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.quick.tools.video.downloader.all.format.AdsData.AdHandler;
import com.quick.tools.video.downloader.all.format.Browser.Activity.DowloadVideoPlayerActivity;
import com.quick.tools.video.downloader.all.format.Browser.Fragment.CompleteFragment;
import com.quick.tools.video.downloader.all.format.Browser.Model.DownloadsDataCompleted;
import com.quick.tools.video.downloader.all.format.R;

import java.text.DecimalFormat;
import java.text.Normalizer;
import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

public class CompleteDownloadAdapter extends RecyclerView.Adapter<CompleteDownloadAdapter.MyViewHolder> {
    /**
     * Holds DownloadsDataCompleted objects. onBindViewHolder casts each element to that type, so
     * an element of any other type throws ClassCastException at bind time.
     */
    public ArrayList items;
    /**
     * Set from the parent's context in onCreateViewHolder, so it stays null until the first row is
     * created. Glide, the dialogs, the toast and the player intent all use it.
     */
    public Activity activity;

    /**
     * While empty, titles are shown as they are. Any non-empty value makes onBindViewHolder pass
     * each title through highlight.
     */
    public String searchQuery = "";
    public final CompleteFragment fragment;
    public CompleteDownloadAdapter(ArrayList items, CompleteFragment fragment) {
        this.items = items;
        this.fragment = fragment;

        // getActivity() is dereferenced here, so the fragment must be attached to its activity
        // when the adapter is built.
        fragment.getActivity().runOnUiThread(new Runnable() {
            @Override
            public final void run() {
            }
        });
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, final int viewType) {

        // The cast requires the RecyclerView to be inflated with an Activity context; any other
        // context type throws ClassCastException here.
        this.activity = (Activity) parent.getContext();
        View view = LayoutInflater.from(activity).inflate(R.layout.completed_downloads_rv_item,parent,false);
        // Views are looked up once per holder here and then reused on every rebind.
        MyViewHolder holder = new MyViewHolder(view);
        holder.titleView = view.findViewById(R.id.videoTitle1);
        holder.sizeView = view.findViewById(R.id.videoSize);
        holder.thumbnail = view.findViewById(R.id.imageViewThumbnail);
        holder.shareButton = view.findViewById(R.id.shareButton);
        holder.deleteButton = view.findViewById(R.id.deleteButton);
        holder.durationView = view.findViewById(R.id.videoDuration);
        holder.moreIcon = view.findViewById(R.id.more_icon);
        holder.itemLayout = view.findViewById(R.id.itemLayout);
        holder.checkBox = view.findViewById(R.id.chk);
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull final MyViewHolder holder, final int position) {


        final DownloadsDataCompleted item = (DownloadsDataCompleted) this.items.get(position);

        // Both branches set the visibility and the checked state, because a recycled holder may
        // still carry the other mode's state from an earlier row.
        if(CompleteFragment.selectionMode){
            holder.checkBox.setVisibility(View.VISIBLE);
            holder.moreIcon.setVisibility(View.GONE);
            // The checked state follows membership in the fragment's shared selection list, which
            // uses equals, so a row scrolled away and rebound shows its selection again.
            if(CompleteFragment.selectedItems.contains(item))
                holder.checkBox.setChecked(true);
            else
                holder.checkBox.setChecked(false);
        }else {
            holder.checkBox.setVisibility(View.GONE);
            holder.checkBox.setChecked(false);
            holder.moreIcon.setVisibility(View.VISIBLE);
        }

        if (this.searchQuery.length() > 0) {
            holder.titleView.setText(highlight(searchQuery,item.name));
        } else {
            holder.titleView.setText(item.name);
        }

        // Minutes and leftover seconds come from the same millisecond value: 125000 ms gives 2
        // minutes and 125 - 120 = 5 seconds, shown as "02:05". At 100 minutes or more the minute
        // field simply widens, as in "100:00".
        long duration = item.duration;
        holder.durationView.setText(String.format("%02d:%02d", TimeUnit.MILLISECONDS.toMinutes(duration),
                TimeUnit.MILLISECONDS.toSeconds(duration) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(duration))));


        DrawableTransitionOptions transitionOptions = DrawableTransitionOptions.withCrossFade();
        // Glide loads the thumbnail from the file's local path into the row, center-cropped and
        // cross-faded in.
        Glide.with(activity)
                .load(item.file.getPath())
                .transform(new CenterCrop())
                .transition(transitionOptions)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(holder.thumbnail);

        // Bytes are divided by 1024 twice and shown with two decimals: 1572864 bytes gives 1.5,
        // shown as "1.50MB".
        double currentlyFileSize = (double)item.size / (1024.0 * 1024.0);
        String sizeStr = new DecimalFormat("0.00").format(currentlyFileSize);
        holder.sizeView.setText(sizeStr+"MB");

        // Each bind creates new listeners that capture this bind's item, so a recycled holder
        // always acts on the row it currently shows.
        holder.shareButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                shareVideo(CompleteDownloadAdapter.this, item);
            }
        });

        holder.deleteButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                confirmDelete(CompleteDownloadAdapter.this, item);
            }
        });

        // The more icon opens the row's popup: delete, share or close.
        holder.moreIcon.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                PopupMenu popupMenu = new PopupMenu(activity, holder.moreIcon);
                popupMenu.inflate(R.menu.completed_item_popup_menu);
                popupMenu.setOnMenuItemClickListener(new RowMenuClickListener(CompleteDownloadAdapter.this, item));
                popupMenu.show();
            }
        });

        // A long press starts the fragment's selection mode.
        holder.itemLayout.setOnLongClickListener(fragment);
        holder.itemLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The player starts only from onClosed, after the interstitial has finished. In
                // selection mode the tap toggles the row instead, as history rows do.
                AdHandler.getInstance(activity).showInterstitial(activity, new AdHandler.AdCallback() {
                    @Override
                    public void onClosed() {
                        // selectionMode is read when the ad closes, not when the row is tapped, so
                        // the mode at that later moment decides between toggling and playing.
                        if (CompleteFragment.selectionMode) {
                            holder.checkBox.setChecked(!holder.checkBox.isChecked());
                            if (holder.checkBox.isChecked()) {
                                CompleteFragment.selectedItems.add(item);
                            } else {
                                CompleteFragment.selectedItems.remove(item);
                            }
                            // The count is taken from the list size after each change rather than
                            // kept as a running total, so it always matches the list.
                            CompleteFragment.selectedCount = CompleteFragment.selectedItems.size();
                            fragment.actionMode.setTitle(CompleteFragment.selectedCount + " Selected");
                            return;
                        }
                        Intent intent = new Intent(activity, DowloadVideoPlayerActivity.class);
                        // The player gets the file's absolute path under the VIDEO_FILE_PATH
                        // extra.
                        intent.putExtra("VIDEO_FILE_PATH", item.file.getAbsolutePath());
                        activity.startActivity(intent);
                    }
                });
            }
        });


    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    /**
     * A plain holder. Its view fields are filled in by onCreateViewHolder, not by this
     * constructor.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        public ImageView thumbnail;
        public ImageView deleteButton;
        public ImageView shareButton;
        public TextView titleView;
        public TextView sizeView;
        public TextView durationView;
        public LinearLayout itemLayout;

        public ImageView moreIcon;
        public CheckBox checkBox;

        public MyViewHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * Called from the row's delete button and from the popup's delete entry. Nothing changes until
     * the user confirms and the interstitial closes. Cancel only dismisses the dialog.
     */
    public static void confirmDelete(CompleteDownloadAdapter adapter, DownloadsDataCompleted item) {
        new AlertDialog.Builder(adapter.activity)
                .setTitle("Delete")
                .setMessage("Delete the file Permanantly??")
                .setPositiveButton("Delete", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        AdHandler.getInstance(adapter.activity).showInterstitial(adapter.activity, new AdHandler.AdCallback() {
                            @Override
                            public void onClosed() {
                                item.file.delete();
                                // The item is removed by equality from the shown list and from
                                // the fragment's full list, and then every row is rebound.
                                adapter.items.remove(item);
                                adapter.fragment.files.remove(item);
                                adapter.notifyDataSetChanged();


                                // This path only makes the empty view visible and never hides it.
                                // It runs once the last shown row is removed, so the list area is
                                // not left blank.
                                if (adapter.items.isEmpty()) {
                                    CompleteFragment fragment = adapter.fragment;
                                    if (!fragment.emptyView.isShown()) {
                                        fragment.emptyView.setVisibility(View.VISIBLE);

                                    }
                                }


                                Toast.makeText(adapter.activity, "Deleted Permanantly", Toast.LENGTH_SHORT).show();
                            }
                        });
                    }
                })
                .setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .show();
    }

    /**
     * Shares through a content URI from FileProvider rather than a raw file path, and grants the
     * receiving app read access to it.
     */
    public static void shareVideo(CompleteDownloadAdapter adapter, DownloadsDataCompleted item) {

        Fragment fragment = adapter.fragment;
        Intent share = new Intent(Intent.ACTION_SEND);
        // setFlags replaces any existing flags. The read grant is what lets the chosen app open
        // the content URI.
        share.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        try {
            // getUriForFile throws IllegalArgumentException for a file outside the provider's
            // configured paths. The catch below only logs it, and no chooser opens.
            Uri uri = FileProvider.getUriForFile(fragment.getActivity(),
                    fragment.getActivity().getString(R.string.file_provider_authority),
                    item.file);
            share.setDataAndType(uri, "video/*");
            share.putExtra(Intent.EXTRA_STREAM, uri);
            // The chooser starts only if some installed app resolves the intent. Otherwise nothing
            // happens and the user sees no message.
            if (share.resolveActivity(fragment.getActivity().getPackageManager()) != null) {
                fragment.getActivity().startActivity(Intent.createChooser(share, "Choose from the list to continue.."));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }


    }


    /**
     * Marks every occurrence of the search in green. The title is stripped of accents and
     * lowercased first, and the query is lowercased too.
     */
    CharSequence highlight(String search, String originalText) {

        String query = search;


        // Ignore accents
        if (query != null && !query.equalsIgnoreCase("")) {
            query = query.toLowerCase();
            String normalizedText = Normalizer
                    .normalize(originalText, Normalizer.Form.NFD)
                    .replaceAll("\\p{InCombiningDiacriticalMarks}+", "")
                    .toLowerCase();

            // Matches are found in the normalized text but spanned on the original. For the title
            // "Café" and the query "fe", the normalized text is "cafe", so start is 2 and
            // characters 2 to 4 of "Café" turn green.
            int start = normalizedText.indexOf(query);
            if (start < 0) {
                // Not found, not highlighting.
                return originalText;
            } else {
                // Highlight each occurrence of the query in the original text
                SpannableString highlighted = new SpannableString(originalText);
                while (start >= 0) {

                    // Both ends are clamped to the original length, so setSpan never gets an index
                    // past the end of the original title, even if normalizing changed its length.
                    int spanStart = Math.min(start, originalText.length());
                    int spanEnd = Math.min(start + query.length(), originalText.length());
                    // Set query color on span
                    highlighted.setSpan(
                            new ForegroundColorSpan(Color.GREEN), spanStart, spanEnd
                            , Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    // The next search starts at the end of the last match, so matches never
                    // overlap. For the title "aaa" and the query "aa", only characters 0 to 2 are
                    // marked, and the next search from 2 finds nothing.
                    start = normalizedText.indexOf(query, spanEnd);
                }
                return highlighted;
            }
        }
        return originalText;
    }

    /**
     * Links a row's popup to the same static delete and share helpers the row buttons use. It
     * holds the adapter and that row's item.
     */
    static class RowMenuClickListener implements PopupMenu.OnMenuItemClickListener {
        public final CompleteDownloadAdapter adapter;
        public final DownloadsDataCompleted download;

        RowMenuClickListener(CompleteDownloadAdapter adapter, DownloadsDataCompleted download) {
            this.adapter = adapter;
            this.download = download;
        }

        /**
         * It returns true for the three known entries, which marks the click as handled. Any other
         * id returns false and is left to the menu's default handling.
         */
        public boolean onMenuItemClick(MenuItem item) {
            int itemId = item.getItemId();
            if (itemId == R.id.item_delete) {
                CompleteDownloadAdapter.confirmDelete(adapter, download);
                return true;
            }
            if (itemId == R.id.item_quit) {
                // Consumed: the popup closes and nothing else happens.
                return true;
            }
            if (itemId == R.id.item_share) {
                CompleteDownloadAdapter.shareVideo(adapter, download);
                return true;
            }
            return false;
        }
    }

    static class ThrowingRunnable implements Runnable {
        ThrowingRunnable() {
        }

        public void run() {
            // Throwing null raises a NullPointerException, so every run of this throws.
            throw null;
        }
    }

    static class DismissClickListener implements DialogInterface.OnClickListener {
        /**
         * Closes the dialog and does nothing else.
         */
        public void onClick(DialogInterface dialog, int which) {
            dialog.dismiss();
        }
    }

    static class ThrowingClickListener implements DialogInterface.OnClickListener {
        public void onClick(DialogInterface dialog, int which) {
            // As with throw null above, every click here raises a NullPointerException.
            throw null;
        }
    }
}
