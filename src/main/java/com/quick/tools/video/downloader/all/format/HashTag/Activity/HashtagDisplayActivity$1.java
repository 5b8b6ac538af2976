package com.quick.tools.video.downloader.all.format.HashTag.Activity;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.widget.Toast;

import com.quick.tools.video.downloader.all.format.AdsData.AdHandler;

/**
 * Ad callback that copies the hashtag text to the clipboard only when onClosed fires, then
 * confirms with a short toast.
 */
class HashtagDisplayActivity$1 implements AdHandler.AdCallback {
    public final HashtagDisplayActivity activity;
    public final String hashtags;

    public HashtagDisplayActivity$1(HashtagDisplayActivity activity, String str) {
        this.activity = activity;
        this.hashtags = str;
    }

    @Override
    public final void onClosed() {
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clip = ClipData.newPlainText("Hashtags", hashtags);
        clipboard.setPrimaryClip(clip);
        Toast.makeText(activity, "Hashtags copied!", Toast.LENGTH_SHORT).show();
    }
}
