/*
 * Shows the tab switcher: a list over MainActivity.savedTabs through TabsAdapter, scrolled to the
 * current tab at launchCounter, with menu items to open a new tab, keep only the current tab or
 * close all tabs. Each menu action and each "tabChoosed" broadcast, sent by TabsAdapter on a tap
 * or when the last tab closes, replaces this fragment with a new FragmentBrowser. The receiver is
 * registered on the activity in onCreateView and unregistered in onDestroy, so the two must stay
 * paired.
 */
package com.quick.tools.video.downloader.all.format.Browser.Fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.quick.tools.video.downloader.all.format.Activity.MainActivity;
import com.quick.tools.video.downloader.all.format.Activity.SplashActivity;
import com.quick.tools.video.downloader.all.format.AdsData.CustomAd;
import com.quick.tools.video.downloader.all.format.Browser.Adapter.TabsAdapter;
import com.quick.tools.video.downloader.all.format.Browser.ViewWeb.BrowserWebView;
import com.quick.tools.video.downloader.all.format.R;

public class FragmentChooseTabs extends Fragment {
    public RecyclerView recyclerView;
    /**
     * Reacts to every "tabChoosed" broadcast for as long as it stays registered on the activity.
     */
    public BroadcastReceiver receiver;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View mfrag = inflater.inflate(R.layout.fragment_cur_tab, container, false);

        if(SplashActivity.showInterCustomOnCreate)
        {

            CustomAd.openBrowser(getActivity());
        }

        setHasOptionsMenu(true);
        setHasOptionsMenu(true);

        AppCompatActivity activity = ((AppCompatActivity)getActivity());
        ActionBar actionBar = activity.getSupportActionBar();
        // getSupportActionBar is used without a null check, so the hosting activity must have an
        // action bar.
        if (!actionBar.isShowing()) {
            actionBar.show();
        }

        actionBar.setHomeButtonEnabled(true);
        actionBar.setDisplayShowCustomEnabled(false);


        recyclerView = mfrag.findViewById(R.id.tabs_recycler);
        RecyclerView.LayoutManager mlayoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setLayoutManager(mlayoutManager);
        TabsAdapter tabsAdapter = new TabsAdapter();
        // The adapter gets the same list object, so closing a row in it removes the tab from
        // MainActivity.savedTabs too.
        tabsAdapter.tabs = MainActivity.savedTabs;
        recyclerView.setAdapter(tabsAdapter);
        recyclerView.scrollToPosition(MainActivity.launchCounter);

        receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {

                // The intent's Key is not read, so a tap (Key 1) and the last tab closing (Key 2)
                // both open a new FragmentBrowser.
                FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
                FragmentTransaction transaction = fragmentManager.beginTransaction();
                transaction.replace(R.id.fragment_container, new FragmentBrowser());
                transaction.commit();
            }
        };
        // On Android 13 and up the receiver is registered as not exported, so broadcasts from
        // other apps don't reach it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            getActivity().registerReceiver(receiver, new IntentFilter("tabChoosed"), Context.RECEIVER_NOT_EXPORTED);
        }else {
            getActivity().registerReceiver(receiver, new IntentFilter("tabChoosed"));
        }

        return mfrag;

    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.tab_options_menu, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public void onDestroy() {
        // Pairs with the registration in onCreateView; getActivity() must still return the
        // activity here.
        getActivity().unregisterReceiver(receiver);
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        FragmentTransaction transaction;
        Fragment fragmentBrowser;

        int itemId = item.getItemId();
        // Opens the browser with the "addNewTab" argument set to true; the other two actions pass
        // no arguments.
        if (itemId == R.id.newTab) {
            Fragment f = new FragmentBrowser();
            Bundle b = new Bundle();
            b.putBoolean("addNewTab", true);
            f.setArguments(b);
            transaction = getActivity().getSupportFragmentManager().beginTransaction();
            transaction.replace(R.id.fragment_container, f);
            transaction.commit();
        } else if (itemId == R.id.closeTab) {
            // keep only the current tab
            BrowserWebView currentTab = MainActivity.savedTabs.get(MainActivity.launchCounter);
            // launchCounter must be a valid index here; e.g. with four tabs and index 2 current,
            // the list becomes just that tab and the counter resets to 0.
            MainActivity.savedTabs.clear();
            MainActivity.savedTabs.add(currentTab);
            MainActivity.launchCounter = 0;

            transaction = getActivity().getSupportFragmentManager().beginTransaction();
            fragmentBrowser = new FragmentBrowser();
            transaction.replace(R.id.fragment_container, fragmentBrowser);
            transaction.commit();
        } else if (itemId == R.id.closeAllTabs) {
            // Leaves savedTabs empty with launchCounter at 0 before the browser is shown.
            MainActivity.savedTabs.clear();
            MainActivity.launchCounter = 0;
            transaction = getActivity().getSupportFragmentManager().beginTransaction();
            fragmentBrowser = new FragmentBrowser();
            transaction.replace(R.id.fragment_container, fragmentBrowser);
            transaction.commit();
        }
        return super.onOptionsItemSelected(item);
    }


}
