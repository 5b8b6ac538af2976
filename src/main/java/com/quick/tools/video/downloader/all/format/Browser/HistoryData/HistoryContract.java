/*
 * Holds HistoryEntry, which only inherits the BaseColumns _ID and _COUNT names.
 */
package com.quick.tools.video.downloader.all.format.Browser.HistoryData;

import android.provider.BaseColumns;

public class HistoryContract {
    public abstract static class HistoryEntry implements BaseColumns {}
}
