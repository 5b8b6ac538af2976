/*
 * Builds the screen for one tutorial Step. onCreate takes the Step from the fragment's "step"
 * argument. onCreateView inflates the step's own layout or a default one, then copies the title,
 * subtitle, description, image and background colour into whichever of the expected views that
 * layout contains. onDestroy clears the image.
 */
package com.zalledor.tutorial.library;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.quick.tools.video.downloader.all.format.R;

public class StepFragment extends StepView {
    public View backgroundView;
    public TextView descriptionView;
    public ImageView imageView;
    public TextView subtitleView;
    public TextView titleView;

    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // step is set in onCreate, which runs before onCreateView, so it is available here.
        int layoutResId = this.step.layoutResId;
        if (layoutResId <= 0) {
            layoutResId = R.layout.tutorial_step_fragment;
        }
        View layout = inflater.inflate(layoutResId, container, false);
        this.titleView = layout.findViewById(R.id.step_title);
        this.descriptionView = layout.findViewById(R.id.step_description);
        this.subtitleView = layout.findViewById(R.id.step_subtitle);
        this.imageView = layout.findViewById(R.id.step_image);
        this.backgroundView = layout.findViewById(R.id.step_background);
        TextView textView = this.titleView;
        // Each view is optional: a custom layout without one of these ids leaves that field unset
        // instead of failing.
        if (textView != null) {
            textView.setText(this.step.title);
        }
        TextView textView2 = this.descriptionView;
        if (textView2 != null) {
            textView2.setText(this.step.description);
        }
        TextView textView3 = this.subtitleView;
        if (textView3 != null) {
            textView3.setText(this.step.subtitle);
        }
        ImageView imageView2 = this.imageView;
        if (imageView2 != null) {
            imageView2.setImageResource(this.step.imageResId);
        }
        View view = this.backgroundView;
        if (view != null) {
            view.setBackgroundColor(this.step.backgroundColor);
        }
        return layout;
    }

    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Reads the same argument that StepView.onCreate already read through super; without
        // arguments getArguments() is null and this call throws.
        this.step = (Step) getArguments().getParcelable("step");
    }

    public final void onDestroy() {
        super.onDestroy();
        if (this.imageView != null) {
            // Dropping the drawable releases the ImageView's reference to it when the fragment is
            // destroyed.
            this.imageView.setImageDrawable(null);
        }
    }
}
