/*
 * Click handler that ignores its argument and asks the lock screen to show its password check.
 */
package com.jaltavel.v1.activity;

import com.bytsh.bytshlib.callback.IOnClickCallback;

class LockActivityHandleCallback implements IOnClickCallback {
    final LockActivity activity;

    LockActivityHandleCallback(LockActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(Object o) {
        activity.showPasswordVerify();
    }
}
