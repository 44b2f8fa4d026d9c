/*
 * Click handler that ignores its argument and asks the lock screen to show its disable-lock
 * dialog.
 */
package com.jaltavel.v1.activity;

import com.bytsh.bytshlib.callback.IOnClickCallback;

class LockActivityCheckCallback implements IOnClickCallback {
    final LockActivity activity;

    LockActivityCheckCallback(LockActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(Object o) {
        activity.showDisableLockDialog();
    }
}
