/*
 * Pager adapter that builds a fresh StepFragment each time the pager asks for a page. It hands
 * that fragment the Step at the same index of the shared list as a Parcelable argument. The page
 * count is always the current size of that same list.
 */
package com.zalledor.tutorial.library;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.ArrayList;

/**
 * One StepFragment per entry of steps, the list TutorialActivity shares with it. Each fragment gets
 * its Step under "step" in its arguments.
 */
public class StepPagerAdapter extends FragmentStatePagerAdapter {
    /**
     * Must be assigned before the pager first calls getCount or getItem. Both read it with no null
     * check, and a list that changes later is reflected in the next count.
     */
    public ArrayList<Step> steps;

    public StepPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int position) {
        StepFragment fragment = new StepFragment();
        Bundle args = new Bundle();
        args.putParcelable("step", steps.get(position));
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getCount() {
        return steps.size();
    }
}
