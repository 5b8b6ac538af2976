/*
 * Fourth screen of the chain: a pick-one-of-eight grid that must be answered before Next leads to
 * ExtraScreen5Activity. onCreate applies the SplashActivity flags for the custom link, the Yes and
 * No buttons, a large native ad and a native banner. It then binds eight ImageViews to a click
 * listener each. Every option listener writes its number into selectedOption and redraws all eight
 * images, so only the picked one shows its selected drawable. NextClickListener checks
 * selectedOption, and back shows a secondary interstitial and then finishes this screen through
 * FinishAdCallback.
 */
package com.quick.tools.video.downloader.all.format.ExtraScreens;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.quick.tools.video.downloader.all.format.Activity.SplashActivity;
import com.quick.tools.video.downloader.all.format.AdsData.AdHandler;
import com.quick.tools.video.downloader.all.format.AdsData.CustomAd;
import com.quick.tools.video.downloader.all.format.AdsData.NativeAdBannerManager;
import com.quick.tools.video.downloader.all.format.AdsData.NativeAdManager;
import com.quick.tools.video.downloader.all.format.R;

public class ExtraScreen4Activity extends AppCompatActivity {
    public static final int DEFAULT_VALUE = 0;
    /**
     * Assigned in onCreate. Each option listener writes to all eight, so every id must resolve in
     * extra_screen4_layout or the first tap throws.
     */
    public ImageView option1Image, option2Image, option3Image, option4Image, option5Image,
            option6Image, option7Image, option8Image;
    /**
     * -1 means nothing is picked. Option1ClickListener to Option8ClickListener set 1 to 8, and
     * NextClickListener blocks Next while the value is still -1.
     */
    public int selectedOption = -1;

    @Override
    public void onBackPressed() {
        // Same ad-then-finish path as screens 2 and 3. The pick in selectedOption goes away with
        // this activity.
        AdHandler.getInstance(this).showSecondaryInterstitial(this, new FinishAdCallback(this));
    }


    @SuppressLint("MissingInflatedId")
    @SuppressWarnings("deprecation")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.extra_screen4_layout);
        // Custom Ads
        if (SplashActivity.showInterCustomOnCreate) {
            CustomAd.openInCustomTab(this, SplashActivity.customLink4);
        }
        // Btn_Yes follows the custom-native flag and Btn_No follows the custom-banner flag. Both
        // get listeners whatever their visibility.
        findViewById(R.id.Btn_Yes).setVisibility(SplashActivity.showCustomNativeScrn4 ? View.VISIBLE : View.GONE);
        findViewById(R.id.Btn_No).setVisibility(SplashActivity.showCustomBannerScrn4 ? View.VISIBLE : View.GONE);
        // ExtraScreen4ClickListener receives this activity plus 0 for No and 1 for Yes.
        findViewById(R.id.Btn_No).setOnClickListener(new ExtraScreen4ClickListener(this, 0));
        findViewById(R.id.Btn_Yes).setOnClickListener(new ExtraScreen4ClickListener(this, 1));
        if (SplashActivity.showGoogleNativeAct4) {
            // The cast runs before the call, so frameNative must be a LinearLayout in the layout,
            // or a ClassCastException is thrown here.
            NativeAdManager.showNativeAd(this, (LinearLayout) findViewById(R.id.frameNative), R.drawable.ad_unified_large);
        }
        if (SplashActivity.showGoogleNativeBanerAct4) {
            // This check does not depend on the one above: when both flags are true, the large
            // native ad and the banner both load.
            NativeAdBannerManager.showNativeAd(this, findViewById(R.id.frameNativeBanner), R.drawable.ad_admob_banner_layout);
        }

        // Here tv_next is the Next control, where screens 1 to 3 use btn_next.
        findViewById(R.id.tv_next).setOnClickListener(new NextClickListener(this));

        // The ids map in order, imageView11 to option 1 through imageView88 to option 8. The
        // number each listener stores follows this order.
        option1Image = findViewById(R.id.imageView11);
        option2Image = findViewById(R.id.imageView22);
        option3Image = findViewById(R.id.imageView33);
        option4Image = findViewById(R.id.imageView44);
        option5Image = findViewById(R.id.imageView55);
        option6Image = findViewById(R.id.imageView66);
        option7Image = findViewById(R.id.imageView77);
        option8Image = findViewById(R.id.imageView88);

        // The selection lives only in selectedOption, and nothing restores it from
        // savedInstanceState, so a recreated activity starts again at -1.
        option1Image.setOnClickListener(new Option1ClickListener(this));
        option2Image.setOnClickListener(new Option2ClickListener(this));
        option3Image.setOnClickListener(new Option3ClickListener(this));
        option4Image.setOnClickListener(new Option4ClickListener(this));
        option5Image.setOnClickListener(new Option5ClickListener(this));
        option6Image.setOnClickListener(new Option6ClickListener(this));
        option7Image.setOnClickListener(new Option7ClickListener(this));
        option8Image.setOnClickListener(new Option8ClickListener(this));
    }

    /**
     * Keeps the activity so it can read selectedOption when the click happens, not when the
     * listener is built.
     */
    static class NextClickListener implements View.OnClickListener {
        public final ExtraScreen4Activity activity;

        public NextClickListener(ExtraScreen4Activity activity) {
            this.activity = activity;
        }

        @Override
        public void onClick(View v) {
            // Only the -1 sentinel blocks Next. Any value from 1 to 8 passes, and the number
            // itself is not put into the Intent for the next screen.
            if (activity.selectedOption != -1) {
                AdHandler.getInstance(activity).showInterstitial(activity, new NextAdCallback(this));
            } else {
                // No ad is requested on this branch, so tapping Next with nothing picked shows
                // only the toast.
                Toast.makeText(activity, "Please select one item...", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Reaches the activity through the listener that built it.
     */
    static class NextAdCallback implements AdHandler.AdCallback {
        public final NextClickListener listener;

        public NextAdCallback(NextClickListener listener) {
            this.listener = listener;
        }

        @Override
        public void onClosed() {
            // No finish, so back from ExtraScreen5Activity returns to this screen.
            listener.activity.startActivity(new Intent(listener.activity, ExtraScreen5Activity.class));
        }
    }

    static class Option1ClickListener implements View.OnClickListener {
        public final ExtraScreen4Activity activity;

        public Option1ClickListener(ExtraScreen4Activity activity) {
            this.activity = activity;
        }

        @Override
        public void onClick(View view) {
            // Each option listener sets all eight images, not just the old and new ones, so it
            // never needs the previous pick. Example: picking 5 and then 1 sets selectedOption to
            // 5 and then 1, and the second tap restores imageView55 to item5 while imageView11
            // gets selected_item1.
            activity.selectedOption = 1;
            activity.option1Image.setImageResource(R.drawable.selected_item1);
            activity.option2Image.setImageResource(R.drawable.item2);
            activity.option3Image.setImageResource(R.drawable.item3);
            activity.option4Image.setImageResource(R.drawable.item4);
            activity.option5Image.setImageResource(R.drawable.item5);
            activity.option6Image.setImageResource(R.drawable.item6);
            activity.option7Image.setImageResource(R.drawable.item7);
            activity.option8Image.setImageResource(R.drawable.item8);
        }
    }

    static class Option2ClickListener implements View.OnClickListener {
        public final ExtraScreen4Activity activity;

        public Option2ClickListener(ExtraScreen4Activity activity) {
            this.activity = activity;
        }

        @Override
        public void onClick(View view) {
            // Same pattern as option 1, with the selected drawable on the second image. Tapping
            // the option that is already picked just redraws the same state.
            activity.selectedOption = 2;
            activity.option1Image.setImageResource(R.drawable.item1);
            activity.option2Image.setImageResource(R.drawable.selected_item2);
            activity.option3Image.setImageResource(R.drawable.item3);
            activity.option4Image.setImageResource(R.drawable.item4);
            activity.option5Image.setImageResource(R.drawable.item5);
            activity.option6Image.setImageResource(R.drawable.item6);
            activity.option7Image.setImageResource(R.drawable.item7);
            activity.option8Image.setImageResource(R.drawable.item8);
        }
    }

    static class Option3ClickListener implements View.OnClickListener {
        public final ExtraScreen4Activity activity;

        public Option3ClickListener(ExtraScreen4Activity activity) {
            this.activity = activity;
        }

        @Override
        public void onClick(View view) {
            // Stores 3. Only option3Image gets its selected drawable, and the other seven are
            // reset.
            activity.selectedOption = 3;
            activity.option1Image.setImageResource(R.drawable.item1);
            activity.option2Image.setImageResource(R.drawable.item2);
            activity.option3Image.setImageResource(R.drawable.selected_item3);
            activity.option4Image.setImageResource(R.drawable.item4);
            activity.option5Image.setImageResource(R.drawable.item5);
            activity.option6Image.setImageResource(R.drawable.item6);
            activity.option7Image.setImageResource(R.drawable.item7);
            activity.option8Image.setImageResource(R.drawable.item8);
        }
    }

    static class Option4ClickListener implements View.OnClickListener {
        public final ExtraScreen4Activity activity;

        public Option4ClickListener(ExtraScreen4Activity activity) {
            this.activity = activity;
        }

        @Override
        public void onClick(View view) {
            // Stores 4. Only option4Image shows selected_item4, and the rest go back to their
            // plain drawables.
            activity.selectedOption = 4;
            activity.option1Image.setImageResource(R.drawable.item1);
            activity.option2Image.setImageResource(R.drawable.item2);
            activity.option3Image.setImageResource(R.drawable.item3);
            activity.option4Image.setImageResource(R.drawable.selected_item4);
            activity.option5Image.setImageResource(R.drawable.item5);
            activity.option6Image.setImageResource(R.drawable.item6);
            activity.option7Image.setImageResource(R.drawable.item7);
            activity.option8Image.setImageResource(R.drawable.item8);
        }
    }

    static class Option5ClickListener implements View.OnClickListener {
        public final ExtraScreen4Activity activity;

        public Option5ClickListener(ExtraScreen4Activity activity) {
            this.activity = activity;
        }

        @Override
        public void onClick(View view) {
            // Stores 5. option5Image is highlighted, and the other seven are reset.
            activity.selectedOption = 5;
            activity.option1Image.setImageResource(R.drawable.item1);
            activity.option2Image.setImageResource(R.drawable.item2);
            activity.option3Image.setImageResource(R.drawable.item3);
            activity.option4Image.setImageResource(R.drawable.item4);
            activity.option5Image.setImageResource(R.drawable.selected_item5);
            activity.option6Image.setImageResource(R.drawable.item6);
            activity.option7Image.setImageResource(R.drawable.item7);
            activity.option8Image.setImageResource(R.drawable.item8);
        }
    }

    static class Option6ClickListener implements View.OnClickListener {
        public final ExtraScreen4Activity activity;

        public Option6ClickListener(ExtraScreen4Activity activity) {
            this.activity = activity;
        }

        @Override
        public void onClick(View view) {
            // Stores 6. Only option6Image gets selected_item6.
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

    static class Option7ClickListener implements View.OnClickListener {
        public final ExtraScreen4Activity activity;

        public Option7ClickListener(ExtraScreen4Activity activity) {
            this.activity = activity;
        }

        @Override
        public void onClick(View view) {
            // Stores 7. option7Image is highlighted, and the other seven are reset.
            activity.selectedOption = 7;
            activity.option1Image.setImageResource(R.drawable.item1);
            activity.option2Image.setImageResource(R.drawable.item2);
            activity.option3Image.setImageResource(R.drawable.item3);
            activity.option4Image.setImageResource(R.drawable.item4);
            activity.option5Image.setImageResource(R.drawable.item5);
            activity.option6Image.setImageResource(R.drawable.item6);
            activity.option7Image.setImageResource(R.drawable.selected_item7);
            activity.option8Image.setImageResource(R.drawable.item8);
        }
    }

    static class Option8ClickListener implements View.OnClickListener {
        public final ExtraScreen4Activity activity;

        public Option8ClickListener(ExtraScreen4Activity activity) {
            this.activity = activity;
        }

        @Override
        public void onClick(View view) {
            // Stores 8, the highest value NextClickListener can see. Only option8Image is
            // highlighted.
            activity.selectedOption = 8;
            activity.option1Image.setImageResource(R.drawable.item1);
            activity.option2Image.setImageResource(R.drawable.item2);
            activity.option3Image.setImageResource(R.drawable.item3);
            activity.option4Image.setImageResource(R.drawable.item4);
            activity.option5Image.setImageResource(R.drawable.item5);
            activity.option6Image.setImageResource(R.drawable.item6);
            activity.option7Image.setImageResource(R.drawable.item7);
            activity.option8Image.setImageResource(R.drawable.selected_item8);
        }
    }

    static class FinishAdCallback implements AdHandler.AdCallback {
        public final ExtraScreen4Activity activity;

        public FinishAdCallback(ExtraScreen4Activity activity) {
            this.activity = activity;
        }

        @Override
        public void onClosed() {
            // Closes this screen only. The screens beneath it stay on the back stack.
            activity.finish();
        }
    }
}
