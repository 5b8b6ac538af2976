/*
 * Feeds a ViewPager with one full-screen page per File, each with a Glide-loaded image and play,
 * share and delete buttons. The caller assigns the fields, and inflater, context, activity and
 * files must all be set before the first page is built. Deleting a page's file calls
 * FullViewActivity.removeItem. Because getItemPosition answers POSITION_NONE, every page is
 * rebuilt on the next data change, which refreshes the positions captured by each page's
 * listeners.
 */
package com.quick.tools.video.downloader.all.format.Browser.WhatsappStatus.Adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.Glide;
import com.quick.tools.video.downloader.all.format.Browser.WhatsappStatus.Activity.FullViewActivity;
import com.quick.tools.video.downloader.all.format.Browser.WhatsappStatus.Activity.VideoPlayerActivity;
import com.quick.tools.video.downloader.all.format.Browser.WhatsappStatus.Utils.Utils;
import com.quick.tools.video.downloader.all.format.R;

import java.io.File;
import java.util.ArrayList;

public class ShowImagesAdapter extends PagerAdapter {

    public Context context;
    public LayoutInflater inflater;
    public FullViewActivity  activity;
    public ArrayList<File> files;

    @Override
    public int getCount() {
        return files.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view.equals(object);
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        View view = inflater.inflate(R.layout.full_view_page, container, false);


        ImageView playIcon =view.findViewById(R.id.page_play);
        ImageView share = view.findViewById(R.id.page_share);
        ImageView delete = view.findViewById(R.id.page_delete);

        Glide.with(context).load(files.get(position).getPath()).into((ImageView) view.findViewById(R.id.page_image));
        // The page view itself is returned below as the key object, which is why isViewFromObject
        // compares the view with it.
        container.addView(view,0);

        // Case-sensitive suffix from the last dot: "a.mp4" shows the play icon, while "a.jpg" or
        // "a.MP4" hides it. A name without a dot throws here.
        if (files.get(position).getName().substring(files.get(position).getName().lastIndexOf(".")).equals(".mp4")){
            playIcon.setVisibility(View.VISIBLE);
        }else {
            playIcon.setVisibility(View.GONE);
        }

        playIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, VideoPlayerActivity.class);
                intent.putExtra("PathVideo", files.get(position).getPath());
                context.startActivity(intent);
            }
        });

        delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // removeItem runs only when File.delete reports success, so a failed delete leaves
                // the page in place.
                if (files.get(position).delete()) {
                    activity.removeItem(position);
                }
            }
        });

        share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String name = files.get(position).getName();
                // The same .mp4 test picks between video and image sharing.
                if (name.substring(name.lastIndexOf(".")).equals(".mp4")) {
                    Utils.shareVideo(context, files.get(position).getPath());
                } else {
                    Utils.shareImage(context, files.get(position).getPath());
                }
            }
        });

        return view;
    }


    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public void restoreState(Parcelable state, ClassLoader loader) {

    }

    @Override
    public Parcelable saveState() {
        // Returning null and ignoring restoreState means the pager keeps no adapter state across
        // recreation.
        return null;
    }

    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }

}
