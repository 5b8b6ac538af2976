/*
 * Shows CategoryModel entries as rows with an image and a title, reading each row from the
 * categories list by position. A tap goes through HashtagAdapterClickListener with type 0, which
 * shows an interstitial and passes an OpenSubCategoryAdCallback. That callback's onClosed starts
 * HashtagSubCategoryActivity with the model's image, category and title as extras. The activity
 * field serves both as the inflation context and as the launcher of the next screen.
 */
package com.quick.tools.video.downloader.all.format.HashTag.Adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.quick.tools.video.downloader.all.format.AdsData.AdHandler;
import com.quick.tools.video.downloader.all.format.HashTag.Activity.HashtagSubCategoryActivity;
import com.quick.tools.video.downloader.all.format.HashTag.Model.CategoryModel;
import com.quick.tools.video.downloader.all.format.R;

import java.util.ArrayList;

public class HashtagCategoryAdapter extends RecyclerView.Adapter<HashtagCategoryAdapter.CategoryViewHolder> {

    public final Activity activity;
    /**
     * The list is kept by reference, so row count and bound rows follow it, and changes only show
     * after the adapter is notified.
     */
    public final ArrayList<CategoryModel> categories;

    public static class CategoryViewHolder extends RecyclerView.ViewHolder {
        public ImageView image;
        public TextView title;

        public CategoryViewHolder(View view) {
            super(view);
        }
    }

    public HashtagCategoryAdapter(Activity activity, ArrayList<CategoryModel> categories) {
        this.activity = activity;
        this.categories = categories;
    }

    @NonNull
    @Override
    public final CategoryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(activity).inflate(R.layout.hashtag_category_item, parent, false);
        CategoryViewHolder holder = new CategoryViewHolder(view);
        // Views are looked up once and cached on the holder, so binding never searches the layout
        // again; note the title's id is titles.
        holder.image = view.findViewById(R.id.image);
        holder.title = view.findViewById(R.id.titles);
        return holder;
    }

    @Override
    public final void onBindViewHolder(@NonNull CategoryViewHolder holder, int position) {
        CategoryViewHolder categoryHolder = holder;
        CategoryModel model = categories.get(position);
        categoryHolder.image.setImageResource(model.image);
        categoryHolder.title.setText(model.category);
        // A fresh listener on every bind makes a recycled row's click refer to the model now at
        // this position, not the one it showed before.
        HashtagAdapterClickListener listener = new HashtagAdapterClickListener(this, model, 0);
        categoryHolder.itemView.setOnClickListener(listener);
    }

    @Override
    public final int getItemCount() {
        return categories.size();
    }

    /**
     * It is package-private, so only code in this package, such as HashtagAdapterClickListener,
     * can create it.
     */
    static class OpenSubCategoryAdCallback implements AdHandler.AdCallback {

        public final HashtagCategoryAdapter adapter;
        public final CategoryModel model;

        public OpenSubCategoryAdCallback(HashtagCategoryAdapter adapter, CategoryModel model) {
            this.adapter = adapter;
            this.model = model;
        }

        @Override
        public final void onClosed() {
            CategoryModel model = this.model;
            HashtagCategoryAdapter adapter = this.adapter;
            Intent intent = new Intent(adapter.activity, HashtagSubCategoryActivity.class);
            // The receiving activity has to read these same keys; image is the drawable resource
            // id that the row displayed.
            intent.putExtra("image", model.image);
            intent.putExtra("category", model.category);
            intent.putExtra("title", model.title);
            adapter.activity.startActivity(intent);
        }
    }
}
