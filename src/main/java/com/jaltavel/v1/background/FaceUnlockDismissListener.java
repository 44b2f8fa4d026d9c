/*
 * Cancels the pending ad timeout whenever the progress dialog is dismissed, so a closed dialog
 * cannot later open the no-video dialog.
 */
package com.jaltavel.v1.background;

import android.content.DialogInterface;

class FaceUnlockDismissListener implements DialogInterface.OnDismissListener {
    final FaceUnlockFragment fragment;

    FaceUnlockDismissListener(FaceUnlockFragment fragment) {
        this.fragment = fragment;
    }
    @Override
    public void onDismiss(DialogInterface dialogInterface) {
        dialogInterface.dismiss();
        fragment.handler.removeCallbacks(fragment.timeoutTask);
    }
}
