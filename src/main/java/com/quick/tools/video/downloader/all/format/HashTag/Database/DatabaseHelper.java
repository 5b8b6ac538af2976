/*
 * Supplies hashtag.db from a prebuilt asset instead of building tables, since onCreate does
 * nothing. The constructor sets the static databasePath and, when the file is missing, opens and
 * closes the helper once, then copies the asset over it. copyDatabase depends on that path, so it
 * needs a constructor to have run first.
 */
package com.quick.tools.video.downloader.all.format.HashTag.Database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class DatabaseHelper extends SQLiteOpenHelper {
    public final Context context;
    public SQLiteDatabase database;
    public static String databasePath = "";

    public DatabaseHelper(Context con) {
        super(con, "hashtag.db", null, 1);
        this.context = con;
        databasePath = con.getApplicationInfo().dataDir + "/databases/";

        // Copy the prebuilt database from assets on first use
        File databaseFile = new File(databasePath + "hashtag.db");
        if (!databaseFile.exists()) {
            // Opening once lets SQLite create the databases folder and an empty file, so the
            // stream below has a folder to write into.
            getReadableDatabase();
            close();
            try {
                copyDatabase();
            } catch (IOException e) {
                // A failed copy aborts construction with an Error that wraps the IOException.
                throw new Error("Error copying database from assets", e);
            }
        }
    }

    public final void copyDatabase() throws IOException {
        InputStream myInput = context.getAssets().open("hashtag.db");

        String outFileName = databasePath + "hashtag.db";
        FileOutputStream myOutput = new FileOutputStream(outFileName);

        byte[] buffer = new byte[1024];
        int length;
        // read returns -1 at end of stream, and each chunk of up to 1024 bytes is written with its
        // real length, so a short last read adds nothing extra.
        while ((length = myInput.read(buffer))>0){
            myOutput.write(buffer, 0, length);
        }

        myOutput.flush();
        myOutput.close();
        myInput.close();
    }

    @Override
    public final synchronized void close() {
        if (database != null && database.isOpen()) {
            database.close();
        }
        super.close();
    }

    @Override
    public final void onCreate(SQLiteDatabase db) {

    }

    @Override
    public final void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

    }
}
