/*
 * Serves as the one click handler for both hashtag lists. The constructor stores the owning
 * adapter, the bound item and a type code. On a click, the code decides how the adapter and item
 * are cast back and which AdCallback goes to AdHandler.showInterstitial. Category rows (type 0)
 * carry a CategoryModel with a HashtagCategoryAdapter, and every other code carries a String with
 * a HashtagSubCategoryAdapter.
 */
package com.quick.tools.video.downloader.all.format.HashTag.Adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.quick.tools.video.downloader.all.format.AdsData.AdHandler;
import com.quick.tools.video.downloader.all.format.HashTag.Model.CategoryModel;

public final class HashtagAdapterClickListener implements View.OnClickListener {

    public final int type;
    public final RecyclerView.Adapter adapter;
    public final Object item;

    // type 0: category item, any other value: sub-category item
    public HashtagAdapterClickListener(RecyclerView.Adapter adapter, Object item, int type) {
        this.type = type;
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public final void onClick(View view) {
        switch (type) {
            case 0:
                HashtagCategoryAdapter adapter = (HashtagCategoryAdapter) this.adapter;
                CategoryModel model = (CategoryModel) item;
                AdHandler manager = AdHandler.getInstance(adapter.activity);
                manager.showInterstitial(adapter.activity, new HashtagCategoryAdapter.OpenSubCategoryAdCallback(adapter, model));
                break;
            // Any non-zero type lands here, so the adapter must be a HashtagSubCategoryAdapter and
            // the item a String, or these casts throw ClassCastException on click.
            default:
                HashtagSubCategoryAdapter adapter1 = (HashtagSubCategoryAdapter) this.adapter;
                String category = (String) item;
                AdHandler manager1 = AdHandler.getInstance(adapter1.activity);
                manager1.showInterstitial(adapter1.activity, new HashtagSubCategoryAdapter.OpenDisplayAdCallback(adapter1, category));
                break;
        }
    }
}
