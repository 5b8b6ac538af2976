/*
 * Opens HistoryDatabase.db at schema version 1. SQLiteOpenHelper calls onCreate only when the file
 * is first created, and that call builds HistoryTable.
 */
package com.quick.tools.video.downloader.all.format.Browser.HistoryData;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class HistoryDataBaseHelper extends SQLiteOpenHelper {
    public HistoryDataBaseHelper(Context context) {
        super(context, "HistoryDatabase.db", null, 1);
    }

    @Override
    public final void onCreate(SQLiteDatabase database) {
        // The title column falls back to 'TITLE' when an insert omits it, while url and
        // timeInMilliSeconds must always be supplied.
        database.execSQL("CREATE TABLE HistoryTable(_id INTEGER PRIMARY KEY AUTOINCREMENT, title TEXT NOT NULL DEFAULT 'TITLE', url TEXT NOT NULL,timeInMilliSeconds DOUBLE NOT NULL );");
    }

    @Override
    public final void onUpgrade(SQLiteDatabase database, int oldVersion, int newVersion) {}
}
