/*
 * Runs the in-app browser screen. The fragment shows either a home layout with a search box and
 * site shortcuts, or a container holding the current tab's web view. onCreateView must run first:
 * it binds the views, reads preferences and picks or creates the tab in MainActivity.savedTabs,
 * after which setupBrowserView and openUrl switch between home and page. The static webView and
 * currentUrl are shared by all instances. The download button takes currentUrl and either asks for
 * a file name or, for numeric Vimeo links, fetches quality choices in VimeoAsyncTask;
 * startDownload then starts Downloader_service. Most taps first show AdHandler's interstitial and
 * do their work in its callback.
 */
package com.quick.tools.video.downloader.all.format.Browser.Fragment;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.util.Patterns;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.webkit.MimeTypeMap;
import android.webkit.URLUtil;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentTransaction;

import com.google.android.material.snackbar.Snackbar;
import com.quick.tools.video.downloader.all.format.Activity.MainActivity;
import com.quick.tools.video.downloader.all.format.AdsData.AdHandler;
import com.quick.tools.video.downloader.all.format.AdsData.NativeAdBannerManager;
import com.quick.tools.video.downloader.all.format.Browser.Activity.HistoryActivity;
import com.quick.tools.video.downloader.all.format.Browser.Interface.WebViewCallBacks;
import com.quick.tools.video.downloader.all.format.Browser.Model.VimeoDownloadFileData;
import com.quick.tools.video.downloader.all.format.Browser.Service.Downloader_service;
import com.quick.tools.video.downloader.all.format.Browser.Utils.NetworkUtils;
import com.quick.tools.video.downloader.all.format.Browser.ViewWeb.BrowserWebView;
import com.quick.tools.video.downloader.all.format.Browser.WhatsappStatus.Activity.WhatsappActivity;
import com.quick.tools.video.downloader.all.format.Caption.Activity.CaptionListActivtiy;
import com.quick.tools.video.downloader.all.format.HashTag.Activity.HashtagCategoryActivity;
import com.quick.tools.video.downloader.all.format.R;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.text.DecimalFormat;
import java.util.ArrayList;

public class FragmentBrowser extends Fragment implements SharedPreferences.OnSharedPreferenceChangeListener, WebViewCallBacks {
    /**
     * Read from the "downloadLimitKey" preference in onCreateView, with 1 as the default. It is
     * static, so every instance sees the last value read.
     */
    public static int downloadLimit = 1;
    /**
     * The tab currently shown. It is static, so it outlives a single fragment instance until
     * onDestroy sets it to null. From onCreateView on, it is one of the WebViews held in
     * MainActivity.savedTabs.
     */
    public static BrowserWebView webView;
    /**
     * Replaced in onCreateView from the "HomePageKey" preference and kept current by
     * onSharedPreferenceChanged.
     */
    public static String homePage = "https://www.google.com";
    /**
     * The URL the download button acts on. The button refuses to act while it is null, and each
     * download path in this class sets it back to null when done.
     */
    public static String currentUrl;
    public FragmentActivity activity;
    public ImageView actionBarHomeButton;
    public EditText urlField;
    public ProgressBar progressBar;
    public ImageView downloadButton;
    public RelativeLayout downloadBar;
    public ImageButton reloadButton;
    public LinearLayout homeLayout;
    public FrameLayout webContainer;
    public View actionBarView;
    /**
     * Download URL remembered while storage permission is requested, so onRequestPermissionsResult
     * can retry it.
     */
    public String pendingUrl = null;
    /**
     * Reload button mode. When canReload is true a tap reloads; when only isLoading is true a tap
     * stops loading and switches to reload mode.
     */
    public boolean canReload = false;
    public boolean isLoading = false;


    public FragmentBrowser() {
    }

    // Turns typed text into a URL, falling back to a Google search when it is not one.
    public static String buildUrl(FragmentBrowser fragmentBrowser, String e_url) {
        String url;
        if (!e_url.startsWith("http://") && !e_url.startsWith("https://")) {
            url = "http://" + e_url;
        } else {
            url = e_url;
        }
        if (!Patterns.WEB_URL.matcher(url).matches()) {
            e_url = "https://www.google.com/search?q=" + Uri.encode(e_url);
        } else {
            e_url = url;
        }
        return e_url;
    }

    /**
     * Needs onCreateView to have run, since it uses the static webView and the bound urlField,
     * progressBar, homeLayout and webContainer. It leaves the home layout for the page, puts the
     * URL in the action bar field and starts the progress bar at 10, so some progress shows at
     * once.
     */
    public static void openUrl(FragmentBrowser fragmentBrowser, String url) {
        webView.loadUrl(url);
        webView.requestFocus();
        fragmentBrowser.urlField.setText(url);
        fragmentBrowser.progressBar.setVisibility(View.VISIBLE);
        fragmentBrowser.progressBar.setProgress(10);
        fragmentBrowser.homeLayout.setVisibility(View.GONE);
        fragmentBrowser.webContainer.setVisibility(View.VISIBLE);
        ((AppCompatActivity) fragmentBrowser.getActivity()).getSupportActionBar().show();

    }


    /**
     * Permissions decide the path. With READ_MEDIA_VIDEO granted, or failing that
     * WRITE_EXTERNAL_STORAGE, the URL is compared against Downloader_service.urls and a match
     * stops with a toast. With neither granted, the URL goes into pendingUrl, permissions are
     * requested and the method returns; onRequestPermissionsResult calls it again. Every exit
     * clears currentUrl and hides the download bar.
     */
    public final void startDownload(String url, String fileName) {
        if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.READ_MEDIA_VIDEO) == PackageManager.PERMISSION_GRANTED) {

            // Downloader_service.urls may be null, so the loop is guarded. TextUtils.equals treats
            // two nulls as equal and a null and a string as different.
            if (Downloader_service.urls != null) {
                for (String s : Downloader_service.urls) {
                    if (TextUtils.equals(s, url)) {
                        Toast.makeText(activity, "this file is Already downlaoding", Toast.LENGTH_SHORT).show();
                        currentUrl = null;
                        downloadBar.setVisibility(View.GONE);
                        return;
                    }

                }
            }
        } else if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            pendingUrl = url;
            requestDownloadPermissions();
            currentUrl = null;
            downloadBar.setVisibility(View.GONE);
            return;
        } else {
            if (Downloader_service.urls != null) {
                for (String s : Downloader_service.urls) {
                    if (TextUtils.equals(s, url)) {
                        Toast.makeText(activity, "this file is Already downlaoding", Toast.LENGTH_SHORT).show();
                        currentUrl = null;
                        downloadBar.setVisibility(View.GONE);
                        return;
                    }

                }
            }
        }
        // Reached only when the URL is not already in Downloader_service.urls. The service gets
        // the URL under "key". "videoName" is added only for a non-empty name, so an empty name
        // sends no name extra at all.
        Intent downloader_service = new Intent(getActivity(), Downloader_service.class);
        if (!fileName.isEmpty()) {
            downloader_service.putExtra("videoName", fileName);
        }
        downloader_service.putExtra("key", url);
        getActivity().startService(downloader_service);

        Toast.makeText(activity, "Downloading...", Toast.LENGTH_SHORT).show();
        // With currentUrl cleared, the download button shows an error toast until a new URL is
        // set.
        currentUrl = null;
        downloadBar.setVisibility(View.GONE);
    }


    /**
     * Puts the screen in its home state and binds every home layout listener again, so repeat
     * calls replace the earlier listeners. The "about:blank" page it loads is what onCreateView
     * checks to decide whether a restored tab shows its page or the home layout.
     */
    public final void setupBrowserView() {
        // The blank page is loaded unless the tab's original URL is already "about:blank", so
        // repeat calls do not reload it. A null original URL also loads it.
        if (webView.getOriginalUrl() == null || !webView.getOriginalUrl().equals("about:blank")) {
            webView.loadUrl("about:blank");
        }
        this.progressBar.setVisibility(View.GONE);
        ((AppCompatActivity) getActivity()).getSupportActionBar().hide();
        final ImageButton imageButton = (ImageButton) this.homeLayout.findViewById(R.id.image_tabs);
        // The tab button icon shows the number of open tabs. Sizes 0 to 9 each have their own
        // drawable and 10 or more use ic_more; for example, 3 tabs show ic_three. A null list
        // leaves the icon unchanged.
        if (MainActivity.savedTabs != null) {
            switch (MainActivity.savedTabs.size()) {
                case 0:
                    imageButton.setImageDrawable(ContextCompat.getDrawable(getActivity(), R.drawable.ic_tab));
                    break;
                case 1:
                    imageButton.setImageDrawable(ContextCompat.getDrawable(getActivity(), R.drawable.ic_one));
                    break;
                case 2:
                    imageButton.setImageDrawable(ContextCompat.getDrawable(getActivity(), R.drawable.ic_two));
                    break;
                case 3:
                    imageButton.setImageDrawable(ContextCompat.getDrawable(getActivity(), R.drawable.ic_three));
                    break;
                case 4:
                    imageButton.setImageDrawable(ContextCompat.getDrawable(getActivity(), R.drawable.ic_four));
                    break;
                case 5:
                    imageButton.setImageDrawable(ContextCompat.getDrawable(getActivity(), R.drawable.ic_five));
                    break;
                case 6:
                    imageButton.setImageDrawable(ContextCompat.getDrawable(getActivity(), R.drawable.ic_six));
                    break;
                case 7:
                    imageButton.setImageDrawable(ContextCompat.getDrawable(getActivity(), R.drawable.ic_seven));
                    break;
                case 8:
                    imageButton.setImageDrawable(ContextCompat.getDrawable(getActivity(), R.drawable.ic_eight));
                    break;
                case 9:
                    imageButton.setImageDrawable(ContextCompat.getDrawable(getActivity(), R.drawable.ic_nine));
                    break;
                default:
                    imageButton.setImageDrawable(ContextCompat.getDrawable(getActivity(), R.drawable.ic_more));
                    break;
            }
        }
        // The tab button swaps this fragment for the tab chooser in R.id.fragment_container.
        imageButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();
                transaction.replace(R.id.fragment_container, new FragmentChooseTabs());
                transaction.commit();
            }
        });
        ((ImageButton) this.homeLayout.findViewById(R.id.imgbtninhome)).setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                final PopupMenu popupMenu = new PopupMenu(activity, view);
                popupMenu.getMenuInflater().inflate(R.menu.browser_menu, popupMenu.getMenu());
                popupMenu.show();
                popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                    public boolean onMenuItemClick(MenuItem menuItem) {
                        int itemId = menuItem.getItemId();
                        // History opens HistoryActivity after the interstitial and finishes the
                        // hosting activity, so going back from history does not return to it.
                        if (itemId == R.id.mn_history) {
                            AdHandler.getInstance(getActivity()).showInterstitial(getActivity(), () -> {
                                startActivity(new Intent(activity, HistoryActivity.class));
                                getActivity().finish();
                            });
                            return true;
                        }
                        // The homepage item does the same as the tab button, replacing this
                        // fragment with FragmentChooseTabs, but only after an interstitial.
                        if (itemId == R.id.homepage) {
                            AdHandler.getInstance(getActivity()).showInterstitial(getActivity(), () -> {
                                FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();
                                transaction.replace(R.id.fragment_container, new FragmentChooseTabs());
                                transaction.commit();
                            });
                            return true;
                        } else if (itemId == R.id.mn_refresh) {
                            if (webView != null) {
                                webContainer.setVisibility(View.GONE);
                                homeLayout.setVisibility(View.VISIBLE);
                                setupBrowserView();
                                urlField.setText("");
                                return true;
                            }
                            Toast.makeText(activity, "Something went Wrong Reload the page", Toast.LENGTH_SHORT).show();
                            return true;
                        } else if (itemId == R.id.newTab) {
                            webContainer.removeView(webView);
                            webView = new BrowserWebView(getActivity(), FragmentBrowser.this);
                            MainActivity.savedTabs.add(webView);
                            MainActivity.launchCounter = MainActivity.savedTabs.indexOf(webView);
                            webContainer.addView(webView, 0);
                            webView.requestFocus();
                            webContainer.setVisibility(View.GONE);
                            homeLayout.setVisibility(View.VISIBLE);
                            setupBrowserView();
                            getActivity().invalidateOptionsMenu();
                            return true;
                        } else if (itemId == R.id.findinpage) {
                            // Opens the WebView's find bar with an empty search; the true argument
                            // asks it to show the keyboard.
                            webView.showFindDialog("", true);
                            return true;
                        } else if (itemId == R.id.forward) {
                            if (webView != null && webView.canGoForward()) {
                                webView.goForward();
                                return true;
                            }
                            Toast.makeText(activity, "Already on last page", Toast.LENGTH_SHORT).show();
                            return true;
                        } else if (itemId == R.id.miDesktopSite) {
                            // Checking the item sets a desktop Firefox user agent and unchecking
                            // sets a mobile Chrome one. Either way the page is reloaded, so the
                            // site is requested again with the new agent.
                            if (!menuItem.isChecked()) {
                                menuItem.setChecked(true);
                                webView.getSettings().setUserAgentString("Mozilla/5.0 (Windows NT 6.1; WOW64; rv:40.0) Gecko/20100101 Firefox/40.1");
                            } else {
                                menuItem.setChecked(false);
                                webView.getSettings().setUserAgentString("Mozilla/5.0 (Linux; Android 5.0; Nexus 5 Build/LPX13D) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/38.0.2125.102 Mobile Safari/537.36");
                            }
                            webView.reload();
                            return true;
                        } else {
                            return true;
                        }
                    }
                });
            }
        });
        // Go on the home search box follows the same steps as the action bar URL field, except
        // that it goes through the interstitial and openUrl.
        final EditText searchField = (EditText) this.homeLayout.findViewById(R.id.edit_text_search);
        searchField.setText("");
        searchField.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
                // Only the Go action is handled; returning false leaves other actions to their
                // default handling.
                if (i != EditorInfo.IME_ACTION_GO) {
                    return false;
                }
                // getActiveNetworkInfo returns null when there is no network. That case counts as
                // offline and shows a snackbar.
                NetworkInfo activeNetworkInfo = ((ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
                if (activeNetworkInfo != null && activeNetworkInfo.isConnected()) {
                    if (TextUtils.isEmpty(searchField.getText().toString().trim())) {
                        Toast.makeText(activity, "please put the  URL first", Toast.LENGTH_SHORT).show();
                    } else {
                        AdHandler.getInstance(getActivity()).showInterstitial(getActivity(), () -> {
                            // The text is read again inside the callback, so it is whatever the
                            // box holds when the callback runs.
                            String query = searchField.getText().toString().trim();
                            openUrl(FragmentBrowser.this, buildUrl(FragmentBrowser.this, query));
                            if (!webContainer.isShown()) {
                                webContainer.setVisibility(View.VISIBLE);
                            }
                            if (homeLayout.isShown()) {
                                homeLayout.setVisibility(View.GONE);
                                ((AppCompatActivity) getActivity()).getSupportActionBar().show();
                                webView.requestFocus();
                            }
                        });
                    }
                } else {
                    Snackbar snackbar = Snackbar.make(textView, "No Internet Connection", Snackbar.LENGTH_SHORT);
                    snackbar.show();
                }
                // The keyboard is hidden and focus cleared for every Go action, whether or not a
                // page was opened. The window token check skips hiding when the field is not
                // attached.
                InputMethodManager inputMethodManager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
                if (searchField.getWindowToken() != null) {
                    inputMethodManager.hideSoftInputFromWindow(searchField.getWindowToken(), 0);
                }
                searchField.clearFocus();
                return true;
            }
        });
        // Clears the action bar URL field, since the home state shows no page.
        this.urlField.setText("");

        // Each shortcut shows the interstitial and then opens its fixed address with openUrl,
        // which also leaves the home layout.
        homeLayout.findViewById(R.id.imageViewFacebook_shortcut).setOnClickListener(
                view -> AdHandler.getInstance(getActivity()).showInterstitial(getActivity(), () -> openUrl(FragmentBrowser.this, "https://facebook.com")));
        homeLayout.findViewById(R.id.imageViewInstagram).setOnClickListener(
                view -> AdHandler.getInstance(getActivity()).showInterstitial(getActivity(), () -> openUrl(FragmentBrowser.this, "https://www.instagram.com/")));
        homeLayout.findViewById(R.id.imageViewVimeo).setOnClickListener(
                view -> AdHandler.getInstance(getActivity()).showInterstitial(getActivity(), () -> openUrl(FragmentBrowser.this, "https://vimeo.com/")));
        homeLayout.findViewById(R.id.imageViewPinterest).setOnClickListener(
                view -> AdHandler.getInstance(getActivity()).showInterstitial(getActivity(), () -> openUrl(FragmentBrowser.this, "https://www.pinterest.com/search/pins/?q=video")));
        homeLayout.findViewById(R.id.imageView_Fb_watch).setOnClickListener(
                view -> AdHandler.getInstance(getActivity()).showInterstitial(getActivity(), () -> openUrl(FragmentBrowser.this, "https://www.facebook.com/watch/")));
        homeLayout.findViewById(R.id.imageView_instagram_explore).setOnClickListener(
                view -> AdHandler.getInstance(getActivity()).showInterstitial(getActivity(), () -> openUrl(FragmentBrowser.this, "https://www.instagram.com/explore/")));
        // The two status tiles open the same WhatsappActivity and differ only in the "which"
        // extra, "WA" or "WB".
        homeLayout.findViewById(R.id.imageview_wstatus).setOnClickListener(
                view -> {
                    AdHandler.getInstance(getActivity()).showInterstitial(getActivity(), () -> {
                        Intent intent = new Intent(getActivity(), WhatsappActivity.class);
                        intent.putExtra("which", "WA");
                        startActivity(intent);
                    });
                }
        );
        homeLayout.findViewById(R.id.imageview_bstatus).setOnClickListener(
                view -> {
                    AdHandler.getInstance(getActivity()).showInterstitial(getActivity(), () -> {
                        Intent intent = new Intent(getActivity(), WhatsappActivity.class);
                        intent.putExtra("which", "WB");
                        startActivity(intent);
                    });
                }
        );
        homeLayout.findViewById(R.id.imageView_IMDB).setOnClickListener(
                view -> AdHandler.getInstance(getActivity()).showInterstitial(getActivity(), () -> openUrl(FragmentBrowser.this, "https://imdb.com/")));
        // Unlike the action bar home button, this tile returns to the home state without an
        // interstitial.
        homeLayout.findViewById(R.id.imageViewMenu).setOnClickListener(
                view -> {
                    if (webView != null) {
                        webContainer.setVisibility(View.GONE);
                        homeLayout.setVisibility(View.VISIBLE);
                        setupBrowserView();
                        urlField.setText("");
                    } else
                        Toast.makeText(activity, "Something went Wrong Reload the page", Toast.LENGTH_SHORT).show();
                }
        );
        // The hashtag and caption tiles open their activities after the interstitial without
        // finishing this screen.
        homeLayout.findViewById(R.id.imageViewHashtag).setOnClickListener(
                view -> AdHandler.getInstance(getActivity()).showInterstitial(getActivity(), () -> {
                    Intent intent = new Intent(getActivity(), HashtagCategoryActivity.class);
                    startActivity(intent);

                })
        );
        homeLayout.findViewById(R.id.imageViewCaption).setOnClickListener(
                view -> AdHandler.getInstance(getActivity()).showInterstitial(getActivity(), () -> {
                    Intent intent = new Intent(getActivity(), CaptionListActivtiy.class);
                    startActivity(intent);
                })
        );

    }

    /**
     * All three storage and media permissions are requested under request code 1000, which
     * onRequestPermissionsResult checks. When the system says a rationale is due for
     * WRITE_EXTERNAL_STORAGE, a dialog explains first. OK makes the request; Cancel only closes
     * the dialog, so pendingUrl stays set and no request is made.
     */
    public final void requestDownloadPermissions() {
        if (ActivityCompat.shouldShowRequestPermissionRationale(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
            builder.setTitle("Write Permittion required");
            builder.setMessage("To write downlaoded Video in storage we need write permittions");
            builder.setPositiveButton("ok", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    String[] permissions = new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_MEDIA_VIDEO};
                    requestPermissions(permissions, 1000);
                }
            });
            builder.setNegativeButton("cancel", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();

                }
            });
            builder.create().show();
        } else {
            String[] permissions = new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_MEDIA_VIDEO};
            requestPermissions(permissions, 1000);

        }
    }

    /**
     * Order matters here. Preferences are read and permissions requested, the custom action bar is
     * installed, views are bound, the tab is chosen, and only then is the fragment handed to
     * webView. By that point one of the four tab branches has set webView.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        SharedPreferences defaultSharedPreferences = PreferenceManager.getDefaultSharedPreferences(getActivity());
        // The limit is stored as a string. Integer.parseInt throws NumberFormatException for a
        // stored value that is not a whole number.
        String s = defaultSharedPreferences.getString("downloadLimitKey", "1");
        if (s != null) {
            downloadLimit = Integer.parseInt(s);
        }
        // Permissions are requested unless READ_MEDIA_VIDEO and WRITE_EXTERNAL_STORAGE are both
        // already granted.
        if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.READ_MEDIA_VIDEO) != PackageManager.PERMISSION_GRANTED) {
            requestDownloadPermissions();
        } else if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            requestDownloadPermissions();
        }

        homePage = defaultSharedPreferences.getString("HomePageKey", "https://www.google.com");
        // Registered here and unregistered in onDestroy, so homePage follows preference edits
        // while this fragment exists.
        defaultSharedPreferences.registerOnSharedPreferenceChangeListener(this);
        // Inflated with attachToRoot false because the fragment manager adds the returned view
        // itself.
        View rootView = inflater.inflate(R.layout.fragment_browser, container, false);
        NativeAdBannerManager.showNativeAd(getActivity(), rootView.findViewById(R.id.adContainerBrowserFragmentHeader), R.drawable.native_fallback_browser);
        setHasOptionsMenu(true);
        ActionBar actionBar = ((AppCompatActivity) getActivity()).getSupportActionBar();
        actionBar.setDisplayShowTitleEnabled(false);
        // urlField, reloadButton and actionBarHomeButton live in this custom action bar view, so
        // they are found in actionBarView; the other views come from rootView.
        this.actionBarView = LayoutInflater.from(getActivity()).inflate(R.layout.browser_action_bar, null);
        actionBar.setCustomView(this.actionBarView);
        actionBar.setDisplayShowCustomEnabled(true);
        Bundle arguments = getArguments();
        DrawerLayout drawerLayout = (DrawerLayout) rootView.findViewById(R.id.drawer_layout);
        this.activity = getActivity();
        this.urlField = (EditText) this.actionBarView.findViewById(R.id.edit_text_url);
        this.webContainer = (FrameLayout) rootView.findViewById(R.id.fragment_webview);
        this.progressBar = (ProgressBar) rootView.findViewById(R.id.progess_bar);
        this.reloadButton = (ImageButton) this.actionBarView.findViewById(R.id.imageButtonReload);
        this.downloadBar = (RelativeLayout) rootView.findViewById(R.id.DownLaodLayout);
        this.downloadButton = (ImageView) rootView.findViewById(R.id.downloadbtninhome);
        this.homeLayout = (LinearLayout) rootView.findViewById(R.id.homeow);
        ImageView imageView = (ImageView) rootView.findViewById(R.id.imageViewMenu);
        this.actionBarHomeButton = (ImageView) this.actionBarView.findViewById(R.id.imageViewHome);
        View.OnClickListener reloadListener = new View.OnClickListener() {
            public void onClick(View view) {
                if (webView != null) {
                    // With neither flag set, or with a null webView, a tap does nothing.
                    if (canReload) {
                        webView.reload();
                        return;
                    }
                    if (isLoading) {
                        webView.stopLoading();
                        canReload = true;
                        isLoading = false;
                        reloadButton.setImageResource(R.drawable.ic_refresh);
                    }
                }
            }
        };
        this.reloadButton.setOnClickListener(reloadListener);
        View.OnClickListener homeListener = new View.OnClickListener() {
            public void onClick(View view) {
                // Returns to the home state after an interstitial. A null webView, as after
                // onDestroy, only shows a toast.
                if (webView != null) {
                    AdHandler.getInstance(getActivity()).showInterstitial(getActivity(), () -> {
                        webContainer.setVisibility(View.GONE);
                        homeLayout.setVisibility(View.VISIBLE);
                        setupBrowserView();
                        urlField.setText("");
                    });
                } else
                    Toast.makeText(activity, "Something went Wrong Reload the page", Toast.LENGTH_SHORT).show();
            }
        };
        this.actionBarHomeButton.setOnClickListener(homeListener);
        // Go on the URL field loads the built URL straight into webView, with no interstitial and
        // without openUrl. The progress bar is not shown, and the field keeps the typed text.
        this.urlField.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
                if (i != EditorInfo.IME_ACTION_GO) {
                    return false;
                }
                NetworkInfo activeNetworkInfo = ((ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
                if (activeNetworkInfo != null && activeNetworkInfo.isConnected()) {
                    if (TextUtils.isEmpty(urlField.getText().toString().trim())) {
                        Toast.makeText(activity, "please put the  URL first", Toast.LENGTH_SHORT).show();
                    } else {
                        webView.loadUrl(buildUrl(FragmentBrowser.this, urlField.getText().toString().trim()));
                        if (!webContainer.isShown()) {
                            webContainer.setVisibility(View.VISIBLE);
                        }
                        // The action bar is shown and focus moved to the page only when coming
                        // from the home layout.
                        if (homeLayout.isShown()) {
                            homeLayout.setVisibility(View.GONE);
                            ((AppCompatActivity) getActivity()).getSupportActionBar().show();
                            webView.requestFocus();
                        }
                    }
                } else {
                    Snackbar snackbar = Snackbar.make(textView, "No Internet Connection", Snackbar.LENGTH_SHORT);
                    snackbar.show();
                }
                InputMethodManager inputMethodManager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
                if (urlField.getWindowToken() != null) {
                    inputMethodManager.hideSoftInputFromWindow(urlField.getWindowToken(), 0);
                }
                urlField.clearFocus();
                return true;
            }
        });
        // There are four cases. With no list, the first tab is created and may load the "url"
        // argument of a true "addNewTab". With an empty list, a new tab is added. Without a true
        // "addNewTab" argument, the tab at launchCounter is restored. Otherwise a new tab is added
        // and may load the "url" argument.
        if (MainActivity.savedTabs == null) {
            MainActivity.savedTabs = new ArrayList<>();
            MainActivity.savedTabs.add(new BrowserWebView(getActivity(), this));
            // The first tab is at index 0 of the new list.
            webView = MainActivity.savedTabs.get(0);
            this.webContainer.addView(webView, 0);
            if (arguments != null && arguments.getBoolean("addNewTab", false) && arguments.containsKey("url")) {
                webView.loadUrl(arguments.getString("url"));
            } else {
                this.webContainer.setVisibility(View.GONE);
                this.homeLayout.setVisibility(View.VISIBLE);
                setupBrowserView();
            }
        } else if (MainActivity.savedTabs.size() == 0) {
            // Any previous tab view is detached from the container before the new one is added at
            // position 0.
            webContainer.removeView(webView);
            webView = new BrowserWebView(getActivity(), this);
            MainActivity.savedTabs.add(webView);
            MainActivity.launchCounter = MainActivity.savedTabs.indexOf(webView);
            webContainer.addView(webView, 0);
            webContainer.setVisibility(View.GONE);
            this.homeLayout.setVisibility(View.VISIBLE);
            setupBrowserView();

        } else if (arguments == null || !arguments.containsKey("addNewTab") || !arguments.getBoolean("addNewTab", false)) {
            // launchCounter must index an existing tab here, or get throws
            // IndexOutOfBoundsException. In this class it is set to the index of each newly added
            // tab.
            webView = MainActivity.savedTabs.get(MainActivity.launchCounter);
            // A view can have only one parent, and addView throws IllegalStateException for a
            // child that still has one. So the tab is first detached from whatever container still
            // holds it.
            if (webView.getParent() != null) {
                ((ViewGroup) webView.getParent()).removeView(webView);
            }
            // A restored tab starts in reload mode with the refresh icon, so the first tap on the
            // reload button reloads it.
            reloadButton.setImageResource(R.drawable.ic_refresh);
            isLoading = false;
            canReload = true;
            webContainer.addView(webView, 0);

            // A tab still on "about:blank" was left in the home state by setupBrowserView, so the
            // home layout is shown again. Otherwise the tab's current URL goes into the address
            // field.
            if (!webView.getOriginalUrl().equals("about:blank")) {
                urlField.setText(webView.getUrl());
            } else {
                this.webContainer.setVisibility(View.GONE);
                this.homeLayout.setVisibility(View.VISIBLE);
                setupBrowserView();
            }
        } else {
            // Reached only with non-null arguments whose "addNewTab" is true, so the containsKey
            // call below has a non-null arguments.
            webContainer.removeView(webView);
            webView = new BrowserWebView(getActivity(), this);
            MainActivity.savedTabs.add(webView);
            MainActivity.launchCounter = MainActivity.savedTabs.indexOf(webView);
            this.webContainer.addView(webView, 0);
            webView.requestFocus();
            if (arguments.containsKey("url")) {
                webView.loadUrl(arguments.getString("url"));
            } else {
                this.webContainer.setVisibility(View.GONE);
                this.homeLayout.setVisibility(View.VISIBLE);
                setupBrowserView();
            }
        }

        // Connectivity and currentUrl are checked before any ad. The work then branches on whether
        // currentUrl contains "vimeo.com".
        this.downloadButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                NetworkInfo activeNetworkInfo = ((ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
                if (activeNetworkInfo == null || !activeNetworkInfo.isConnected()) {
                    Toast.makeText(activity, "No Internet Connection", Toast.LENGTH_SHORT).show();
                } else if (currentUrl == null)
                    Toast.makeText(activity, "Something went Wrong Try again", Toast.LENGTH_SHORT).show();

                else {
                    AdHandler.getInstance(getActivity()).showInterstitial(getActivity(), () -> {

                        String fineName = currentUrl.substring(currentUrl.lastIndexOf("/") + 1);
                        boolean isVimeo = currentUrl.contains("vimeo.com");
                        if (!isVimeo) {
                            // Non-Vimeo links get a naming dialog. The field starts disabled with
                            // the guessed name shown in a TextView, and the edit button swaps in
                            // the editable field.
                            final Dialog dialog = new Dialog(getActivity());
                            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                            dialog.setContentView(R.layout.video_name_set_dialog);
                            Window window = dialog.getWindow();
                            if (window != null) {
                                window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                                window.setGravity(Gravity.CENTER);
                                window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                                window.getAttributes().windowAnimations = R.style.DialogAnimation;
                            }
                            dialog.setCancelable(true);
                            dialog.show();
                            LinearLayout subContainerLinearLayoutMain = dialog.findViewById(R.id.main_container_LinearLayout);
                            NativeAdBannerManager.showNativeAd(getActivity(), subContainerLinearLayoutMain, R.drawable.native_fallback_dialog);
                            final EditText fileName = dialog.findViewById(R.id.filename);
                            final TextView fileNameView = dialog.findViewById(R.id.filenameView);
                            fileName.setEnabled(false);
                            fileName.setMaxLines(1);
                            fileName.setSingleLine();
                            fileName.setHorizontallyScrolling(true);
                            // guessFileName builds a name from the URL and its extension.
                            // Everything from the last "." on is cut, so "clip.mp4" is offered as
                            // "clip".
                            String guessedName = URLUtil.guessFileName(currentUrl, null, MimeTypeMap.getFileExtensionFromUrl(currentUrl));
                            String name = guessedName.substring(0, guessedName.lastIndexOf("."));
                            fileName.setText(name);
                            fileNameView.setText(name);

                            dialog.findViewById(R.id.done).setOnClickListener(new View.OnClickListener() {
                                public void onClick(View view) {
                                    // An empty name still downloads: it passes "", so
                                    // startDownload sends no "videoName" extra. A given name has
                                    // its dots turned into dashes; for example, "my.trip.v2"
                                    // becomes "my-trip-v2".
                                    String newName = fileName.getText().toString().trim();
                                    boolean empty = TextUtils.isEmpty(newName);
                                    String str = "Empty name cannot be Applied";
                                    if (empty) {
                                        Toast.makeText(activity, str, Toast.LENGTH_SHORT).show();
                                        startDownload(currentUrl, "");
                                    } else startDownload(currentUrl, newName.replace(".", "-"));
                                    // The dialog closes after startDownload, which has already
                                    // cleared currentUrl.
                                    dialog.dismiss();
                                }
                            });
                            // Swaps the read-only label for the editable field, enables it,
                            // selects its text and asks for the keyboard. SHOW_IMPLICIT makes this
                            // an implicit request that the system may decline.
                            dialog.findViewById(R.id.editText).setOnClickListener(new View.OnClickListener() {
                                public void onClick(View view) {
                                    fileNameView.setVisibility(View.GONE);
                                    fileName.setVisibility(View.VISIBLE);
                                    fileName.setCursorVisible(true);
                                    fileName.setEnabled(true);
                                    fileName.requestFocus();
                                    fileName.selectAll();
                                    fileName.setSelectAllOnFocus(true);
                                    InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
                                    if (imm != null) {
                                        imm.showSoftInput(fileName, InputMethodManager.SHOW_IMPLICIT);
                                    }
                                }
                            });
                        } else {
                            // Vimeo links are only handled when they end in a numeric video id.
                            if (fineName.matches("\\d+")) {
                                new VimeoAsyncTask().execute(currentUrl);
                            }
                        }
                    });
                }
            }
        });

        // Each branch above has set webView, so it is non-null here, and the tab receives this
        // fragment instance.
        webView.setCurruntInstanceOfBrowserFragment(this);
        return rootView;
    }

    /**
     * Drops the static tab reference, though the WebView stays in MainActivity.savedTabs for a
     * later onCreateView to restore. It also hides the bar, clears currentUrl and removes the
     * preference listener registered in onCreateView.
     */
    public void onDestroy() {
        webView = null;
        downloadBar.setVisibility(View.GONE);
        currentUrl = null;
        PreferenceManager.getDefaultSharedPreferences(getActivity()).unregisterOnSharedPreferenceChangeListener(this);
        super.onDestroy();
    }

    /**
     * webView is static and set to null in onDestroy, hence the null check. WebView.onPause pauses
     * the page work that can be paused, and onResume undoes it.
     */
    public void onPause() {
        super.onPause();
        if (webView != null) {
            webView.onPause();
        }
    }

    /**
     * 1000 is the request code used in requestDownloadPermissions, which asks for
     * READ_EXTERNAL_STORAGE, WRITE_EXTERNAL_STORAGE and READ_MEDIA_VIDEO in that order. The
     * download goes on when either of the two that startDownload checks is granted. The retry
     * passes an empty name.
     */
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // A cancelled request delivers an empty grantResults array, so it fails the length check.
        // Index 1 is WRITE_EXTERNAL_STORAGE and index 2 is READ_MEDIA_VIDEO; results of denied,
        // granted, denied still retry.
        if (requestCode == 1000 && grantResults.length == 3 && (grantResults[1] == PackageManager.PERMISSION_GRANTED || grantResults[2] == PackageManager.PERMISSION_GRANTED) && pendingUrl != null) {
            startDownload(pendingUrl, "");
        }
    }

    /**
     * Resumes the page paused in onPause. It is skipped when onDestroy has cleared webView.
     */
    public void onResume() {
        super.onResume();
        if (webView != null) {
            webView.onResume();
        }
    }

    public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
        // Only the "HomePageKey" key updates homePage. Changes to other keys are ignored.
        if (key.equals("HomePageKey")) {
            // The current homePage is the fallback if the key has been removed.
            homePage = sharedPreferences.getString("HomePageKey", homePage);
        }
    }

    /**
     * Fetches the player config for the numeric id in a Vimeo link and shows one row per returned
     * quality. Tapping a row downloads that file under the video title. Each row's file size comes
     * from its own task and is filled in when it arrives.
     */
    public class VimeoAsyncTask extends AsyncTask<String, Void, VimeoDownloadFileData> {
        public ProgressDialog progressDialog;

        @Override
        public final void onPreExecute() {
            super.onPreExecute();
            // The dialog can be neither cancelled nor dismissed by an outside tap, so it stays
            // until onPostExecute dismisses it.
            progressDialog = new ProgressDialog(getActivity());
            progressDialog.setMessage("Processing...");
            progressDialog.setCancelable(false);
            progressDialog.setCanceledOnTouchOutside(false);
            progressDialog.show();
        }

        @Override
        public final VimeoDownloadFileData doInBackground(String... strArr) {
            String str = strArr[0];
            String videoId = str.substring(str.lastIndexOf("/") + 1);
            VimeoDownloadFileData vimeoDownloadFileData = null;
            try {
                vimeoDownloadFileData = NetworkUtils.fetchVimeoData("https://player.vimeo.com/video/" + videoId + "/config");
                return vimeoDownloadFileData;
            } catch (IOException e) {
                e.printStackTrace();
                return vimeoDownloadFileData;
            }
        }

        @SuppressLint({"InflateParams"})
        @Override
        public final void onPostExecute(final VimeoDownloadFileData vimeoDownloadFileData) {
            // Runs on the main thread. The progress dialog is dismissed first, on success and on
            // failure.
            progressDialog.dismiss();
            if (vimeoDownloadFileData != null) {
                final Dialog dialog = new Dialog(getActivity());
                final String title = vimeoDownloadFileData.title;
                dialog.setTitle(title);
                ViewGroup viewGroup = (ViewGroup) LayoutInflater.from(getActivity()).inflate(R.layout.select_vimeo_link_dialog_layout, null);
                dialog.setContentView(viewGroup);
                // One row per entry in subFiles; an empty list shows the dialog with no rows.
                for (int i = 0; i < vimeoDownloadFileData.subFiles.size(); i++) {
                    final LinearLayout linearLayout = (LinearLayout) LayoutInflater.from(getActivity()).inflate(R.layout.browser_list_download_layout, null);
                    // Each row starts its own size request: a GET with a 15 s connect and 10 s
                    // read timeout. A 200 answer gives the Content-Length, or -1 if none is sent;
                    // another code or a malformed URL gives 0; an IOException gives null.
                    AsyncTask<String, Void, Long> sizeTask = new AsyncTask<String, Void, Long>() {

                        @Override
                        protected Long doInBackground(String... strings) {
                            Long result = null;
                            try {
                                String url = strings[0];
                                URL url1;
                                try {
                                    url1 = new URL(url);
                                } catch (MalformedURLException e) {
                                    e.printStackTrace();
                                    url1 = null;
                                }
                                long contentLength = 0L;
                                if (url1 != null) {
                                    HttpURLConnection connection = (HttpURLConnection) url1.openConnection();
                                    connection.setRequestMethod("GET");
                                    connection.setDoInput(true);
                                    connection.setReadTimeout(10000);
                                    connection.setConnectTimeout(15000);
                                    connection.connect();
                                    if (connection.getResponseCode() == 200) {
                                        contentLength = connection.getContentLengthLong();
                                    } else {
                                        connection.disconnect();
                                    }
                                }
                                result = contentLength;
                            } catch (IOException e2) {
                                e2.printStackTrace();
                            }
                            return result;
                        }

                        @Override
                        protected void onPostExecute(Long aLong) {
                            final Long longSize = aLong;
                            // A size of null, 0 or -1 (not given) leaves the "fetching file size.."
                            // text in place.
                            if (longSize != null && longSize > 0) {
                                // Bytes are divided by 1048576 to get MiB and formatted with at
                                // least two integer digits: 5242880 bytes give "05.00MB" and
                                // 157286400 give "150.00MB".
                                DecimalFormat decimalFormat = new DecimalFormat("00.00");
                                double sizeBytes = (double) longSize;
                                double sizeMb = sizeBytes / 1048576;
                                String fileSizeText = decimalFormat.format(sizeMb);
                                ((TextView) linearLayout.findViewById(R.id.fileSize)).setText(fileSizeText + "MB");
                                super.onPostExecute(aLong);
                            }
                        }
                    };
                    // execute uses AsyncTask's default serial executor, so sizes fill in one row
                    // at a time. The placeholder set just after always shows first: onPostExecute
                    // runs on the main thread, which is busy in this loop until the dialog is
                    // built.
                    sizeTask.execute(vimeoDownloadFileData.subFiles.get(i).url);

                    ((TextView) linearLayout.findViewById(R.id.quality)).setText(vimeoDownloadFileData.subFiles.get(i).quality);
                    ((TextView) linearLayout.findViewById(R.id.fileSize)).setText("fetching file size..");
                    // A final copy of i for the click listener, which can capture only effectively
                    // final locals.
                    final int finalI = i;
                    linearLayout.setOnClickListener(new View.OnClickListener() {
                        public void onClick(View view) {
                            // Downloads the row's own file URL, not currentUrl, and uses the video
                            // title as the name; an empty title sends no name.
                            startDownload(vimeoDownloadFileData.subFiles.get(finalI).url, title);
                            dialog.dismiss();

                        }
                    });
                    // The row's download icon is made non-clickable so taps on it reach the row's
                    // click listener.
                    linearLayout.findViewById(R.id.downloadbtn).setClickable(false);
                    viewGroup.addView(linearLayout);
                }
                dialog.show();
                // The layout is applied after show().
                dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

            } else {
                Toast.makeText(activity, "Something went wrong please Try again.", Toast.LENGTH_SHORT).show();

            }
            // currentUrl is cleared and the bar hidden as soon as the choices are shown or the
            // fetch fails, before any row is chosen; the rows do not need currentUrl.
            currentUrl = null;
            downloadBar.setVisibility(View.GONE);
            super.onPostExecute(vimeoDownloadFileData);
        }
    }
}
