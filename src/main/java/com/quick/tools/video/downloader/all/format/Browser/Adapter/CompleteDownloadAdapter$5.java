package com.quick.tools.video.downloader.all.format.Browser.Adapter;

import android.view.MenuItem;
import android.widget.PopupMenu;

import com.quick.tools.video.downloader.all.format.R;

class CompleteDownloadAdapter$5 implements PopupMenu.OnMenuItemClickListener {
    public boolean onMenuItemClick(MenuItem item) {
        // Each menu id is compared in turn against the delete, quit and share entries.
        int itemId = item.getItemId();
        if (itemId == R.id.item_delete) {
            CompleteDownloadAdapter.confirmDelete(null, null);
            throw null;
        }
        if (itemId == R.id.item_quit) {
            throw null;
        }
        if (itemId == R.id.item_share) {
            CompleteDownloadAdapter.shareVideo(null, null);
            throw null;
        }
        // Any other menu id returns false, so the click is not consumed.
        return false;
    }
}
