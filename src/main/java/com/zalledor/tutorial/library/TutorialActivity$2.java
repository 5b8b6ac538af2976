package com.zalledor.tutorial.library;

import android.view.MotionEvent;
import android.view.View;

/**
 * Returning true consumes every touch, so a view given this listener ignores swipes and taps.
 */
class TutorialActivity$2 implements View.OnTouchListener {

    @Override // android.view.View.OnTouchListener
    public final boolean onTouch(View v, MotionEvent event) {
        return true;
    }
}
