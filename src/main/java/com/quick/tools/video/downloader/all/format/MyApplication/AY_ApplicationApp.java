package com.quick.tools.video.downloader.all.format.MyApplication;

import android.app.Application;

/**
 * Base Application class of MyApplicationClass.
 */
public class AY_ApplicationApp extends Application {
}
