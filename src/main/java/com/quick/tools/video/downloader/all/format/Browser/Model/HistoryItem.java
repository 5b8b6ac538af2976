/*
 * Immutable holder for one history row. The constructor takes id, title, url and timestamp in that
 * order, and the timestamp is kept as a String.
 */
package com.quick.tools.video.downloader.all.format.Browser.Model;

public class HistoryItem {
    public final int id;
    public final String timestamp;
    public final String title;
    public final String url;
    public HistoryItem(int id, String title, String url, String timestamp) {
        this.id = id;
        this.title = title;
        this.url = url;
        this.timestamp = timestamp;
    }
}
