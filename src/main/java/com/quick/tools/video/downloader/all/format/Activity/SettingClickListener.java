/*
 * Click handler shared by every settings row and the back button; the action code chosen in
 * SettingActivity decides what one click does. Codes 0 and 1 show an AdHandler interstitial first
 * and open their screen from its callback. Codes 2 to 4 start an external intent at once. Any
 * other code calls the activity's onBackPressed.
 */
package com.quick.tools.video.downloader.all.format.Activity;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import com.quick.tools.video.downloader.all.format.AdsData.AdHandler;

public final class SettingClickListener implements View.OnClickListener {
    public final SettingActivity settingsActivity;
    public final int action;

    public SettingClickListener(SettingActivity settingsActivity, int action) {
        this.action = action;
        this.settingsActivity = settingsActivity;
    }

    @Override
    public final void onClick(View view) {
        SettingActivity settingsActivity = this.settingsActivity;
        // Case order does not matter here. Case 0 has no body and falls out of the switch to the
        // how-to call at the end, and default catches every code other than 0 to 4, such as 5 from
        // the back button.
        switch (this.action) {
            default: {
                settingsActivity.onBackPressed();
                return;
            }
            case 4: {
                // Parsing the URL or starting the view intent can throw, for example when no app
                // handles the link. That is caught and reported with a long toast.
                try {
                    // privacyLink is read at click time, so any value the splash screen stored
                    // earlier is used.
                    String privacyPolicyUrl = SplashActivity.privacyLink;
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse(privacyPolicyUrl));
                    settingsActivity.startActivity(intent);
                    return;
                } catch (Exception exception) {
                    Toast.makeText(settingsActivity, "privacyPolicy", Toast.LENGTH_LONG).show();
                    return;
                }
            }
            case 3: {
                Intent intent = new Intent(Intent.ACTION_SEND);
                intent.setType("text/plain");
                // The store page address is built from this app's package name as read at click
                // time.
                String string = "I found this awesome app that you might like. Download it from the following link: \n\nhttps://play.google.com/store/apps/details?id=" + settingsActivity.getPackageName();
                intent.putExtra(Intent.EXTRA_TEXT, string);
                // The share runs only when at least one activity accepts a plain-text send intent.
                // With none, the click does nothing.
                if (!(settingsActivity.getPackageManager().queryIntentActivities(intent, 0).size() > 0)) return;
                settingsActivity.startActivity(Intent.createChooser(intent, "Share via"));
                return;
            }
            case 2: {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                // Opens the store page for this app's package name with a plain view intent and no
                // chooser.
                intent.setData(Uri.parse("https://play.google.com/store/apps/details?id=" + settingsActivity.getPackageName()));
                settingsActivity.startActivity(intent);
                return;
            }
            case 1: {
                // The history screen opens from SettingActivity.HistoryAdCallback after the
                // interstitial closes.
                AdHandler.getInstance(settingsActivity).showInterstitial(settingsActivity, new SettingActivity.HistoryAdCallback(settingsActivity));
                return;
            }
            case 0: 
        }
        // Only action 0 reaches this line, since every case above returns. The how-to screen opens
        // from HowToDownloadAdCallback once the interstitial closes.
        AdHandler.getInstance(settingsActivity).showInterstitial(settingsActivity, new SettingActivity.HowToDownloadAdCallback(settingsActivity));
    }
}
