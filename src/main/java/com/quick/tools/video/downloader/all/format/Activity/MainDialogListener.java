/*
 * Dialog click listener that calls MainActivity.onDialogPositiveClick on any button press,
 * ignoring which button was pressed. It keeps a reference to the activity for as long as the
 * dialog holds the listener.
 */
package com.quick.tools.video.downloader.all.format.Activity;

import android.content.DialogInterface;

public final class MainDialogListener implements DialogInterface.OnClickListener {
    public final MainActivity mainActivity;

    public MainDialogListener(MainActivity mainActivity) {
        this.mainActivity = mainActivity;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        mainActivity.onDialogPositiveClick();
    }
}
