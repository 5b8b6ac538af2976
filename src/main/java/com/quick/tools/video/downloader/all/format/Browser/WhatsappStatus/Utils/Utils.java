/*
 * Shares a stored file by wrapping its path in a FileProvider content Uri and sending it through a
 * chooser with read access; the two public methods differ only in MIME type and chooser title.
 */
package com.quick.tools.video.downloader.all.format.Browser.WhatsappStatus.Utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;

import androidx.core.content.FileProvider;

import com.quick.tools.video.downloader.all.format.R;

import java.io.File;

/**
 * Save folder of the status saver and sharing of saved files through the app's FileProvider.
 */
public class Utils {

    /**
     * Fixed when the class loads; WhatsappActivity lists it for the Saved tab.
     */
    public static File saveDirectory = new File(Environment.getExternalStorageDirectory() + "/HDVideoDownloader");

    public static void shareVideo(Context context, String path) {
        share(context, path, "video/*", "Share video");
    }

    public static void shareImage(Context context, String path) {
        share(context, path, "image/*", "Share image");
    }

    private static void share(Context context, String path, String type, String title) {
        // getUriForFile throws IllegalArgumentException when the file lies outside the paths
        // configured for this authority.
        Uri uri = FileProvider.getUriForFile(context, context.getString(R.string.file_provider_authority), new File(path));
        Intent share = new Intent(Intent.ACTION_SEND);
        share.setType(type);
        share.putExtra(Intent.EXTRA_STREAM, uri);
        // The grant lets the receiving app open the content Uri without storage permission of its
        // own.
        share.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        context.startActivity(Intent.createChooser(share, title));
    }
}
