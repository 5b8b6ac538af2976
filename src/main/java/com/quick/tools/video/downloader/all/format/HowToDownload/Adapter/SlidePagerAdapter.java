/*
 * Supplies a ViewPager2 with three onboarding slide fragments, building a new fragment for a
 * position whenever FragmentStateAdapter asks for one.
 */
package com.quick.tools.video.downloader.all.format.HowToDownload.Adapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.quick.tools.video.downloader.all.format.HowToDownload.Fragment.SlideFragment1;
import com.quick.tools.video.downloader.all.format.HowToDownload.Fragment.SlideFragment2;
import com.quick.tools.video.downloader.all.format.HowToDownload.Fragment.SlideFragment4;

public class SlidePagerAdapter extends FragmentStateAdapter {

    public SlidePagerAdapter(@NonNull FragmentActivity fragmentActivity) {
        super(fragmentActivity);
    }

    @NonNull
    @Override
    public Fragment createFragment(int position) {

        // Positions 0, 1 and 2 map to SlideFragment1, SlideFragment2 and SlideFragment4. Any other
        // position, negatives included, falls through the default that shares case 0, so the
        // method never returns null.
        switch (position) {

            case 0:
            default:
                return new SlideFragment1();

            case 1:
                return new SlideFragment2();

            case 2:
                return new SlideFragment4();

        }

    }

    @Override
    public int getItemCount() {
        // This count must agree with the cases above: with a count of 4, position 3 would reach
        // the default and show SlideFragment1 again.
        return 3;
    }

}
