/*
 * Single callback that receives the position of a clicked entry.
 */
package com.quick.tools.video.downloader.all.format.Browser.Whatsapp;

public interface FileListClickInterface {
    void onItemClick(int pos);
}
