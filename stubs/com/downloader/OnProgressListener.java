// Stands in for PRDownloader (com.mindorks.android:prdownloader, not obtainable): told on the main thread as bytes arrive.
package com.downloader;

public interface OnProgressListener {
    void onProgress(Progress progress);
}
