package com.quick.tools.video.downloader.all.format.ExtraScreens;

import android.view.View;

import com.quick.tools.video.downloader.all.format.R;

/**
 * Picks option 6. It sets selectedOption to 6 and repaints all eight images, so only the sixth
 * shows its selected drawable and any earlier pick is cleared.
 */
class ExtraScreen4Activity$7 implements View.OnClickListener {
    public final ExtraScreen4Activity activity;

    public ExtraScreen4Activity$7(ExtraScreen4Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.selectedOption = 6;
        activity.option1Image.setImageResource(R.drawable.item1);
        activity.option2Image.setImageResource(R.drawable.item2);
        activity.option3Image.setImageResource(R.drawable.item3);
        activity.option4Image.setImageResource(R.drawable.item4);
        activity.option5Image.setImageResource(R.drawable.item5);
        activity.option6Image.setImageResource(R.drawable.selected_item6);
        activity.option7Image.setImageResource(R.drawable.item7);
        activity.option8Image.setImageResource(R.drawable.item8);
    }
}
