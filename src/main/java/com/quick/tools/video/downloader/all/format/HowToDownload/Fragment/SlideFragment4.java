/*
 * Builds a slide page of the how-to guide. It inflates its layout, toggles the next button by a
 * static flag in SplashActivity and forwards that button's clicks to the host activity's skip
 * button. When ads are enabled, the page's ad container goes to NativeAdBannerManager with this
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

public class SlideFragment4 extends Fragment {


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_slide_4, container, false);


        // GONE rather than INVISIBLE, so a hidden button takes no space in the layout.
        if (SplashActivity.nextButtonEnabled) {
            view.findViewById(R.id.nxxt_btn).setVisibility(View.VISIBLE);

        } else {
            view.findViewById(R.id.nxxt_btn).setVisibility(View.GONE);
        }

        // The lambda resolves the activity at click time through requireActivity, which throws if
        // the fragment is no longer attached.
        view.findViewById(R.id.nxxt_btn).setOnClickListener(v -> ((HowToDownloadActivity) requireActivity()).skipButton.performClick());
        if (SplashActivity.nativeAdsEnabled) {
            LinearLayout nativeAdLayoutMain = view.findViewById(R.id.nativeADlayout);
            // Runs only while the static ad flag is true, and passes the activity, the container
            // and the fallback drawable together.
            NativeAdBannerManager.showNativeAd(getActivity(),nativeAdLayoutMain, R.drawable.native_fallback_slide4);
        }
        return view;
    }
}
