/*
 * Click handler that ignores the clicked object and starts the password-setup screen again with
 * the arguments 1 and null.
 */
package com.jaltavel.v1.activity;

import com.bytsh.bytshlib.callback.IOnClickCallback;

class DiarySetPasswordClickCallback implements IOnClickCallback {
    final DiarySetPasswordActivity activity;

    DiarySetPasswordClickCallback(DiarySetPasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(Object obj) {
        DiarySetPasswordActivity.start(activity.context, 1, null);
    }
}
