/*
 * Binds each open browser tab in tabs to a row with its title, favicon and a close button. Tapping
 * a row stores its index in MainActivity.launchCounter and sends a "tabChoosed" broadcast with Key
 * 1 and the position. Closing a row removes the tab from tabs, and sends "tabChoosed" with Key 2
 * only when no tab remains. context is taken in onCreateViewHolder, so the click handlers rely on
 * at least one row having been created.
 */
package com.quick.tools.video.downloader.all.format.Browser.Adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.quick.tools.video.downloader.all.format.Activity.MainActivity;
import com.quick.tools.video.downloader.all.format.Browser.ViewWeb.BrowserWebView;
import com.quick.tools.video.downloader.all.format.R;

import java.util.ArrayList;

/**
 * Adapter for the tab switcher. Every element of tabs is cast to BrowserWebView. The row whose index
 * equals MainActivity.launchCounter is drawn as the current tab.
 */
public class TabsAdapter extends RecyclerView.Adapter<TabsAdapter.MyViewHolder> {
    /**
     * Replaced by each onCreateViewHolder call with the parent's context; the click handlers send
     * their broadcasts through it.
     */
    public Context context;
    /**
     * Removals by the close button change this list object itself, so any other holder of the same
     * list sees them.
     */
    public ArrayList tabs;

    public class MyViewHolder extends RecyclerView.ViewHolder {
        public ImageView closeButton, faviconView;
        public TextView titleView;
        public LinearLayout tabContainer, tabBackground;

        public MyViewHolder(View view) {
            super(view);

        }
    }

    @Override
    public TabsAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        context = parent.getContext();
        View inflatedView = LayoutInflater.from(parent.getContext()).inflate(R.layout.tab_item, parent, false);
        MyViewHolder holder = new MyViewHolder(inflatedView);
        holder.titleView = inflatedView.findViewById(R.id.links_title);
        holder.tabContainer = inflatedView.findViewById(R.id.tab_container);
        holder.closeButton = inflatedView.findViewById(R.id.closebtn_in);
        holder.tabBackground = inflatedView.findViewById(R.id.background_tab);
        holder.faviconView = inflatedView.findViewById(R.id.favicon_tabitem);
        return holder;
    }

    @Override
    public void onBindViewHolder(TabsAdapter.MyViewHolder holder, final int position) {

        // Every element must be a BrowserWebView, or this cast throws.
        View view = ((BrowserWebView) tabs.get(position));
        TabsAdapter.MyViewHolder vHolder = (TabsAdapter.MyViewHolder) holder;

        if (position == MainActivity.launchCounter) {
            vHolder.tabBackground.setBackgroundResource(R.drawable.tabs_background_shape);
        } else {
            vHolder.tabBackground.setBackgroundResource(R.drawable.edittext_background);
        }

        final String title = ((BrowserWebView) view).getTitle();

        // A null or empty title shows "New Tab".
        if (title != null && !TextUtils.isEmpty(title))
            vHolder.titleView.setText(((BrowserWebView) view).getTitle());
        else
            vHolder.titleView.setText("New Tab");

        Bitmap favicon = ((BrowserWebView) view).getFavicon();

        // A page titled "about:blank" gets the placeholder icon even when a favicon bitmap exists.
        if (favicon != null && !"about:blank".equals(title)) {
            vHolder.faviconView.setImageBitmap(favicon);
        } else {
            vHolder.faviconView.setImageResource(R.drawable.favicon_background);
        }

        vHolder.tabContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent mIntent = new Intent("tabChoosed");
                mIntent.putExtra("Key", 1);
                mIntent.putExtra("position", position);
                MainActivity.launchCounter = position;
                context.sendBroadcast(mIntent);
            }
        });

        vHolder.closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MainActivity.launchCounter = position;
                // After removal the current tab becomes the last one; e.g. closing index 0 of
                // three tabs leaves two and sets launchCounter to 1. When the list empties,
                // launchCounter keeps the removed index.
                tabs.remove(position);
                if (tabs.size() == 0) {
                    Intent mIntent = new Intent("tabChoosed");
                    mIntent.putExtra("Key", 2);
                    context.sendBroadcast(mIntent);
                } else MainActivity.launchCounter = tabs.size() - 1;
                notifyItemRemoved(position);
                // Rebinds rows from the removed index on, so their click handlers capture the
                // shifted positions; closing index 1 of four leaves rows 1 and 2 to rebind.
                notifyItemRangeChanged(position, tabs.size());
            }

        });
        // A View that still has a parent can't be added to another ViewGroup, so the bound tab's
        // web view is detached from wherever it was shown.
        if ((view).getParent() != null) {
            ((ViewGroup) (view).getParent()).removeView(view);
        }
    }

    @Override
    public int getItemCount() {
        return tabs.size();
    }

}
