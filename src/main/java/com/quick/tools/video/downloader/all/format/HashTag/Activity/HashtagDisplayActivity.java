/*
 * Shows the hashtags stored for one category and sub-category pair, read from the intent extras
 * "category" and "sub_category", and counts them. onCreate queries the hashtag table through
 * DatabaseHelper and concatenates column 2 of every matching row. It then shows that text and a
 * tag count, and gives the copy button a HashtagTagClickListener carrying the text. CopyAdCallback
 * is an AdHandler callback that places its stored text on the clipboard and shows a toast once the
 * ad closes.
 */
package com.quick.tools.video.downloader.all.format.HashTag.Activity;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.util.Log;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.quick.tools.video.downloader.all.format.Activity.SplashActivity;
import com.quick.tools.video.downloader.all.format.AdsData.AdHandler;
import com.quick.tools.video.downloader.all.format.AdsData.CustomAd;
import com.quick.tools.video.downloader.all.format.AdsData.NativeAdBannerManager;
import com.quick.tools.video.downloader.all.format.HashTag.Database.DatabaseHelper;
import com.quick.tools.video.downloader.all.format.R;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class HashtagDisplayActivity extends Activity {
    public static final int DEFAULT_MODE = 0;

    public TextView hashTagsTextView;
    public TextView tagsCountTextView;
    public ImageView btnCopy;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hashtag_display);

        if (SplashActivity.showInterCustomOnCreate) {
            CustomAd.openBrowser(this);
        }

        NativeAdBannerManager.showNativeAd(
            this,
            findViewById(R.id.native_container),
            R.drawable.native_ad_layout_banner_1
        );

        ImageView btnBack = findViewById(R.id.ivBack);
        TextView tvTitle = findViewById(R.id.tvTitle);
        hashTagsTextView = findViewById(R.id.hashTagsRecyclerView);
        tagsCountTextView = findViewById(R.id.tagCount);
        btnCopy = findViewById(R.id.copyButton);

        tvTitle.setSelected(true);

        btnBack.setOnClickListener(v -> {
            onBackPressed();
        });

        String category = getIntent().getStringExtra("category");
        String subCategory = getIntent().getStringExtra("sub_category");

        Log.e("===", "category:-        " + category);
        Log.e("===", "subCategory:-        " + subCategory);

        tvTitle.setText(subCategory);

        DatabaseHelper databaseHelper = new DatabaseHelper(this);

        String[] selectionArgs = new String[2];
        selectionArgs[0] = category;
        selectionArgs[1] = subCategory;

        SQLiteDatabase db = null;
        Cursor cursor = null;
        String hashTags = "";

        try {
            db = databaseHelper.getReadableDatabase();
            cursor = db.rawQuery("SELECT * FROM hashtag WHERE category = ? AND mainText = ?", selectionArgs);
            if (cursor.moveToFirst()) {

                do {
                    // Rows are appended with no separator, so rows holding "#a #b" and "#c" become
                    // "#a #b#c". The counter below still sees three tags because \w stops at '#'.
                    hashTags += cursor.getString(2);
                } while (cursor.moveToNext());
            }


        } catch (Exception e) {
            e.printStackTrace();
            // "-1" marks a failed lookup
            hashTags = "-1";
        } finally {
            // Cursor and database are closed whether or not the query failed. Each null check
            // covers a failure that happened before that variable was assigned.
            if (cursor != null) cursor.close();
            if (db != null) db.close();
        }

        // After a failure, the marker "-1" itself is displayed as the text.
        hashTagsTextView.setText(hashTags);

        int tagCount = 0;
        // Each '#' followed by one or more word characters counts once. For example, "#sun
        // #beach_day" gives 2, while a lone '#' gives 0 and the "-1" marker is skipped entirely.
        if (!hashTags.equals("-1")) {
            String regex = "#\\w+";
            Pattern pattern = Pattern.compile(regex);
            Matcher matcher = pattern.matcher(hashTags);
            while (matcher.find()) {
                tagCount++;
            }
        }
        tagsCountTextView.setText(tagCount + " Tags");

        // The listener receives the same text, including "-1" after a failed lookup.
        btnCopy.setOnClickListener(new HashtagTagClickListener(this, hashTags));
    }

    @Override
    public final void onBackPressed() {
        AdHandler.getInstance(this).showSecondaryInterstitial(
            this,
            () -> HashtagDisplayActivity.this.finish()
        );
    }

    /**
     * The class is static, so it reaches the activity only through its field, which is set once at
     * construction.
     */
    static class CopyAdCallback implements AdHandler.AdCallback {
        public final HashtagDisplayActivity activity;
        public final String hashtags;

        public CopyAdCallback(HashtagDisplayActivity activity, String str) {
            this.activity = activity;
            this.hashtags = str;
        }

        @Override
        public final void onClosed() {
            // The copy and toast happen in onClosed, after the ad is dismissed, rather than when
            // the callback is constructed.
            ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
            ClipData clip = ClipData.newPlainText("Hashtags", hashtags);
            clipboard.setPrimaryClip(clip);
            Toast.makeText(activity, "Hashtags copied!", Toast.LENGTH_SHORT).show();
        }
    }
}
