/*
 * Lists plain sub-category strings for one parent category, binding each string to a single title
 * view. A tap goes through HashtagAdapterClickListener with type 1, which shows an interstitial
 * and passes an OpenDisplayAdCallback. Once that callback runs, it starts HashtagDisplayActivity
 * with the adapter's category and the tapped string as extras.
 */
package com.quick.tools.video.downloader.all.format.HashTag.Adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.quick.tools.video.downloader.all.format.AdsData.AdHandler;
import com.quick.tools.video.downloader.all.format.HashTag.Activity.HashtagDisplayActivity;
import com.quick.tools.video.downloader.all.format.R;

import java.util.ArrayList;

public class HashtagSubCategoryAdapter extends RecyclerView.Adapter<HashtagSubCategoryAdapter.ViewHolder> {

    public final Activity activity;
    public final ArrayList<String> items;
    /**
     * This is the parent category name, fixed at construction and sent with every row's click
     * rather than stored per item.
     */
    public final String category;

    public static class ViewHolder extends RecyclerView.ViewHolder {

        public TextView title;
        public ViewHolder(View view) {
            super(view);
        }
    }

    public HashtagSubCategoryAdapter(Activity activity, ArrayList<String> items, String category) {
        this.activity = activity;
        this.items = items;
        this.category = category;
    }

    @NonNull
    @Override
    public final ViewHolder onCreateViewHolder(ViewGroup parent, int i) {
        View view = LayoutInflater.from(activity).inflate(R.layout.hashtag_subcategory_item, parent, false);
        ViewHolder holder = new ViewHolder(view);
        holder.title = view.findViewById(R.id.title);
        return holder;
    }

    @Override
    public final void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        ViewHolder subCategoryHolder = holder;
        String item = items.get(position);
        subCategoryHolder.title.setText(item);
        // Type 1 makes the shared listener cast this adapter back to HashtagSubCategoryAdapter and
        // the item to String.
        HashtagAdapterClickListener listener = new HashtagAdapterClickListener(this, item, 1);
        subCategoryHolder.itemView.setOnClickListener(listener);
    }

    @Override
    public final int getItemCount() {
        return items.size();
    }

    static class OpenDisplayAdCallback implements AdHandler.AdCallback {

        public final HashtagSubCategoryAdapter adapter;
        public final String category;

        public OpenDisplayAdCallback(HashtagSubCategoryAdapter adapter, String category) {
            this.adapter = adapter;
            this.category = category;
        }

        @Override
        public final void onClosed() {
            // Two values named category meet here: the callback's field is the tapped
            // sub-category, while adapter.category is the parent, and they go under different
            // keys.
            String category = this.category;
            HashtagSubCategoryAdapter adapter = this.adapter;
            Intent intent = new Intent(adapter.activity, HashtagDisplayActivity.class);
            intent.putExtra("category", adapter.category);
            intent.putExtra("sub_category", category);
            adapter.activity.startActivity(intent);
        }
    }
}
