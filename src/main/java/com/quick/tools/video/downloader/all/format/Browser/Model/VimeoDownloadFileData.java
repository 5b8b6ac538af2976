package com.quick.tools.video.downloader.all.format.Browser.Model;

import java.util.ArrayList;

public class VimeoDownloadFileData {
    public String title;
    /**
     * Raw list: the compiler does not check the type of its elements.
     */
    public ArrayList subFiles;
}
