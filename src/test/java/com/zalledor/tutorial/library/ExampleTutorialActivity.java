/*
 * Fills TutorialActivity's steps with three fixed pages after the superclass's onPostCreate, then
 * tells the pager adapter the list changed.
 */
package com.zalledor.tutorial.library;

import android.graphics.Color;
import android.os.Bundle;

/**
 * Example use of the library: a subclass adds its steps once TutorialActivity has set up the pager.
 */
public class ExampleTutorialActivity extends TutorialActivity {

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        steps.add(step("Find", "Open any page", "The browser spots videos", Color.rgb(21, 101, 192)));
        steps.add(step("Save", "Tap download", "Pick a name and go", Color.rgb(46, 125, 50)));
        steps.add(step("Watch", "Open Downloads", "Play it offline", Color.rgb(239, 108, 0)));
        // A PagerAdapter does not see list changes by itself; without this the pager would not
        // pick up the added steps.
        viewPager.getAdapter().notifyDataSetChanged();
    }

    private static Step step(String title, String subtitle, String description, int color) {
        Step step = new Step();
        step.title = title;
        step.subtitle = subtitle;
        step.description = description;
        step.backgroundColor = color;
        // Every step shares the same platform icon.
        step.imageResId = android.R.drawable.ic_menu_info_details;
        return step;
    }

    /**
     * Nothing to do on a page change.
     */
    @Override
    public void onCurrentFragmentChanged() {
    }
}
