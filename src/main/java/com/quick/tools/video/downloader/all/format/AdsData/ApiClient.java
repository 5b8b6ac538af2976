package com.quick.tools.video.downloader.all.format.AdsData;

/**
 * Declares no members; the request itself is defined by ApiService.
 */
public class ApiClient {
}
