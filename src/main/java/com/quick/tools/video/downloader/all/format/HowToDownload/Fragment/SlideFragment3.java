/*
 * A slide page that only inflates its own layout, with no button wiring or ad loading.
 */
package com.quick.tools.video.downloader.all.format.HowToDownload.Fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.quick.tools.video.downloader.all.format.R;

public class SlideFragment3 extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The false argument leaves attaching to the pager, which adds the returned view itself.
        View view = inflater.inflate(R.layout.fragment_slide_3, container, false);

        return view;
    }
}
