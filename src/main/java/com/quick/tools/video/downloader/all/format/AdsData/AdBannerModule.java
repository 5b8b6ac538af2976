package com.quick.tools.video.downloader.all.format.AdsData;

/**
 * Declares no members; the banner listener is AdBannerModule$1.
 */
public class AdBannerModule {
}
