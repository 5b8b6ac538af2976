/*
 * Declares DownloadFileData, a class with no fields or methods.
 */
package com.quick.tools.video.downloader.all.format.Browser.Model;

public class DownloadFileData {}
