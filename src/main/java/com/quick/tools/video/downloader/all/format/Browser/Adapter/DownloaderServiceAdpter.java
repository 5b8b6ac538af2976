/*
 * Shows one row per tracked download and also acts as a scheduler. Each bind refreshes the row's
 * status from PRDownloader and recounts running downloads over all rows. It then pauses or resumes
 * that row to keep the running count near FragmentBrowser.downloadLimit. The stop button confirms
 * in a dialog, then shows an interstitial, and only when the ad closes does it cancel the download
 * and drop the entry from every list. The start button checks the network, refuses a resume at the
 * limit, and restarts UNKNOWN entries through Downloader_service. The pause button marks the entry
 * as user-paused so the automatic resume skips it.
 */
package com.quick.tools.video.downloader.all.format.Browser.Adapter;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.downloader.PRDownloader;
import com.quick.tools.video.downloader.all.format.AdsData.AdHandler;
import com.quick.tools.video.downloader.all.format.Browser.Fragment.FragmentBrowser;
import com.quick.tools.video.downloader.all.format.Browser.Fragment.FragmentProgress;
import com.quick.tools.video.downloader.all.format.Browser.Service.Downloader_service;
import com.quick.tools.video.downloader.all.format.R;

import java.io.File;

/**
 * Adapter over the static parallel lists in Downloader_service. Each row reads downloadIds,
 * fileNames, urls, progressTexts, statusList, progressPercents and pausedStates at the same index, so
 * all seven must always stay the same length. activity must be set before the first getView,
 * because inflation uses it.
 */
public class DownloaderServiceAdpter extends BaseAdapter {
    /**
     * Also serves as the context for the toasts and for the interstitial shown before a stop.
     */
    public Activity activity;

    /**
     * Returns the file name String at that index, not a download object.
     */
    public Object getItem(int position) {
        return Downloader_service.fileNames.get(position);
    }

    /**
     * Ids are plain positions, so after a removal the rows that follow take new ids.
     */
    public long getItemId(int position) {
        return (long) position;
    }

    /**
     * Binding has side effects: it writes statusList and the shared static runningCount, and it
     * can pause or resume a download. Every redraw of the list therefore runs one scheduling pass
     * for each row that is drawn.
     */
    public View getView(final int position, View view, final ViewGroup parent) {
        // Each value is read before the status is refreshed. The checks below use this captured
        // status; the buttons follow the status as it stands after them.
        final Integer id = (Integer) Downloader_service.downloadIds.get(position);
        final String name = (String) Downloader_service.fileNames.get(position);
        final String url = (String) Downloader_service.urls.get(position);
        final String size = (String) Downloader_service.progressTexts.get(position);
        final Integer progress = (Integer) Downloader_service.progressPercents.get(position);
        final String status = (String) Downloader_service.statusList.get(position);
        Activity activity = this.activity;
        if (view == null) {
            // A recycled view is reused without re-inflating, so every view and listener below
            // must be set on each bind.
            view = ((LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.single_item_downloading, null);
        }
        TextView textView_getFileName = (TextView) view.findViewById(R.id.textView_getFileName);
        TextView textView_size_total = (TextView) view.findViewById(R.id.textView_size_total);
        TextView textView_getProgress = (TextView) view.findViewById(R.id.textView_getProgress);
        final ProgressBar progressBar = (ProgressBar) view.findViewById(R.id.progressBar);
        final ImageView imageView_start = (ImageView) view.findViewById(R.id.imageView_start);
        final ImageView imageView_pause = (ImageView) view.findViewById(R.id.imageView_pause);
        ImageView imageView_stop = (ImageView) view.findViewById(R.id.imageView_stop);

        // Every status check in this class compares against this enum's toString form, such as
        // "RUNNING", "PAUSED" or "UNKNOWN".
        Downloader_service.statusList.set(position, PRDownloader.getStatus(id).toString());

        // Count the downloads that are currently running
        Downloader_service.runningCount = 0;
        // The count is rebuilt from zero over all rows, but only this row's status was just
        // refreshed; the other rows count with the status stored when they were last bound.
        for (int i = 0; i < Downloader_service.downloadIds.size(); i++) {
            if (Downloader_service.statusList.get(i).equals("RUNNING")) {
                Downloader_service.runningCount = Downloader_service.runningCount + 1;
            }
        }

        // Pause downloads beyond the allowed number of parallel downloads
        if (Downloader_service.runningCount > FragmentBrowser.downloadLimit && status.equals("RUNNING") && position + 1 > FragmentBrowser.downloadLimit) {
            PRDownloader.pause(id);
            Toast.makeText(activity, " download paused", Toast.LENGTH_SHORT).show();
            Downloader_service.statusList.set(position, PRDownloader.getStatus(id).toString());
            imageView_start.setVisibility(View.VISIBLE);
            imageView_pause.setVisibility(View.GONE);
        }

        // Resume downloads that were not paused by the user once a slot is free
        if (Downloader_service.runningCount < FragmentBrowser.downloadLimit) {
            // Example: with downloadLimit 2 and one running entry, a PAUSED row whose pausedStates
            // entry is false is resumed. The Boolean is unboxed, so a null entry would throw here.
            if (status.equals("PAUSED") && !(Boolean) Downloader_service.pausedStates.get(position)) {
                PRDownloader.resume(id);
                Toast.makeText(activity, "download resumed", Toast.LENGTH_SHORT).show();
                Downloader_service.statusList.set(position, PRDownloader.getStatus(id).toString());
                imageView_start.setVisibility(View.GONE);
                imageView_pause.setVisibility(View.VISIBLE);
            }
        }

        // Any other status, such as a finished download, changes neither button. A recycled view
        // then keeps whatever visibility the previous row left.
        String shownStatus = (String) Downloader_service.statusList.get(position);
        if (shownStatus.equals("RUNNING")) {
            imageView_pause.setVisibility(View.VISIBLE);
            imageView_start.setVisibility(View.GONE);
        } else if (shownStatus.equals("PAUSED") || shownStatus.equals("UNKNOWN")) {
            imageView_start.setVisibility(View.VISIBLE);
            imageView_pause.setVisibility(View.GONE);
        }


        textView_getFileName.setText(name);
        textView_size_total.setText(size);
        // A progressPercents entry must not be null, because it is unboxed here.
        textView_getProgress.setText(progress.toString() + "%");
        // The label and the bar show the same value, which is treated as a 0–100 percentage.
        progressBar.setProgress(progress);



        // The stop flow has three steps: confirm, show the interstitial, then remove the entry
        // only in onClosed. Choosing Cancel, or closing the dialog, leaves everything unchanged.
        imageView_stop.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                AlertDialog alertDialog = new AlertDialog.Builder(parent.getContext(), android.R.style.Theme_Material_Dialog_Alert).setTitle("Stop Downloading").setMessage("Are you sure ?").setPositiveButton("STOP", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialogInterface, int which) {
                        AdHandler.getInstance(DownloaderServiceAdpter.this.activity).showInterstitial(DownloaderServiceAdpter.this.activity, new AdHandler.AdCallback() {
                            @Override
                            public void onClosed() {
                                // id and position are the values captured when this row was bound.
                                PRDownloader.cancel(id);
                                // Removes the same index from all seven lists to keep them
                                // aligned. The adapter notified is
                                // FragmentProgress.adapter.
                                Downloader_service.urls.remove(position);
                                Downloader_service.downloadIds.remove(position);
                                Downloader_service.fileNames.remove(position);
                                Downloader_service.progressTexts.remove(position);
                                Downloader_service.statusList.remove(position);
                                Downloader_service.progressPercents.remove(position);
                                Downloader_service.pausedStates.remove(position);
                                FragmentProgress.adapter.notifyDataSetChanged();
                            }
                        });
                    }
                }).setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialogInterface, int i) {
                        dialogInterface.cancel();
                    }
                }).create();
                alertDialog.show();
            }
        });

        imageView_start.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // getActiveNetworkInfo returns null when there is no active network; that case
                // falls through to the "Check Connection" toast.
                NetworkInfo activeNetworkInfo = ((ConnectivityManager) parent.getContext().getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
                if (activeNetworkInfo != null && activeNetworkInfo.isConnected()) {
                    // Resuming a paused entry is refused once the running count has reached the
                    // limit.
                    if (Downloader_service.runningCount >= FragmentBrowser.downloadLimit && status.equals("PAUSED")) {
                        Toast.makeText(parent.getContext(), "No. of Downloads Limit Reached !!!", Toast.LENGTH_LONG).show();
                    } else if (status.equals("UNKNOWN")) {
                        // Drop the stale entry and its partial file, then restart the download
                        new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).toString() + "/DOWNLOADER/" + name + ".temp").delete();
                        Downloader_service.urls.remove(position);
                        Downloader_service.downloadIds.remove(position);
                        Downloader_service.fileNames.remove(position);
                        Downloader_service.progressTexts.remove(position);
                        Downloader_service.statusList.remove(position);
                        Downloader_service.progressPercents.remove(position);
                        Downloader_service.pausedStates.remove(position);
                        FragmentProgress.adapter.notifyDataSetChanged();
                        // The same url is handed to Downloader_service under the extra "key",
                        // after its old entry has been removed from all seven lists.
                        parent.getContext().startService(new Intent(parent.getContext(), Downloader_service.class).putExtra("key", url));
                    } else {
                        // A manual start clears pausedStates, so later binds may resume this entry
                        // automatically again.
                        PRDownloader.resume(id);
                        Downloader_service.statusList.set(position, PRDownloader.getStatus(id).toString());
                        Downloader_service.pausedStates.set(position, false);
                        imageView_pause.setVisibility(View.VISIBLE);
                        imageView_start.setVisibility(View.GONE);
                    }
                } else {
                    Toast.makeText(parent.getContext(), "Check Connection !!!", Toast.LENGTH_LONG).show();
                }
            }
        });

        imageView_pause.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // pausedStates is set to true so that later binds do not resume this entry
                // automatically.
                PRDownloader.pause(id);
                Downloader_service.statusList.set(position, PRDownloader.getStatus(id).toString());
                Downloader_service.pausedStates.set(position, true);
                imageView_start.setVisibility(View.VISIBLE);
                imageView_pause.setVisibility(View.GONE);
            }
        });

        return view;
    }

    /**
     * The count comes from downloadIds alone, so the other six lists must be at least this long or
     * getView will fail.
     */
    public int getCount() {
        return Downloader_service.downloadIds.size();
    }
}
