package com.quick.tools.video.downloader.all.format.Browser.Adapter;

import android.content.DialogInterface;

class CompleteDownloadAdapter$10 implements DialogInterface.OnClickListener {
    public void onClick(DialogInterface dialog, int which) {
        throw null;
    }
}
