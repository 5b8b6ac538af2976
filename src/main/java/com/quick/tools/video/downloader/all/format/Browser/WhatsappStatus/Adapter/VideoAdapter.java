/*
 * Shows a list of video Uris as Glide thumbnails in cards and reports a card tap to a
 * FileListClickInterf through onItemLongClick with the row's position. activity, uris and listener
 * are public fields that the caller must set before the list binds, since there is no constructor
 * and no null check.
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

public class VideoAdapter extends RecyclerView.Adapter<VideoAdapter.MyViewHolder> {

    public Activity activity;
    public ArrayList<Uri> uris;
    public FileListClickInterf listener;

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.single_video_list_item, parent, false);

        MyViewHolder vh = new MyViewHolder(view);
        vh.card = view.findViewById(R.id.card);
        vh.thumbnail=view.findViewById(R.id.video_thumbnail);
        return vh;
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        final Uri file2 = uris.get(position);
        // Glide decodes the thumbnail from the Uri with the application context, so the load is
        // not tied to the activity.
        Glide.with(activity.getApplicationContext()).load(file2).into(holder.thumbnail);

        holder.card.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A plain tap is routed to onItemLongClick, using the position captured at bind
                // time.
                listener.onItemLongClick(position);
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
