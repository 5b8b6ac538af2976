// Stands in for PRDownloader (com.mindorks.android:prdownloader, not obtainable): the state of one download.
package com.downloader;

public enum Status {
    QUEUED, RUNNING, PAUSED, COMPLETED, CANCELLED, FAILED, UNKNOWN
}
