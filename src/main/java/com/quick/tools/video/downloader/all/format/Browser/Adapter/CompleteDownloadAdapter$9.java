package com.quick.tools.video.downloader.all.format.Browser.Adapter;

import android.content.DialogInterface;

class CompleteDownloadAdapter$9 implements DialogInterface.OnClickListener {
    /**
     * This only closes the dialog; the file and the list are left untouched.
     */
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
