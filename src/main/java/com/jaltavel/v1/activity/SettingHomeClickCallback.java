/*
 * Returns to the main screen by starting MainActivity with NEW_TASK and CLEAR_TASK. Every activity
 * in the current task, including settings, is removed, and MainActivity starts as the root of a
 * fresh task.
 */
package com.jaltavel.v1.activity;

import android.content.Intent;

import com.bytsh.bytshlib.callback.IOnClickCallback;

// 返回主界面
class SettingHomeClickCallback implements IOnClickCallback {
    final SettingActivity activity;

    SettingHomeClickCallback(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(Object o) {
        Intent intent = new Intent(activity.context, MainActivity.class);
        //清空任务栈后重新打开MainActivity
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        activity.startActivity(intent);
    }
}
