// Stands in for PRDownloader (com.mindorks.android:prdownloader, not obtainable): told on the main thread how a download ended.
package com.downloader;

public interface OnDownloadListener {
    void onDownloadComplete();

    void onError(Error error);
}
