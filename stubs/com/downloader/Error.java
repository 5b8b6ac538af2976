// Stands in for PRDownloader (com.mindorks.android:prdownloader, not obtainable): handed to onError when a download fails.
package com.downloader;

public class Error {
    private final String message;

    public Error(String message) {
        this.message = message;
    }

    @Override
    public String toString() {
        return message;
    }
}
