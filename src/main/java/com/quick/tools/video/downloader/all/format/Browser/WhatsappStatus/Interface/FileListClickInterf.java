/*
 * Callback contract for a tap or long press on a list item, identified by its position.
 */
package com.quick.tools.video.downloader.all.format.Browser.WhatsappStatus.Interface;

public interface FileListClickInterf {
    void onItemClick(int position);
    void onItemLongClick(int position);
}
