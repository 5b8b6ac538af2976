/*
 * Shows a three-column grid of fixed hashtag categories and hands them to HashtagCategoryAdapter.
 * onCreate optionally opens a browser, requests a native banner, wires the back arrow to
 * onBackPressed, then rebuilds the category list before binding the adapter. Back presses, whether
 * from the arrow or the system, pass through AdHandler's secondary interstitial and finish the
 * screen from its callback.
 */
package com.quick.tools.video.downloader.all.format.HashTag.Activity;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.quick.tools.video.downloader.all.format.Activity.SplashActivity;
import com.quick.tools.video.downloader.all.format.AdsData.AdHandler;
import com.quick.tools.video.downloader.all.format.AdsData.CustomAd;
import com.quick.tools.video.downloader.all.format.AdsData.NativeAdBannerManager;
import com.quick.tools.video.downloader.all.format.HashTag.Adapter.HashtagCategoryAdapter;
import com.quick.tools.video.downloader.all.format.HashTag.Model.CategoryModel;
import com.quick.tools.video.downloader.all.format.R;

import java.util.ArrayList;

public class HashtagCategoryActivity extends AppCompatActivity {
    public static final int DEFAULT_MODE = 0;
    public final ArrayList<CategoryModel> categories = new ArrayList<>();

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hashtag_category);

        // With showInterCustomOnCreate set, a browser is opened every time this screen is created.
        if (SplashActivity.showInterCustomOnCreate) {
            CustomAd.openBrowser(this);
        }

        // Unlike the optional browser above, the native banner is requested on every creation,
        // with no SplashActivity flag guarding it.
        NativeAdBannerManager.showNativeAd(
            this,
            findViewById(R.id.native_container),
            R.drawable.native_ad_layout_banner_2
        );

        ImageView btnBack = findViewById(R.id.ivBack);
        // The arrow calls onBackPressed, so it follows the same interstitial-then-finish path as
        // the system back button.
        btnBack.setOnClickListener(v -> onBackPressed());
        TextView tvTitle = findViewById(R.id.tvTitle);
        // The title is a fixed string. setSelected(true) lets a marquee-ellipsized TextView scroll
        // its text.
        tvTitle.setText("Hashtag");
        tvTitle.setSelected(true);

        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        // With three columns, the twenty categories fill six full rows plus a seventh row holding
        // two.
        recyclerView.setLayoutManager(new GridLayoutManager(this, 3));

        // The field is already empty for a new instance. Clearing it keeps the list at exactly the
        // twenty entries below even if onCreate ran again on the same instance.
        categories.clear();

        // Each entry holds a display name, an icon and a third string. For plural names the third
        // string is the singular form, e.g. "Animals" carries "Animal", while "Feelings" pairs
        // with ic_expression.
        categories.add(new CategoryModel("Activities", R.drawable.ic_activities, "Activity"));
        categories.add(new CategoryModel("Animals", R.drawable.ic_animals, "Animal"));
        categories.add(new CategoryModel("Art", R.drawable.ic_art, "Art"));
        categories.add(new CategoryModel("Celebration", R.drawable.ic_celebration, "Celebration"));
        categories.add(new CategoryModel("Countries", R.drawable.ic_countries, "Country"));
        categories.add(new CategoryModel("Drinks", R.drawable.ic_drinks, "Drink"));
        categories.add(new CategoryModel("Entertainment", R.drawable.ic_entertainment, "Entertainment"));
        categories.add(new CategoryModel("Family", R.drawable.ic_family, "Family"));
        categories.add(new CategoryModel("Famous", R.drawable.ic_famous, "Famous"));
        categories.add(new CategoryModel("Fashion", R.drawable.ic_fashion, "Fashion"));
        categories.add(new CategoryModel("Feelings", R.drawable.ic_expression, "Feelings"));
        categories.add(new CategoryModel("Food", R.drawable.ic_food, "Food"));
        categories.add(new CategoryModel("Holidays", R.drawable.ic_holidays, "Holiday"));
        categories.add(new CategoryModel("Lifestyle", R.drawable.ic_lifestyle, "Lifestyle"));
        categories.add(new CategoryModel("Nature", R.drawable.ic_nature, "Nature"));
        categories.add(new CategoryModel("People", R.drawable.ic_people, "People"));
        categories.add(new CategoryModel("Promotion", R.drawable.ic_promotion, "Promotion"));
        categories.add(new CategoryModel("Season", R.drawable.ic_season, "Season"));
        categories.add(new CategoryModel("Sports", R.drawable.ic_sports, "Sports"));
        categories.add(new CategoryModel("Travel", R.drawable.ic_travel, "Travel"));

        HashtagCategoryAdapter adapter = new HashtagCategoryAdapter(this, categories);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public final void onBackPressed() {
        // Any exception from AdHandler is rethrown unchecked, so a failure there ends in a crash
        // rather than leaving the screen open.
        try {
            AdHandler.getInstance(this).showSecondaryInterstitial(
                this,
                () -> HashtagCategoryActivity.this.finish()
            );
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }
}
