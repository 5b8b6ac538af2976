/*
 * Declares WebViewCallBacks, an interface that has no methods.
 */
package com.quick.tools.video.downloader.all.format.Browser.Interface;

public interface WebViewCallBacks {}
