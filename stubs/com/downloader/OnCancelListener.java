// Stands in for PRDownloader (com.mindorks.android:prdownloader, not obtainable): told on the main thread when a download is cancelled.
package com.downloader;

public interface OnCancelListener {
    void onCancel();
}
