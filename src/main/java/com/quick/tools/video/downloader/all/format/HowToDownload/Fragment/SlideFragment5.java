/*
 * Builds a slide page of the how-to guide. It inflates its layout, shows or hides the next button
 * from a static flag in SplashActivity and forwards its clicks to the host activity's skip button.
 * When a second static flag is set, it fills the page's ad container through NativeAdBannerManager
 * with a fallback drawable.
 */
package com.quick.tools.video.downloader.all.format.HowToDownload.Fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;

import com.quick.tools.video.downloader.all.format.Activity.SplashActivity;
import com.quick.tools.video.downloader.all.format.AdsData.NativeAdBannerManager;
import com.quick.tools.video.downloader.all.format.HowToDownload.Activity.HowToDownloadActivity;
import com.quick.tools.video.downloader.all.format.R;

public class SlideFragment5 extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_slide_5, container, false);


        // The flag is checked at inflation, so the button's visibility is fixed for the life of
        // this view.
        if (SplashActivity.nextButtonEnabled) {
            view.findViewById(R.id.nxxt_btn).setVisibility(View.VISIBLE);

        } else {
            view.findViewById(R.id.nxxt_btn).setVisibility(View.GONE);
        }

        // Clicking requires a HowToDownloadActivity host, because the listener casts the activity
        // to reach its skip button.
        view.findViewById(R.id.nxxt_btn).setOnClickListener(v -> ((HowToDownloadActivity) requireActivity()).skipButton.performClick());
        if (SplashActivity.nativeAdsEnabled) {
            LinearLayout nativeAdLayoutMain = view.findViewById(R.id.nativeADlayout);
            // The ad container is looked up only inside this branch, so nothing touches it while
            // ads are disabled.
            NativeAdBannerManager.showNativeAd(getActivity(),nativeAdLayoutMain, R.drawable.native_fallback_slide4);
        }

        return view;
    }
}
