/*
 * Robolectric tests that drive ExampleTutorialActivity with the Next and Back buttons, the dot
 * views and the back key. After each action they check the pager index, currentPosition, button
 * labels, dot drawables, background colour, the title a StepFragment shows and whether the
 * activity is finishing. Every action is followed by idling the main looper so that queued page
 * changes and fragment work are done before an assert.
 */
package com.zalledor.tutorial.library;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import com.quick.tools.video.downloader.all.format.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** J18: the example subclass pages through its steps with Next, Back, the dots and the back key. */
@RunWith(RobolectricTestRunner.class)
public class TutorialActivityTest {
    ExampleTutorialActivity tutorial;

    @Before
    public void launch() {
        // setup() runs create through resume, including onPostCreate, so the example's three steps
        // are in place when each test starts.
        tutorial = Robolectric.buildActivity(ExampleTutorialActivity.class).setup().visible().get();
        idle();
    }

    static void idle() {
        // Runs everything queued on the main looper that is due now; the clock does not move, so
        // delayed tasks stay queued.
        shadowOf(Looper.getMainLooper()).idle();
    }

    void click(int id) {
        tutorial.findViewById(id).performClick();
        idle();
    }

    void assertPage(int page, String back, String next) {
        assertEquals(page, tutorial.viewPager.getCurrentItem());
        // Both must match, so the pager's position and the activity's own record of it stay in
        // step.
        assertEquals(page, tutorial.currentPosition);
        assertEquals(back, tutorial.backButton.getText().toString());
        assertEquals(next, tutorial.nextButton.getText().toString());
    }

    /** The title the StepFragment of the current page shows. */
    String shownTitle() {
        Step step = tutorial.steps.get(tutorial.viewPager.getCurrentItem());
        // The fragment manager can hold fragments of neighbouring pages too, so the one for the
        // current step is picked by its title. Titles must be unique for this, and null comes back
        // when no fragment matches.
        for (Fragment f : tutorial.getSupportFragmentManager().getFragments()) {
            if (f instanceof StepFragment && ((StepFragment) f).step.title.equals(step.title)) {
                return ((StepFragment) f).titleView.getText().toString();
            }
        }
        return null;
    }

    @Test
    public void pagesThroughStepsWithButtonsAndDots() {
        assertEquals("Find", shownTitle());
        click(R.id.tutorial_next);
        assertEquals("Save", shownTitle());
        assertEquals(3, tutorial.dotsContainer.getChildCount());
        for (int i = 0; i < 3; i++) {
            ImageView dot = (ImageView) tutorial.dotsContainer.getChildAt(i);
            // After one Next only dot 1 is active; dots are compared by the drawable resource they
            // were created from.
            assertEquals(i == 1 ? R.drawable.tutorial_dot_active : R.drawable.tutorial_dot_inactive,
                    shadowOf(dot.getDrawable()).getCreatedFromResId());
        }
        // The cast fails unless the background is a plain ColorDrawable.
        assertEquals(tutorial.steps.get(1).backgroundColor,
                ((ColorDrawable) tutorial.rootLayout.getBackground()).getColor());

        // A dot click jumps straight to its page, here from 1 to 2, with the same labels as
        // reaching it by Next.
        tutorial.dotsContainer.getChildAt(2).performClick();
        idle();
        assertPage(2, "Back", "Finish");
        assertEquals("Watch", shownTitle());
        click(R.id.tutorial_back);
        assertEquals("Save", shownTitle());
        tutorial.dotsContainer.getChildAt(0).performClick();
        idle();
        assertEquals("Find", shownTitle());
        // Going back to page 0 by a dot does not leave, unlike Back on page 0.
        assertFalse(tutorial.isFinishing());
    }

    @Test
    public void opensOnTheFirstPageWithItsDotsLabelsAndColour() {
        assertPage(0, "Cancel", "Next");
        assertEquals(3, tutorial.dotsContainer.getChildCount());
        assertEquals(R.drawable.tutorial_dot_active,
                shadowOf(((ImageView) tutorial.dotsContainer.getChildAt(0)).getDrawable()).getCreatedFromResId());
        assertEquals(tutorial.steps.get(0).backgroundColor,
                ((ColorDrawable) tutorial.rootLayout.getBackground()).getColor());
    }

    @Test
    public void buttonLabelsFollowThePage() {
        click(R.id.tutorial_next);
        assertPage(1, "Back", "Next");
        click(R.id.tutorial_next);
        assertPage(2, "Back", "Finish");
        click(R.id.tutorial_back);
        click(R.id.tutorial_back);
        assertPage(0, "Cancel", "Next");
    }

    @Test
    public void leavesPastEitherEndAndBackKeyWalksBack() {
        click(R.id.tutorial_back);
        assertTrue(tutorial.isFinishing());

        // launch() replaces the finished activity with a fresh one on page 0.
        launch();
        click(R.id.tutorial_next);
        click(R.id.tutorial_next);
        // On the last page the back key goes back one page instead of leaving.
        tutorial.onBackPressed();
        idle();
        assertPage(1, "Back", "Next");
        assertFalse(tutorial.isFinishing());
        click(R.id.tutorial_next);
        click(R.id.tutorial_next);
        // Next on the last page, labelled Finish, ends the activity.
        assertTrue(tutorial.isFinishing());

        launch();
        // On the first page the back key leaves, as Cancel does.
        tutorial.onBackPressed();
        assertTrue(tutorial.isFinishing());
    }
}
