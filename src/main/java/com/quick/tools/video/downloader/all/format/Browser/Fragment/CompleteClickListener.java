/*
 * Calls requestStoragePermission on the CompleteFragment it was built with whenever any button of
 * the dialog is pressed; the button index is ignored.
 */
package com.quick.tools.video.downloader.all.format.Browser.Fragment;

import android.content.DialogInterface;

public final class CompleteClickListener implements DialogInterface.OnClickListener {
    public final CompleteFragment completeFragment;

    public CompleteClickListener(CompleteFragment completeFragment) {
        this.completeFragment = completeFragment;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        completeFragment.requestStoragePermission();
    }
}
