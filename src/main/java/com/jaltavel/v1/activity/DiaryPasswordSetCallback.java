/*
 * On click, starts the set-password screen from the diary password screen with 1 and null,
 * ignoring the clicked value.
 */
package com.jaltavel.v1.activity;

import com.bytsh.bytshlib.callback.IOnClickCallback;

// 打开设置密码界面
class DiaryPasswordSetCallback implements IOnClickCallback {
    final DiaryPasswordActivity activity;

    DiaryPasswordSetCallback(DiaryPasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(Object o) {
        DiarySetPasswordActivity.start(activity.context, 1, null);
    }
}
