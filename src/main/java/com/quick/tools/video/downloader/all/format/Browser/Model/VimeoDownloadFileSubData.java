/*
 * Pairs a quality label with its url, both as mutable public strings.
 */
package com.quick.tools.video.downloader.all.format.Browser.Model;

public class VimeoDownloadFileSubData {
    public String quality;
    public String url;
}
