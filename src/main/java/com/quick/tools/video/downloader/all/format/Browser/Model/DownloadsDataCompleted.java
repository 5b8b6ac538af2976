package com.quick.tools.video.downloader.all.format.Browser.Model;

import java.io.File;

/**
 * Plain holder for one finished download: file, name, size in bytes and duration in
 * milliseconds.
 */
public class DownloadsDataCompleted {
    public long duration;
    public File file;
    public String name;
    public long size;
}
