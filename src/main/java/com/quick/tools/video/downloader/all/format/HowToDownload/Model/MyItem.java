/*
 * An empty model class that declares no fields, constructors or methods.
 */
package com.quick.tools.video.downloader.all.format.HowToDownload.Model;

public class MyItem {
}
