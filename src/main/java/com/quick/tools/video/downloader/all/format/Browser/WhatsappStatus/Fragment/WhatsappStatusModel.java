/*
 * Plain data holder; WhatsappActivity.loadList sets both fields from one File.
 */
package com.quick.tools.video.downloader.all.format.Browser.WhatsappStatus.Fragment;

import android.net.Uri;

/**
 * One status file: its Uri (a .mp4 ending marks a video) and its path on storage.
 */
public class WhatsappStatusModel {
    public Uri uri;
    public String path;
}
