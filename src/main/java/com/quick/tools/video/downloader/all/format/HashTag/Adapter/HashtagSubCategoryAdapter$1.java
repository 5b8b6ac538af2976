package com.quick.tools.video.downloader.all.format.HashTag.Adapter;

import android.content.Intent;

import com.quick.tools.video.downloader.all.format.AdsData.AdHandler;
import com.quick.tools.video.downloader.all.format.HashTag.Activity.HashtagDisplayActivity;

/**
 * Runs after the interstitial on a sub-category tap and opens HashtagDisplayActivity.
 */
class HashtagSubCategoryAdapter$1 implements AdHandler.AdCallback {

    public final HashtagSubCategoryAdapter adapter;
    public final String category;

    public HashtagSubCategoryAdapter$1(HashtagSubCategoryAdapter adapter, String category) {
        this.adapter = adapter;
        this.category = category;
    }

    @Override
    public final void onClosed() {
        String category = this.category;
        HashtagSubCategoryAdapter adapter = this.adapter;
        Intent intent = new Intent(adapter.activity, HashtagDisplayActivity.class);
        // The parent category comes from the adapter and the tapped name from this callback, so
        // the screen gets both levels.
        intent.putExtra("category", adapter.category);
        intent.putExtra("sub_category", category);
        adapter.activity.startActivity(intent);
    }
}
