/*
 * Shows the list of running downloads and an empty-state layout. It builds a
 * DownloaderServiceAdpter and stores it in the static field adapter, so Downloader_service can
 * refresh the list directly. Downloader_service also sends a CODE 2 broadcast on
 * "adapter_downloader_service" when its active count reaches zero. The receiver registered in
 * onCreateView handles two codes: CODE 1 refreshes the list, and CODE 2 shows or hides the empty
 * layout. onDestroyView has to undo that registration and clear the static adapter, or the
 * receiver and the activity stay referenced.
 */
package com.quick.tools.video.downloader.all.format.Browser.Fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.quick.tools.video.downloader.all.format.AdsData.NativeAdManager;
import com.quick.tools.video.downloader.all.format.Browser.Adapter.DownloaderServiceAdpter;
import com.quick.tools.video.downloader.all.format.Browser.Service.Downloader_service;
import com.quick.tools.video.downloader.all.format.R;

public class FragmentProgress extends Fragment {
    public BroadcastReceiver downloadReceiver;
    public RelativeLayout progressLayout;
    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View inflate = layoutInflater.inflate(R.layout.teasoft_fragment_inprogress_layout, viewGroup, false);
        NativeAdManager.showNativeAd(getActivity(), inflate.findViewById(R.id.progress_native_ad_layout), R.drawable.native_fallback_progress);
        progressLayout = inflate.findViewById(R.id.noContentLayout);
        FragmentActivity activity = getActivity();
        DownloaderServiceAdpter serviceAdapter = new DownloaderServiceAdpter();
        serviceAdapter.activity = activity;
        // Kept in a static field so Downloader_service can call notifyDataSetChanged on it
        // directly. It is null while no view of this fragment exists.
        adapter = serviceAdapter;
        ((ListView) inflate.findViewById(R.id.downloads_list)).setAdapter(adapter);
        downloadReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // A missing CODE extra reads as 0, which matches neither branch, so the broadcast
                // is ignored.
                int intExtra = intent.getIntExtra("CODE", 0);
                if (intExtra == 1) {
                    adapter.notifyDataSetChanged();
                } else if (intExtra == 2) {
                    // With the service counting zero active downloads the empty layout is made
                    // visible; any other count hides it, for example 2 running downloads give
                    // GONE.
                    if (Downloader_service.activeDownloads == 0) {
                        if (!progressLayout.isShown()) {
                            progressLayout.setVisibility(View.VISIBLE);
                        }
                    } else {
                        progressLayout.setVisibility(View.GONE);
                    }
                }
            }
        };
        // From API 33 a receiver registered at runtime must state whether it is exported; older
        // versions only accept the two-argument form.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            getActivity().registerReceiver(downloadReceiver, new IntentFilter("adapter_downloader_service"), Context.RECEIVER_EXPORTED);
        } else {
            getActivity().registerReceiver(downloadReceiver, new IntentFilter("adapter_downloader_service"));
        }
        // Half a second after the view is built, the empty layout is shown if nothing is
        // downloading. The check only ever shows it, never hides it. The no-argument Handler posts
        // to the looper of the calling thread, which for onCreateView is the main thread.
        new Handler().postDelayed(new Runnable() {
            @Override
            public final void run() {
                if (Downloader_service.activeDownloads == 0) {
                    progressLayout.setVisibility(View.VISIBLE);
                }
            }
        }, 500);
        return inflate;
    }

    @Override
    public final void onDestroyView() {
        // Pairs with the registration made in onCreateView. The static adapter holds the activity:
        // it goes with this view, unless a newer view has set its own meanwhile.
        getActivity().unregisterReceiver(downloadReceiver);
        // getView still returns the inflated layout here, because super.onDestroyView runs only
        // afterwards.
        if (((ListView) getView().findViewById(R.id.downloads_list)).getAdapter() == adapter) {
            adapter = null;
        }
        super.onDestroyView();
    }
    /**
     * Written by this fragment and read by Downloader_service, which checks it for null before
     * every refresh.
     */
    public static DownloaderServiceAdpter adapter;
}
