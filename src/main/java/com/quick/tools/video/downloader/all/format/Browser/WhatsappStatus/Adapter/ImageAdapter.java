/*
 * Shows a list of image Uris as Glide thumbnails and forwards a tap on each card to a
 * FileListClickInterf as onItemClick with the row's position. There is no constructor, so the
 * caller must assign activity, uris and listener before the RecyclerView binds, since binding and
 * getItemCount read them directly.
 */
package com.quick.tools.video.downloader.all.format.Browser.WhatsappStatus.Adapter;

import android.app.Activity;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.quick.tools.video.downloader.all.format.Browser.WhatsappStatus.Interface.FileListClickInterf;
import com.quick.tools.video.downloader.all.format.R;

import java.util.ArrayList;

public class ImageAdapter extends RecyclerView.Adapter<ImageAdapter.MyViewHolder> {

    public Activity activity;

    public ArrayList<Uri> uris;
    public FileListClickInterf listener;



    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.single_image_list_item, parent, false);

        MyViewHolder vh = new MyViewHolder(view);
        vh.card = view.findViewById(R.id.card);
        vh.thumbnail=view.findViewById(R.id.image_thumbnail);
        return vh;
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        final Uri file2 = uris.get(position);
        // Glide is given the application context rather than the activity, so the load is not
        // scoped to the activity's lifecycle.
        Glide.with(activity.getApplicationContext()).load(file2).into(holder.thumbnail);

        holder.card.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               // The position is the one captured when this row was bound.
               listener.onItemClick(position);
            }
        });

    }


    @Override
    public int getItemCount() {
        return uris.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {

        public ImageView thumbnail;
        public CardView card;


        public MyViewHolder(View itemView) {
            super(itemView);

        }
    }

}
