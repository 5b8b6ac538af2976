/*
 * Dialog click listener that dismisses the dialog it is attached to. The mode from the constructor
 * is stored, but both switch branches dismiss, so the result is the same for every mode and every
 * button.
 */
package com.quick.tools.video.downloader.all.format.Activity;

import android.content.DialogInterface;

public final class DismissDialogListener implements DialogInterface.OnClickListener {
    public final int mode;

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        switch (this.mode) {
            case 0: {
                dialogInterface.dismiss();
                return;
            }
            default: {
                dialogInterface.dismiss();
                return;
            }
        }
    }

    public DismissDialogListener(int mode) {
        this.mode = mode;
    }
}
