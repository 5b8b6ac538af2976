/*
 * Base tutorial page fragment that restores its Step from the "step" argument in onCreate.
 */
package com.zalledor.tutorial.library;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

public class StepView extends Fragment {
    public Step step;

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.step = (Step) getArguments().getParcelable("step");
    }
}
