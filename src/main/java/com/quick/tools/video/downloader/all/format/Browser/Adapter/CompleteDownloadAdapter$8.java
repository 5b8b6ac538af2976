package com.quick.tools.video.downloader.all.format.Browser.Adapter;

class CompleteDownloadAdapter$8 implements Runnable {
    CompleteDownloadAdapter$8() {
    }

    public void run() {
        throw null;
    }
}
