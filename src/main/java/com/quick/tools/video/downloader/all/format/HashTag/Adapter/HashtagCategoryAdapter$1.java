package com.quick.tools.video.downloader.all.format.HashTag.Adapter;

import android.content.Intent;

import com.quick.tools.video.downloader.all.format.AdsData.AdHandler;
import com.quick.tools.video.downloader.all.format.HashTag.Activity.HashtagSubCategoryActivity;
import com.quick.tools.video.downloader.all.format.HashTag.Model.CategoryModel;

/**
 * Runs after the interstitial closes and opens the sub-category screen for the clicked category.
 */
class HashtagCategoryAdapter$1 implements AdHandler.AdCallback {

    public final HashtagCategoryAdapter adapter;
    public final CategoryModel model;

    public HashtagCategoryAdapter$1(HashtagCategoryAdapter adapter, CategoryModel model) {
        this.adapter = adapter;
        this.model = model;
    }

    @Override
    public final void onClosed() {
        CategoryModel model = this.model;
        HashtagCategoryAdapter adapter = this.adapter;
        Intent intent = new Intent(adapter.activity, HashtagSubCategoryActivity.class);
        // These extra keys must match the keys the receiving activity reads, or it gets nulls or
        // defaults.
        intent.putExtra("image", model.image);
        intent.putExtra("category", model.category);
        intent.putExtra("title", model.title);
        adapter.activity.startActivity(intent);
    }
}
