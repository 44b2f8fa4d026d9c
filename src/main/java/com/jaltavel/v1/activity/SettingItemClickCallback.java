/*
 * Ignores the clicked value and only makes the settings screen refresh its display through
 * updateDate.
 */
package com.jaltavel.v1.activity;

import com.bytsh.bytshlib.callback.IOnClickCallback;

/**
 * 回调后刷新设置页的显示
 */
class SettingItemClickCallback implements IOnClickCallback {
    final SettingActivity activity;

    SettingItemClickCallback(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(Object o) {
        activity.updateDate();
    }
}
