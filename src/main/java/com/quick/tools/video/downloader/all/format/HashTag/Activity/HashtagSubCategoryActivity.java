/*
 * Lists the sub-categories of the category passed in the "category" extra, one per row, and hands
 * them together with that category to HashtagSubCategoryAdapter. onCreate optionally opens a
 * browser, requests a large native ad and sets the title from the "title" extra. It then opens the
 * hashtag database file directly, collects column 1 of every row whose category matches, closes
 * the cursor and database, and binds the adapter. Back passes through AdHandler's secondary
 * interstitial before finishing.
 */
package com.quick.tools.video.downloader.all.format.HashTag.Activity;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.util.Log;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.quick.tools.video.downloader.all.format.Activity.SplashActivity;
import com.quick.tools.video.downloader.all.format.AdsData.AdHandler;
import com.quick.tools.video.downloader.all.format.AdsData.CustomAd;
import com.quick.tools.video.downloader.all.format.AdsData.NativeAdManager;
import com.quick.tools.video.downloader.all.format.HashTag.Adapter.HashtagSubCategoryAdapter;
import com.quick.tools.video.downloader.all.format.HashTag.Database.DatabaseHelper;
import com.quick.tools.video.downloader.all.format.R;

import java.util.ArrayList;

public class HashtagSubCategoryActivity extends AppCompatActivity {
    public static final int DEFAULT_MODE = 0;
    public RecyclerView recyclerView;
    public String category;
    public String title;
    /**
     * Filled in onCreate in cursor order. Repeated column 1 values appear as repeated entries.
     */
    public final ArrayList<String> subCategories = new ArrayList<>();

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hashtag_sub_category);

        if (SplashActivity.showInterCustomOnCreate) {
            CustomAd.openBrowser(this);
        }

        NativeAdManager.showNativeAd(
            this,
            findViewById(R.id.native_container),
            R.drawable.native_ad_layout_big
        );

        category = getIntent().getStringExtra("category");
        Log.e("===", "selectedCategory:-        " + category);
        title = getIntent().getStringExtra("title");

        TextView titleTextView = findViewById(R.id.tvTitle);
        titleTextView.setSelected(true);
        titleTextView.setText(title);

        ImageView btnBack = findViewById(R.id.ivBack);
        btnBack.setOnClickListener(v -> {
            onBackPressed();
        });

        recyclerView = findViewById(R.id.recyclerView);
        String selectedCategory = category;

        DatabaseHelper databaseHelper = new DatabaseHelper(this);
        SQLiteDatabase db = null;
        Cursor cursor = null;

        // Open the bundled hashtag database read-only and query through it
        String dbPath = DatabaseHelper.databasePath + "hashtag.db";
        // The file at databasePath is opened read-only by path. This call sits outside the try, so if
        // the file cannot be opened the exception ends onCreate.
        databaseHelper.database = SQLiteDatabase.openDatabase(dbPath, null, SQLiteDatabase.OPEN_READONLY);
        // The helper's own getReadableDatabase is still called, but its return value is ignored.
        // Queries go through the handle opened by path just above.
        databaseHelper.getReadableDatabase();
        db = databaseHelper.database;

        try {
            // Any exception here is only logged. The screen then shows an empty list, or a partial
            // one if iteration had begun, rather than closing.
            cursor = db.rawQuery("SELECT * FROM hashtag WHERE category = ?", new String[]{selectedCategory});

            if (cursor != null && cursor.moveToFirst()) {
                do {
                    String subcategory = cursor.getString(1);
                    subCategories.add(subcategory);
                    Log.e("===", "subcategory:-        " + subcategory);
                } while (cursor.moveToNext());
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) cursor.close();
            // db needs no null check because openDatabase either returned a handle or had already
            // thrown before the try.
            db.close();
        }

        Log.e("===", "selectedCategoryvvvvvvvvvv:-        " + selectedCategory);

        // A one-column grid lays out the sub-categories as a single vertical list.
        recyclerView.setLayoutManager(new GridLayoutManager(this, 1));
        HashtagSubCategoryAdapter adapter = new HashtagSubCategoryAdapter(this, subCategories, selectedCategory);
        Log.e("===", "adapter:-        " + adapter);
        recyclerView.setAdapter(adapter);
    }


    @Override
    public final void onBackPressed() {
        // Finishing waits for the ad callback, as on the other hashtag screens.
        AdHandler.getInstance(this).showSecondaryInterstitial(
            this,
            () -> HashtagSubCategoryActivity.this.finish()
        );
    }
}
