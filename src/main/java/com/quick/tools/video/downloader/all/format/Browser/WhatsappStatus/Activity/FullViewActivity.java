/*
 * Shows a swipeable full-screen pager over a list of files passed in the launching intent, opening
 * at the given index, and lets the user share or delete the file on screen. The page listener
 * keeps the shared position field current, and the delete and share handlers read it, so both act
 * on the page last selected. Deleting removes the file from disk first, then from the list the
 * adapter also holds. Every exit path goes through onBackPressed, which finishes only once the
 * interstitial callback reports it closed.
 */
package com.quick.tools.video.downloader.all.format.Browser.WhatsappStatus.Activity;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.quick.tools.video.downloader.all.format.Activity.SplashActivity;
import com.quick.tools.video.downloader.all.format.AdsData.AdHandler;
import com.quick.tools.video.downloader.all.format.AdsData.CustomAd;
import com.quick.tools.video.downloader.all.format.AdsData.NativeAdBannerManager;
import com.quick.tools.video.downloader.all.format.Browser.WhatsappStatus.Adapter.ShowImagesAdapter;
import com.quick.tools.video.downloader.all.format.Browser.WhatsappStatus.Utils.Utils;
import com.quick.tools.video.downloader.all.format.R;

import java.io.File;
import java.util.ArrayList;

public class FullViewActivity extends AppCompatActivity {
    /**
     * Context for the dialog, toast and share calls; reassigned in onResume.
     */
    public FullViewActivity activity;
    public ViewPager viewPager;
    public ImageView backButton;
    public FloatingActionButton shareButton;
    public FloatingActionButton deleteButton;
    public ShowImagesAdapter adapter;
    /**
     * Raw list whose elements are cast to File wherever they are read; the adapter holds this same
     * list object.
     */
    public ArrayList imageFiles;
    /**
     * Index of the page on screen; starts from the intent and then follows page selection.
     */
    public int position = 0;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_full_view);
        if (SplashActivity.showInterCustomOnCreate) {

            CustomAd.openBrowser(this);
        }
        LinearLayout native_ad_layout = findViewById(R.id.native_ad_layout);
        NativeAdBannerManager.showNativeAd(this, native_ad_layout, R.drawable.native_fallback_status);

        backButton = findViewById(R.id.backbutton);
        deleteButton = findViewById(R.id.imgDelete);
        shareButton = findViewById(R.id.imgShare);
        LinearLayout adContainer = findViewById(R.id.adContainerView);

        viewPager = findViewById(R.id.viewPager);

        activity = this;

        if (getIntent().getExtras() != null) {

            // Both extras are read only when the intent carries any extras; otherwise imageFiles
            // stays unset and position stays 0.
            imageFiles = (ArrayList) getIntent().getSerializableExtra("ImageDataFile");
            position = getIntent().getIntExtra("Position", 0);
        }


        ShowImagesAdapter showImagesAdapter = new ShowImagesAdapter();
        showImagesAdapter.context = this;
        // The adapter gets a reference to this list rather than a copy, so removeItem's removal is
        // what notifyDataSetChanged reflects.
        showImagesAdapter.files = imageFiles;
        showImagesAdapter.activity = this;
        showImagesAdapter.inflater = LayoutInflater.from(this);
        adapter = showImagesAdapter;
        viewPager.setAdapter(adapter);
        viewPager.setCurrentItem(position);


        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int p, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }

            @Override
            public void onPageSelected(int p) {

                // The delete and share handlers read this field, so it must track the selected
                // page.
                position = p;
                System.out.println("Current position==" + position);

            }
        });

        deleteButton.setOnClickListener(view -> {
            AlertDialog.Builder builder = new AlertDialog.Builder(activity);
            builder.setPositiveButton(getResources().getString(R.string.ww_platform_alert_deletemsg), new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int id) {


                    // Disk deletion comes first, and the list is changed only if delete returns
                    // true; a failed delete leaves the pager as it was.
                    File file = (File) imageFiles.get(position);
                    if (file.delete())
                        removeItem(position);


                }
            });

            builder.setNegativeButton(getResources().getString(R.string.ww_platform_alert_no), new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int id) {
                    dialog.cancel();
                }
            });
            AlertDialog myDialog = builder.create();
            myDialog.setTitle(getResources().getString(R.string.ww_platform_alert_deletetitle));
            myDialog.show();
        });

        shareButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The share type is chosen by a substring test on the name: "a.mp4" goes to
                // shareVideo, "b.jpg" to shareImage, and any name containing ".mp4" anywhere
                // counts as video.
                if (((File) imageFiles.get(position)).getName().contains(".mp4")) {
                    Log.d("SSSSS", "onClick: " + imageFiles.get(position));

                    Utils.shareVideo(activity, ((File) imageFiles.get(position)).getPath());
                } else {
                    Utils.shareImage(activity, ((File) imageFiles.get(position)).getPath());

                }
            }
        });

        backButton.setOnClickListener(this::onBackClick);

    }

    /**
     * index is an index into imageFiles and must be in range.
     */
    @SuppressLint("NotifyDataSetChanged")
    public final void removeItem(int index) {

        // Removal shifts later items down by one, so the pager now shows what was the next file at
        // the same index.
        imageFiles.remove(index);
        adapter.notifyDataSetChanged();
        Toast toast = Toast.makeText(activity, getResources().getString(R.string.ww_platform_del_toast), Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
        // If the last remaining file was deleted (size goes from 1 to 0), the screen closes
        // instead of showing an empty pager.
        if (imageFiles.size() == 0) {
            onBackPressed();

        }
    }

    public void onBackClick(View v) {
        onBackPressed();

    }

    @Override
    public final void onBackPressed() {
        // super.onBackPressed is not called; the activity finishes only when the ad callback's
        // onClosed runs.
        AdHandler.getInstance(this).showSecondaryInterstitial(this, new AdHandler.AdCallback() {
            @Override
            public void onClosed() {
                finish();
            }
        });
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        // The home button takes the same ad-then-finish route, and the call still falls through to
        // the superclass.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Restores the reference each time the activity returns to the foreground.
        activity = this;
    }
}
