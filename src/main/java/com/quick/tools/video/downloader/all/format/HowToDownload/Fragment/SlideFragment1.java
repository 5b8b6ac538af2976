/*
 * Builds one page of the how-to slides. It inflates the page layout, then shows or hides the next
 * button from a static flag in SplashActivity and sends its clicks to the host activity's skip
 * button. When another static flag allows, it fills the page's ad container through
 * NativeAdBannerManager with this slide's fallback drawable.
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

public class SlideFragment1 extends Fragment {
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_slide_1, container, false);

        // The flag is read each time the view is created, so a change only shows on pages inflated
        // afterwards.
        if (SplashActivity.nextButtonEnabled) {
            view.findViewById(R.id.nxxt_btn).setVisibility(View.VISIBLE);

        } else {
            view.findViewById(R.id.nxxt_btn).setVisibility(View.GONE);
        }

        // The listener is attached even when the button is gone. A click needs the host to be a
        // HowToDownloadActivity, or the cast throws.
        view.findViewById(R.id.nxxt_btn).setOnClickListener(v -> ((HowToDownloadActivity) requireActivity()).skipButton.performClick());

        if (SplashActivity.nativeAdsEnabled) {
            LinearLayout nativeAdLayoutMain = view.findViewById(R.id.nativeADlayout);
            // The third argument is the drawable for this slide that NativeAdBannerManager
            // receives alongside the container.
            NativeAdBannerManager.showNativeAd(getActivity(),nativeAdLayoutMain, R.drawable.native_fallback_slide1);
        }
        return view;
    }
}
