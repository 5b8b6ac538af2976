/*
 * Shows a three-column grid of caption category images and opens the matching category screen when
 * one is tapped. onCreate builds a fixed list of drawable IDs and hands it to the inner adapter.
 * The adapter binds each ID to a cell and attaches a click listener that runs an interstitial
 * through AdHandler before starting CaptionByCatActivity with the tapped position. Leaving the
 * screen is also routed through AdHandler, so the activity closes only when that handler runs its
 * callback.
 */
package com.quick.tools.video.downloader.all.format.Caption.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.quick.tools.video.downloader.all.format.Activity.SplashActivity;
import com.quick.tools.video.downloader.all.format.AdsData.AdHandler;
import com.quick.tools.video.downloader.all.format.AdsData.CustomAd;
import com.quick.tools.video.downloader.all.format.AdsData.NativeAdBannerManager;
import com.quick.tools.video.downloader.all.format.R;

import java.util.ArrayList;

public class CaptionListActivtiy extends AppCompatActivity {
    public RecyclerView recyclerView;
    /**
     * Raw list of boxed drawable resource IDs; the adapter holds this same list and casts each
     * element back to int when binding.
     */
    public ArrayList imageIds;
    public RecyclerViewAdapter adapter;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_caption_list_activtiy);


        // The static flag is read from SplashActivity on every creation of this screen, so its
        // current value at that moment decides whether CustomAd.openBrowser runs.
        if (SplashActivity.showInterCustomOnCreate) {
            CustomAd.openBrowser(this);
        }

        NativeAdBannerManager.showNativeAd(this, findViewById(R.id.native_ad_frame), R.drawable.native_fallback_captions);

        TextView txtCaption = findViewById(R.id.txtCaptionById);
        // If the layout sets marquee ellipsizing, a TextView only scrolls its text while it is
        // selected.
        txtCaption.setSelected(true);
        txtCaption.setText("Captions");
        findViewById(R.id.btnBack).setOnClickListener(view -> onBackPressed());
        recyclerView = findViewById(R.id.recyclerViewListingById);
        // Category images, in display order
        imageIds = new ArrayList<>();
        imageIds.add(R.drawable.caption_cat_01);
        imageIds.add(R.drawable.caption_cat_19);
        imageIds.add(R.drawable.caption_cat_18);
        imageIds.add(R.drawable.caption_cat_21);
        imageIds.add(R.drawable.caption_cat_13);
        imageIds.add(R.drawable.caption_cat_08);
        imageIds.add(R.drawable.caption_cat_16);
        imageIds.add(R.drawable.caption_cat_22);
        imageIds.add(R.drawable.caption_cat_09);
        imageIds.add(R.drawable.caption_cat_04);
        imageIds.add(R.drawable.caption_cat_10);
        imageIds.add(R.drawable.caption_cat_02);
        imageIds.add(R.drawable.caption_cat_14);
        imageIds.add(R.drawable.caption_cat_17);
        imageIds.add(R.drawable.caption_cat_12);
        imageIds.add(R.drawable.caption_cat_11);
        imageIds.add(R.drawable.caption_cat_15);
        imageIds.add(R.drawable.caption_cat_07);
        imageIds.add(R.drawable.caption_cat_20);
        imageIds.add(R.drawable.caption_cat_03);
        imageIds.add(R.drawable.caption_cat_06);
        imageIds.add(R.drawable.caption_cat_05);
        imageIds.add(R.drawable.caption_cat_23);

        // The adapter keeps a reference to the same list rather than a copy, so any later change
        // to imageIds must be followed by a notify call on the adapter.
        adapter = new RecyclerViewAdapter(imageIds, CaptionListActivtiy.this);
        // With 23 images and 3 columns the grid has 7 full rows and a last row of 2 cells.
        recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        recyclerView.setAdapter(adapter);


    }

    @Override
    public final void onBackPressed() {
        // super.onBackPressed is not called; finish runs only inside the callback handed to
        // showSecondaryInterstitial, so the screen stays open until that callback fires.
        AdHandler.getInstance(this).
                showSecondaryInterstitial(this, () -> {
                    finish();
                });
    }

    /**
     * Inner, non-static class, so each instance also holds the enclosing activity; the explicit
     * activity field is what the click handler uses.
     */
    public class RecyclerViewAdapter extends RecyclerView.Adapter<RecyclerViewAdapter.MyViewHolder> {
        public ArrayList items;

        public CaptionListActivtiy activity;

        @Override
        public final int getItemCount() {
            return items.size();
        }

        public RecyclerViewAdapter(ArrayList items, CaptionListActivtiy activity) {
            this.activity = activity;
            this.items = items;
        }

        @Override
        public final RecyclerViewAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Passing false for attachToRoot lets RecyclerView attach the cell itself while still
            // applying the parent's layout parameters.
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_caption_latest, parent, false);
            RecyclerViewAdapter.MyViewHolder holder = new RecyclerViewAdapter.MyViewHolder(view);
            // The ImageView is looked up once per holder here, so binding does not repeat
            // findViewById for recycled cells.
            holder.imageView = view.findViewById(R.id.img);
            return holder;
        }

        @Override
        public final void onBindViewHolder(RecyclerViewAdapter.MyViewHolder holder, int position) {
            // The cast unboxes the stored Integer; any other element type in the raw list would
            // throw ClassCastException here.
            holder.imageView.setImageResource((int) items.get(position));


            // The listener captures the position at bind time; the list is never modified after
            // creation, so it stays valid.
            final int pos = position;
            holder.imageView.

                    setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {


                            AdHandler.getInstance(activity).
                                    showInterstitial(activity, () -> {
                                        Intent intent = new Intent(activity, CaptionByCatActivity.class);
                                        // The extra is the zero-based grid position, not the
                                        // number in the drawable name: tapping the second cell
                                        // shows caption_cat_19 but sends count 1.
                                        intent.putExtra("count", pos);
                                        activity.startActivity(intent);
                                    });

                        }
                    });


        }


        public class MyViewHolder extends RecyclerView.ViewHolder {
            public ImageView imageView;

            public MyViewHolder(View itemView) {
                super(itemView);

            }


        }
    }
}
