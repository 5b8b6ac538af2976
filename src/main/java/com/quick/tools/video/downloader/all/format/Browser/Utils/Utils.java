/*
 * Loads once, building an external-storage File path it never stores.
 */
package com.quick.tools.video.downloader.all.format.Browser.Utils;

import android.os.Environment;

import java.io.File;

public class Utils {

    static {
        new File(Environment.getExternalStorageDirectory() + "HDVideoDownloader");
    }
}
