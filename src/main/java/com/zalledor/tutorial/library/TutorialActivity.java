/*
 * Runs a swipeable tutorial over a list of Step objects that starts empty and is shared with a
 * StepPagerAdapter by reference. Each page selection rebuilds the dot indicators, relabels the
 * back and next buttons, clears any pager touch listener and paints the page's background colour.
 * The next and back buttons, the system back key and a granted permission all move through
 * navigate, which finishes the activity when stepping past either end. A data-set observer on the
 * adapter reruns the page-selection logic when the steps change.
 */
package com.zalledor.tutorial.library;

import android.database.DataSetObserver;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import com.quick.tools.video.downloader.all.format.R;

import java.util.ArrayList;

public abstract class TutorialActivity extends AppCompatActivity implements View.OnClickListener, CurrentFragmentListener {
    public static final int INITIAL_PAGE = 0;
    public final int activeDotRes = R.drawable.tutorial_dot_active;
    /**
     * Set to this in onCreate; onPageSelected calls onCurrentFragmentChanged through it, so the
     * subclass's implementation runs on every page change.
     */
    public TutorialActivity fragmentListener;
    /**
     * Index of the selected page, updated in onPageSelected and read by navigate and
     * onBackPressed; it starts at 0.
     */
    public int currentPosition;
    public FrameLayout contentFrame;
    public LinearLayout dotsContainer;
    public Button nextButton;
    public Button backButton;
    public RelativeLayout rootLayout;
    public ArrayList<Step> steps;
    public final int inactiveDotRes = R.drawable.tutorial_dot_inactive;
    public ViewPager viewPager;
    /**
     * Button labels are fixed in onCreate, and onPageSelected picks among them by position.
     */
    public String backText;
    public String nextText;
    public String finishText;
    public String cancelText;

    @Override // androidx.fragment.app.FragmentActivity, androidx.activity.ComponentActivity
    public final void onCreate(Bundle savedInstanceState) {
        // The theme is set before super.onCreate so it is in effect when the window and views are
        // created.
        setTheme(R.style.TutorialTheme);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.tutorial_activity);
        this.fragmentListener = this;
        this.steps = new ArrayList<>();
        this.backText = "Back";
        this.cancelText = "Cancel";
        this.finishText = "Finish";
        this.nextText = "Next";
        this.currentPosition = 0;
        this.viewPager = findViewById(R.id.tutorial_pager);
        this.nextButton = findViewById(R.id.tutorial_next);
        this.backButton = findViewById(R.id.tutorial_back);
        this.dotsContainer = findViewById(R.id.tutorial_dots);
        this.contentFrame = findViewById(R.id.tutorial_content);
        this.rootLayout = findViewById(R.id.tutorial_root);
        this.nextButton.setOnClickListener(this);
        this.backButton.setOnClickListener(this);
        FragmentManager fm = getSupportFragmentManager();
        ArrayList<Step> arrayList = this.steps;
        StepPagerAdapter stepPagerAdapter = new StepPagerAdapter(fm);
        // The adapter gets the activity's own list object, not a copy, so entries added to steps
        // are the ones the adapter pages over.
        stepPagerAdapter.steps = arrayList;
        this.viewPager.setAdapter(stepPagerAdapter);
        final ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {

            @Override // androidx.viewpager.widget.ViewPager.OnPageChangeListener
            public final void onPageScrolled(int position, float v, int i) {
            }

            @Override // androidx.viewpager.widget.ViewPager.OnPageChangeListener
            public final void onPageScrollStateChanged(int i) {
            }

            @Override // androidx.viewpager.widget.ViewPager.OnPageChangeListener
            public final void onPageSelected(int position) {
                TutorialActivity tutorialActivity = TutorialActivity.this;
                tutorialActivity.currentPosition = position;
                tutorialActivity.fragmentListener.onCurrentFragmentChanged();
                if (tutorialActivity.dotsContainer.getChildCount() > 0) {
                    tutorialActivity.dotsContainer.removeAllViews();
                }
                // Example: with 3 steps and position 1, dots 0 and 2 get the inactive drawable and
                // dot 1 the active one.
                for (int i = 0; i < tutorialActivity.steps.size(); i++) {
                    // index is captured per dot, so tapping a dot scrolls smoothly to that dot's
                    // page.
                    final int index = i;
                    ImageView dot = new ImageView(tutorialActivity);
                    dot.setPadding(8, 8, 8, 8);
                    dot.setImageResource(i == tutorialActivity.currentPosition ? tutorialActivity.activeDotRes : tutorialActivity.inactiveDotRes);
                    dot.setOnClickListener(new View.OnClickListener() {

                        @Override // android.view.View.OnClickListener
                        public final void onClick(View v) {
                            TutorialActivity.this.handlePermissionStep();
                            ViewPager viewPager2 = TutorialActivity.this.viewPager;
                            viewPager2.setCurrentItem(index, true);
                        }
                    });
                    tutorialActivity.dotsContainer.addView(dot);
                }
                // Last page shows Finish and Back, first page Cancel and Next, middle pages Back
                // and Next; with a single step the last-page branch wins, so Back shows instead of
                // Cancel.
                if (position == tutorialActivity.steps.size() - 1) {
                    tutorialActivity.nextButton.setText(tutorialActivity.finishText);
                    tutorialActivity.backButton.setText(tutorialActivity.backText);
                } else {
                    tutorialActivity.backButton.setText(position == 0 ? tutorialActivity.cancelText : tutorialActivity.backText);
                    tutorialActivity.nextButton.setText(tutorialActivity.nextText);
                }
                tutorialActivity.handlePermissionStep();
                // Removes any touch listener on the pager, such as a TouchBlockingListener, so
                // swiping works on the new page.
                tutorialActivity.viewPager.setOnTouchListener(null);
                // The guard matters because the observer can call this with current item 0 while
                // the list is still empty, where get(0) would throw.
                if (!tutorialActivity.steps.isEmpty()) {
                    tutorialActivity.contentFrame.setBackgroundColor(tutorialActivity.steps.get(position).backgroundColor);
                    tutorialActivity.rootLayout.setBackgroundColor(tutorialActivity.steps.get(position).backgroundColor);
                }
            }
        };
        this.viewPager.addOnPageChangeListener(pageChangeListener);
        // The pager selects no page when it opens, so the dots, labels and colours of the page
        // shown are set up again each time the subclass reports new steps.
        stepPagerAdapter.registerDataSetObserver(new DataSetObserver() {
            @Override
            public void onChanged() {
                pageChangeListener.onPageSelected(TutorialActivity.this.viewPager.getCurrentItem());
            }
        });
    }

    public final void handlePermissionStep() {
        if (!this.steps.isEmpty() && this.steps.get(this.viewPager.getCurrentItem()) instanceof PermissionStep) {
            ((PermissionStep) this.steps.get(this.viewPager.getCurrentItem())).getClass();
            throw null;
        }
    }

    public final void navigate(boolean forward) {
        // Example: with 3 steps at position 2, forward gives 3, which equals steps.size() and
        // finishes the activity; back from position 0 gives -1, which also finishes.
        int position = this.currentPosition + (forward ? 1 : -1);
        if (position < 0 || position == this.steps.size()) {
            finish();
            return;
        }
        ViewPager viewPager2 = this.viewPager;
        viewPager2.setCurrentItem(position, true);
    }

    public void onClick(View v) {
        boolean z;
        // Only the next and back buttons move the pager; clicks from any other view using this
        // listener are ignored.
        if (v.getId() == R.id.tutorial_next) {
            handlePermissionStep();
            z = true;
        } else if (v.getId() != R.id.tutorial_back) {
            return;
        } else {
            z = false;
        }
        navigate(z);
    }

    public final void onBackPressed() {
        // On the first page the default handling runs, which finishes the activity; on later pages
        // back steps one page back.
        if (this.currentPosition == 0) {
            super.onBackPressed();
        } else {
            navigate(false);
        }
    }

    @Override // androidx.fragment.app.FragmentActivity
    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // A result of 0 is PackageManager.PERMISSION_GRANTED, so granting the first requested
        // permission advances the tutorial one page.
        if (grantResults.length > 0 && grantResults[0] == 0) {
            navigate(true);
        }
    }

    /**
     * Consumes every touch by returning true, so a view carrying it gets no swipes; the pager's
     * listener is cleared again in onPageSelected.
     */
    static class TouchBlockingListener implements View.OnTouchListener {

        @Override // android.view.View.OnTouchListener
        public final boolean onTouch(View v, MotionEvent event) {
            return true;
        }
    }
}
