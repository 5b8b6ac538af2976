/*
 * Base RecyclerView adapter whose subclasses supply the item count, the content holder and a
 * single view type that applies to every position. When that type equals VIEW_TYPE_AD, each
 * created holder inflates ad_container and passes its inner LinearLayout to
 * NativeAdBannerManager.showNativeAd with a null activity. Otherwise createContentHolder supplies
 * the holder.
 */
package com.quick.tools.video.downloader.all.format.AdsData;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.quick.tools.video.downloader.all.format.R;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public abstract class NativeAdsAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final int VIEW_TYPE_AD = 1;

    public abstract int getContentCount();

    public abstract RecyclerView.ViewHolder createContentHolder();

    public abstract void onBindAdItem();

    @Override
    public final int getItemCount() {
        return getContentCount();
    }

    @Override
    public final int getItemViewType(int position) {
        // The position is ignored, so all rows share one view type and the list is either all ad
        // rows or all content rows.
        return getViewType();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Ad rows are filled when they are created, so onBindAdItem is called only when the type
        // is not VIEW_TYPE_AD, and it receives neither the holder nor the position.
        if (getViewType() != VIEW_TYPE_AD) {
            onBindAdItem();
        }
    }

    @NonNull
    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == VIEW_TYPE_AD) {
            View adView = LayoutInflater.from(parent.getContext()).inflate(R.layout.ad_container, parent, false);
            LinearLayout adContainer = adView.findViewById(R.id.ad_containers);
            NativeAdBannerManager.showNativeAd(null, adContainer, R.drawable.native_fallback_status);

            return new AdRecyclerHolder(adView);
        } else {
            return createContentHolder();
        }
    }

    public abstract int getViewType();

    public static class AdRecyclerHolder extends RecyclerView.ViewHolder {
        public AdRecyclerHolder(View itemView) {
            super(itemView);
        }
    }

    @Retention(RetentionPolicy.SOURCE)
    public @interface NativeSize {
    }
}
