package com.quick.tools.video.downloader.all.format.Browser.Model;

import java.io.File;

/**
 * Plain holder for one finished download: file, name, size and completion time.
 */
public class DownloadsDataCompleted {
    public long completedTime;
    public File file;
    public String name;
    public long size;
}
