/*
 * Binds a caller-owned list of File objects to item views, each showing a Glide-loaded thumbnail
 * and, for .mp4 files, a play icon. Tapping the play icon first asks AdHandler to show an
 * interstitial. VideoPlayerActivity opens, with the file path under the "PathVideo" extra, only
 * from the ad's onClosed callback. Tapping the item container hands the bound position to the
 * supplied FileListClickInterface.
 */
package com.quick.tools.video.downloader.all.format.Browser.WhatsappStatus.Adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.quick.tools.video.downloader.all.format.AdsData.AdHandler;
import com.quick.tools.video.downloader.all.format.Browser.Whatsapp.FileListClickInterface;
import com.quick.tools.video.downloader.all.format.Browser.WhatsappStatus.Activity.VideoPlayerActivity;
import com.quick.tools.video.downloader.all.format.R;

import java.io.File;
import java.util.ArrayList;

public class FileListAdapter extends RecyclerView.Adapter<FileListAdapter.ViewHolder> {

    /**
     * Raw list read by position; every element must be a File, or the cast in onBindViewHolder
     * throws outside its try block.
     */
    public final ArrayList files;
    public LayoutInflater inflater;
    public final FileListClickInterface listener;
    public final Activity activity;


    public FileListAdapter(Activity activity, ArrayList arrayList, FileListClickInterface videoClick) {
        this.activity =activity;
        this.files = arrayList;
        this.listener = videoClick;
    }

    @Override
    public int getItemCount() {
        // A null list is shown as empty instead of failing.
        if (files == null) {
            return 0;
        } else return files.size();
    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Created once from the first parent's context and reused for every later holder.
        if (inflater == null) {
            inflater = LayoutInflater.from(parent.getContext());
        }
        View view = inflater.inflate(R.layout.saved_file_item, parent, false);
        ViewHolder vh = new ViewHolder(view);

        vh.playIcon=view.findViewById(R.id.playIcon);
        vh.thumbnail=view.findViewById(R.id.file_thumbnail);
        vh.container=view.findViewById(R.id.container);
        return vh;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {

        File file = (File) files.get(position);

        try {
            // Takes the suffix from the last dot, dot included, so "clip.mp4" gives ".mp4". A name
            // with no dot makes substring throw, and the catch below then skips the icon, click
            // handler and thumbnail for that row.
            String extension =file.getName().substring(file.getName().lastIndexOf("."));

            // The comparison is case-sensitive, so "CLIP.MP4" hides the icon.
            if (extension.equals(".mp4")){
                holder.playIcon.setVisibility(View.VISIBLE);
            }else {
                holder.playIcon.setVisibility(View.GONE);
            }

            holder.playIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // The player is started inside onClosed, so it opens only once AdHandler
                    // reports the ad closed.
                    AdHandler.getInstance(activity).showInterstitial(activity, new AdHandler.AdCallback() {
                        @Override
                        public void onClosed() {
                            Intent intent =new Intent(activity, VideoPlayerActivity.class);
                            intent.putExtra("PathVideo",file.getPath());
                            activity.startActivity(intent);
                        }
                    });

                }
            });

            Glide.with(activity.getApplicationContext()).load(file.getPath()).into(holder.thumbnail);
        }catch (Exception e){
        }


        holder.container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reports the position captured at bind time, not the holder's current adapter
                // position.
                listener.onItemClick(position);
            }
        });

    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        public RelativeLayout container;
        public ImageView thumbnail,playIcon;

        public ViewHolder(View itemView) {
            super(itemView);

        }
    }

}
