/*
 * Builds the second slide page. It inflates its layout, shows or hides the next button from a
 * static flag in SplashActivity and routes that button to the host activity's skip button. When
 * ads are enabled, it also hands the page's ad container to NativeAdBannerManager with this
 * slide's fallback drawable.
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

public class SlideFragment2 extends Fragment {
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_slide_2, container, false);


        // Visibility follows the flag as it stands when this view is created; pages already on
        // screen keep their state.
        if (SplashActivity.nextButtonEnabled) {
            view.findViewById(R.id.nxxt_btn).setVisibility(View.VISIBLE);

        } else {
            view.findViewById(R.id.nxxt_btn).setVisibility(View.GONE);
        }

        // The button presses the skip button of the host activity, which must be a
        // HowToDownloadActivity for the cast to succeed.
        view.findViewById(R.id.nxxt_btn).setOnClickListener(v -> ((HowToDownloadActivity) requireActivity()).skipButton.performClick());
        if (SplashActivity.nativeAdsEnabled) {
            LinearLayout nativeAdLayoutMain = view.findViewById(R.id.nativeADlayout);
            // The ad is only requested when the static flag is set. Otherwise the container stays
            // as the layout defines it.
            NativeAdBannerManager.showNativeAd(getActivity(),nativeAdLayoutMain, R.drawable.native_fallback_slide2);
        }
        return view;
    }
}
