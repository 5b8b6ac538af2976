/*
 * Runs the main screen: a fragment container with a bottom bar of three tabs (browser, downloaded,
 * settings) whose icons swap between plain and active images. onCreate chooses the first browser
 * fragment from the launch intent, then asks for notification and storage permissions where
 * needed. The downloaded and settings tabs start their activities only after an AdHandler
 * interstitial closes. Back presses first return to the browser fragment, then walk the WebView
 * history, and only then reach the exit path: an ad, or a second press within two seconds.
 */
package com.quick.tools.video.downloader.all.format.Activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.quick.tools.video.downloader.all.format.AdsData.AdHandler;
import com.quick.tools.video.downloader.all.format.AdsData.CustomAd;
import com.quick.tools.video.downloader.all.format.AdsData.ExitActivity;
import com.quick.tools.video.downloader.all.format.Browser.Fragment.FragmentBrowser;
import com.quick.tools.video.downloader.all.format.Browser.ViewWeb.BrowserWebView;
import com.quick.tools.video.downloader.all.format.Download.Activity.DownloadedActivity;
import com.quick.tools.video.downloader.all.format.R;

import java.util.ArrayList;

public class MainActivity extends AppCompatActivity {
    /**
     * Separate request codes let onRequestPermissionsResult tell the notification request apart
     * from the storage request.
     */
    private static final int NOTIFICATION_PERMISSION_CODE = 112;
    private static final int PERMISSION_REQUEST_CODE = 1001;
    public RelativeLayout browserLayout, downloadedLayout, settingsLayout;
    public ImageView browseIcon, downloadIcon, settingIcon, browseActiveIcon, downloadActiveIcon,
            settingActiveIcon;

    public static ArrayList<BrowserWebView> savedTabs;

    public static int launchCounter = 0;

    /**
     * Set by the first back press that reaches the exit rule and cleared 2000 ms later; a second
     * press while it is true closes the whole task.
     */
    public boolean exitPending = false;

    public final void checkStoragePermissions() {
        // Only this one permission decides between the dialog and a direct request:
        // READ_MEDIA_VIDEO on API 33 and up, READ_EXTERNAL_STORAGE below.
        String permission = Build.VERSION.SDK_INT >= 33
                ? Manifest.permission.READ_MEDIA_VIDEO
                : Manifest.permission.READ_EXTERNAL_STORAGE;

        // This is true only after an earlier denial without "don't ask again", so the explanatory
        // dialog appears before the second request and not on the first.
        if (ActivityCompat.shouldShowRequestPermissionRationale(this, permission)) {
            // User denied the permission before, show rationale dialog
            new AlertDialog.Builder(this)
                    .setTitle("Storage Permission Required")
                    .setMessage("To load data from storage, please allow the permission")
                    .setPositiveButton("OK", new MainDialogListener(this))
                    .setNegativeButton("Cancel", new DismissDialogListener(0))
                    .create()
                    .show();
        } else {
            // First time request or "Don't ask again" checked
            requestStoragePermissions();
        }
    }

    /**
     * The rationale dialog's positive action, through MainDialogListener.
     */
    public final void onDialogPositiveClick() {
        requestStoragePermissions();
    }

    /**
     * Both permissions go out in one request under PERMISSION_REQUEST_CODE: video and images on
     * API 33 and up, where media permissions replace the broad storage ones, or read and write
     * external storage below.
     */
    public final void requestStoragePermissions() {
        if (Build.VERSION.SDK_INT >= 33) {
            requestPermissions(new String[]{Manifest.permission.READ_MEDIA_VIDEO, Manifest.permission.READ_MEDIA_IMAGES}, PERMISSION_REQUEST_CODE);
        } else {
            requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, PERMISSION_REQUEST_CODE);
        }
    }

    @Override
    public final void onBackPressed() {
        // The stages run in order and each returns once it applies: leave a non-browser fragment,
        // step back in the WebView, show an exit ad, then the double-press rule.
        Fragment currentFragment = getSupportFragmentManager().findFragmentById(R.id.fragment_container);

        // If NOT in browser fragment, switch to browser fragment
        if (!(currentFragment instanceof FragmentBrowser)) {
            // Puts the tab bar in the same browser state as the browserLayout click handler in
            // onCreate.
            browseIcon.setVisibility(View.VISIBLE);
            downloadIcon.setVisibility(View.GONE);
            settingIcon.setVisibility(View.GONE);
            browseActiveIcon.setVisibility(View.VISIBLE);
            downloadActiveIcon.setVisibility(View.GONE);
            settingActiveIcon.setVisibility(View.VISIBLE);

            FragmentBrowser browser = new FragmentBrowser();
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.replace(R.id.fragment_container, browser);
            transaction.commit();
            return;
        }

        // If in browser fragment and WebView can go back
        if (FragmentBrowser.webView != null && FragmentBrowser.webView.canGoBack()) {
            FragmentBrowser browser = (FragmentBrowser) currentFragment;

            // An original URL of about:blank marks the home page; going back from it brings back
            // the web container and action bar.
            if (FragmentBrowser.webView.getOriginalUrl().equals("about:blank")) {
                FragmentBrowser.webView.goBack();
                browser.homeLayout.setVisibility(View.GONE);
                browser.webContainer.setVisibility(View.VISIBLE);
                ((AppCompatActivity) browser.getActivity()).getSupportActionBar().show();
            } else {
                FragmentBrowser.webView.goBack();
                // The URL is read again after goBack; if it now reads about:blank, the home layout
                // replaces the web container and the browser view is set up again.
                if (FragmentBrowser.webView.getOriginalUrl().equals("about:blank")) {
                    browser.homeLayout.setVisibility(View.VISIBLE);
                    browser.webContainer.setVisibility(View.GONE);
                    browser.setupBrowserView();
                }
            }
            return;
        }

        // WebView cannot go back, confirm exit
        if (SplashActivity.exitAdEnabled) {
            AdHandler.getInstance(this).showSecondaryInterstitial(this, new AdHandler.AdCallback() {
                @Override
                public void onClosed() {
                    finish();
                }
            });
            return;
        }
        // exitDialogNative must be non-null here, because equals is called on it.
        if (SplashActivity.exitDialogNative.equals("show")) {
            // Here the ad's close starts ExitActivity instead of finishing this activity.
            AdHandler.getInstance(this).showSecondaryInterstitial(this, new AdHandler.AdCallback() {
                @Override
                public void onClosed() {
                    startActivity(new Intent(MainActivity.this, ExitActivity.class));
                }
            });
            return;
        }

        // finishAffinity closes every activity in this task, not just this one.
        if (exitPending) {
            finishAffinity();
            return;
        }

        exitPending = true;
        Toast.makeText(this, "Press back again to exit", Toast.LENGTH_SHORT).show();

        // A Handler built with no arguments posts to the current thread's looper, the main thread
        // here; after 2000 ms the next press shows the toast again instead of exiting.
        new Handler().postDelayed(() -> exitPending = false, 2000);
    }


    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        // When the flag is set, CustomAd.openBrowser gets this activity before any views are
        // bound.
        if (SplashActivity.showInterCustomOnCreate) {
            CustomAd.openBrowser(this);
        }

        // Request POST_NOTIFICATIONS permission on Android 13+
        if (Build.VERSION.SDK_INT > 32) {
            // POST_NOTIFICATIONS is requested only when no rationale is due, so a user who has
            // declined once is not asked again from here.
            if (!shouldShowRequestPermissionRationale(Manifest.permission.POST_NOTIFICATIONS)) {
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.POST_NOTIFICATIONS}, NOTIFICATION_PERMISSION_CODE);
            }
        }

        browserLayout = findViewById(R.id.browser_layout);
        downloadedLayout = findViewById(R.id.downloaded_layout);
        settingsLayout = findViewById(R.id.settings_layout);

        browseIcon = findViewById(R.id.browse_icon);
        downloadIcon = findViewById(R.id.download_icon);
        settingIcon = findViewById(R.id.setting_icon);
        settingActiveIcon = findViewById(R.id.setting_active_icon);
        browseActiveIcon = findViewById(R.id.browse_active_icon);
        downloadActiveIcon = findViewById(R.id.download_active_icon);


        // An addNewTab extra wins over a VIEW action, and any other launch opens a tab with no
        // URL.
        if (getIntent().hasExtra("addNewTab")) {
            String url = getIntent().getStringExtra("url");
            openBrowserTab(url);
        } else if (Intent.ACTION_VIEW.equals(getIntent().getAction())) {
            // Opened through a VIEW intent
            Uri uri = getIntent().getData();
            // A VIEW intent with no data gives a null URL, which openBrowserTab treats like a
            // plain launch.
            String url = uri != null ? uri.toString() : null;
            openBrowserTab(url);
        } else {
            openBrowserTab(null);
        }

        boolean hasStoragePermission;
        if (Build.VERSION.SDK_INT >= 33) {
            // On API 33 and up only READ_MEDIA_VIDEO is checked, even though the request also asks
            // for READ_MEDIA_IMAGES.
            hasStoragePermission = ContextCompat.checkSelfPermission(this, Manifest.permission.READ_MEDIA_VIDEO) == PackageManager.PERMISSION_GRANTED;
        } else {
            boolean readGranted = ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;
            boolean writeGranted = ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;
            // Below API 33, either storage permission being granted is enough to skip the prompt.
            hasStoragePermission = readGranted || writeGranted;
        }

        if (!hasStoragePermission) {
            checkStoragePermissions();
        }

        // Each tap builds a new FragmentBrowser and records the replace on the back stack.
        browserLayout.setOnClickListener(view -> {
            browseIcon.setVisibility(View.VISIBLE);
            downloadIcon.setVisibility(View.GONE);
            settingIcon.setVisibility(View.GONE);
            browseActiveIcon.setVisibility(View.VISIBLE);
            downloadActiveIcon.setVisibility(View.GONE);
            settingActiveIcon.setVisibility(View.VISIBLE);

            FragmentBrowser fragmentBrowser = new FragmentBrowser();
            FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
            fragmentTransaction.replace(R.id.fragment_container, fragmentBrowser);
            // Add the transaction to the back stack
            fragmentTransaction.addToBackStack(null);
            fragmentTransaction.commit();
        });

        downloadedLayout.setOnClickListener(v -> {
            // Both ad-gated tabs start their activity only inside onClosed, so navigation waits
            // until the interstitial is dismissed.
            AdHandler.getInstance(MainActivity.this).showInterstitial(MainActivity.this, new AdHandler.AdCallback() {
                @Override
                public void onClosed() {
                    startActivity(new Intent(MainActivity.this, DownloadedActivity.class));
                }
            });
        });

        settingsLayout.setOnClickListener(view -> {
            AdHandler.getInstance(MainActivity.this).showInterstitial(MainActivity.this, new AdHandler.AdCallback() {
                @Override
                public void onClosed() {
                    startActivity(new Intent(MainActivity.this, SettingActivity.class));
                }
            });
        });
    }

    public final void openBrowserTab(String url) {
        // With a null URL no arguments are set, so the fragment's getArguments() returns null
        // rather than a bundle with addNewTab false.
        Fragment newFragment = new FragmentBrowser();
        if (url != null) {
            Bundle args = new Bundle();
            args.putBoolean("addNewTab", true);
            args.putString("url", url);
            newFragment.setArguments(args);
        }
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        fragmentTransaction.replace(R.id.fragment_container, newFragment);
        // Add the transaction to the back stack
        fragmentTransaction.addToBackStack(null);
        fragmentTransaction.commit();
    }

    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        if (requestCode == PERMISSION_REQUEST_CODE && grantResults.length > 0) {
            int result = grantResults[0];
        }
        // Check result for notification permission
        if (requestCode == NOTIFICATION_PERMISSION_CODE && grantResults.length > 0) {
            int result = grantResults[0];
        }
    }


}
