/*
 * Lists status media described by WhatsappStatusModel entries, showing a thumbnail from each
 * model's path, a play icon for .mp4 items and a save label. The play icon opens
 * VideoPlayerActivity with the model's uri string as "PathVideo". The save label copies the file
 * into Utils.saveDirectory and strips the first 12 characters from the copied file's name. It then
 * asks MediaScannerConnection to index the result and shows a toast with the final path.
 */
package com.quick.tools.video.downloader.all.format.Browser.WhatsappStatus.Adapter;

import android.content.Context;
import android.content.Intent;
import android.media.MediaScannerConnection;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.quick.tools.video.downloader.all.format.Browser.WhatsappStatus.Activity.VideoPlayerActivity;
import com.quick.tools.video.downloader.all.format.Browser.WhatsappStatus.Fragment.WhatsappStatusModel;
import com.quick.tools.video.downloader.all.format.Browser.WhatsappStatus.Utils.Utils;
import com.quick.tools.video.downloader.all.format.R;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

import org.apache.commons.io.FileUtils;

public class WhatsappStatusAdapter extends RecyclerView.Adapter<WhatsappStatusAdapter.ViewHolder> {

    public final Context context;
    /**
     * Raw list; each element is cast to WhatsappStatusModel when bound, and a null list counts as
     * empty.
     */
    public final ArrayList models;
    public LayoutInflater inflater;
    /**
     * Built once from saveDirectory with a trailing slash so that file names can be appended by
     * string concatenation.
     */
    public final String savePath = Utils.saveDirectory+"/";

    public WhatsappStatusAdapter(FragmentActivity activity, ArrayList models) {
        this.context = activity;
        this.models = models;
    }

    @Override
    public WhatsappStatusAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (inflater == null) {
            inflater = LayoutInflater.from(parent.getContext());
        }
        View view = inflater.inflate(R.layout.list_status_item, parent, false);
        WhatsappStatusAdapter.ViewHolder vh = new WhatsappStatusAdapter.ViewHolder(view);
        vh.thumbnail = view.findViewById(R.id.status_thumbnail);
        vh.playIcon =view.findViewById(R.id.playIcon);
        vh.saveText =view.findViewById(R.id.tvSaveStatus);
        return vh;
    }

    @Override
    public void onBindViewHolder(WhatsappStatusAdapter.ViewHolder holder, final int position) {

        final WhatsappStatusModel model = (WhatsappStatusModel) models.get(position);

        // The video test uses the uri string, while the thumbnail and the copy use path.
        if (model.uri.toString().endsWith(".mp4")) {
            holder.playIcon.setVisibility(View.VISIBLE);
        } else {
            holder.playIcon.setVisibility(View.GONE);
        }

        Glide.with(context).load(model.path).into(holder.thumbnail);
        holder.playIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, VideoPlayerActivity.class);
                intent.putExtra("PathVideo", model.uri.toString());
                context.startActivity(intent);
            }
        });

        holder.saveText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Creates the directory tree on first save so the copy has a target.
                if (!Utils.saveDirectory.exists()) {
                    Utils.saveDirectory.mkdirs();
                }

                // Everything after the last slash: a path ending in "/dir/abc.jpg" gives
                // "abc.jpg".
                final String selectedPath = model.path.substring(model.path.lastIndexOf("/") + 1);

                // When the copy fails, nothing is renamed, scanned or reported as saved.
                try {
                    // copyFileToDirectory keeps the source name, so the copy lands at savePath
                    // plus selectedPath, which is where from points.
                    FileUtils.copyFileToDirectory(new File(model.path), new File(savePath));
                } catch (IOException e) {
                    e.printStackTrace();
                    return;
                }

                File from = new File(savePath, selectedPath);
                // The new name drops the first 12 characters: "123456789012clip.mp4" becomes
                // "clip.mp4".
                File to = new File(savePath, selectedPath.substring(12));
                from.renameTo(to);
                // The scanned path is the same as to's path, and the MIME type follows the same
                // .mp4 test as the play icon.
                MediaScannerConnection.scanFile(context, new String[]{new File(savePath + selectedPath.substring(12)).getAbsolutePath()}, new String[]{model.uri.toString().endsWith(".mp4") ? "video/*" : "image/*"}, null);
                Toast.makeText(context, context.getResources().getString(R.string.downloaded_to) + savePath + selectedPath.substring(12), Toast.LENGTH_SHORT).show();
            }
        });


    }


    @Override
    public int getItemCount() {
        if (models == null) {
            return 0;
        } else return models.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        public ImageView thumbnail, playIcon;
        public TextView saveText;

        public ViewHolder(View itemView) {
            super(itemView);

        }

    }

}
