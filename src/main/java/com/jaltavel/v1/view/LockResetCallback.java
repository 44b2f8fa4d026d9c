/*
 * Forwards any click to the owning PasswordLockDialog's callback as the string "ok", ignoring the
 * value received; does nothing when that dialog has no callback.
 */
package com.jaltavel.v1.view;

import com.bytsh.bytshlib.callback.IOnClickCallback;

class LockResetCallback implements IOnClickCallback {
    final PasswordLockDialog dialog;

    LockResetCallback(PasswordLockDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(Object o) {
        if (dialog.clickCallback != null) {
            dialog.clickCallback.onClick("ok");
        }
    }
}
