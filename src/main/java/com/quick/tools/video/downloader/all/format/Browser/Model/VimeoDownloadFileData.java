package com.quick.tools.video.downloader.all.format.Browser.Model;

import java.util.ArrayList;

public class VimeoDownloadFileData {
    public String title;
    /**
     * One entry per quality the player config offers.
     */
    public ArrayList<VimeoDownloadFileSubData> subFiles;
}
