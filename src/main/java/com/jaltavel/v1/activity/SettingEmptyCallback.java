/*
 * Supplies a click callback for the settings screen that ignores both its constructor argument and
 * the clicked value, and does nothing.
 */
package com.jaltavel.v1.activity;

import com.bytsh.bytshlib.callback.IOnClickCallback;

/**
 * 空回调，不做任何处理
 */
class SettingEmptyCallback implements IOnClickCallback {
    SettingEmptyCallback(SettingActivity activity) {
    }

    @Override
    public void onClick(Object o) {

    }
}
