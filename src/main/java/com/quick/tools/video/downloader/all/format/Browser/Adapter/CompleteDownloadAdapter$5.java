package com.quick.tools.video.downloader.all.format.Browser.Adapter;

import android.view.MenuItem;
import android.widget.PopupMenu;

import com.quick.tools.video.downloader.all.format.Browser.Model.DownloadsDataCompleted;
import com.quick.tools.video.downloader.all.format.R;

class CompleteDownloadAdapter$5 implements PopupMenu.OnMenuItemClickListener {
    public final CompleteDownloadAdapter adapter;
    public final DownloadsDataCompleted download;

    CompleteDownloadAdapter$5(CompleteDownloadAdapter adapter, DownloadsDataCompleted download) {
        this.adapter = adapter;
        this.download = download;
    }

    public boolean onMenuItemClick(MenuItem item) {
        // Each menu id is compared in turn against the delete, quit and share entries.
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
        // Any other menu id returns false, so the click is not consumed.
        return false;
    }
}
