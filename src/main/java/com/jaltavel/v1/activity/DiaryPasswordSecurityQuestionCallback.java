/*
 * On click, opens the security question screen from the diary password screen, passing false and
 * null and ignoring the clicked value.
 */
package com.jaltavel.v1.activity;

import com.bytsh.bytshlib.callback.IOnClickCallback;

// 打开设置安全问题界面
class DiaryPasswordSecurityQuestionCallback implements IOnClickCallback {
    final DiaryPasswordActivity activity;

    DiaryPasswordSecurityQuestionCallback(DiaryPasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(Object o) {
        SecurityQuestionActivity.start(activity.context, false, null);
    }
}
