/*
 * Supplies a click callback for the backup sync screen that ignores both its constructor argument
 * and the clicked value, and does nothing.
 */
package com.jaltavel.v1.activity;

import com.bytsh.bytshlib.callback.IOnClickCallback;

/**
 * 空回调，不做任何处理
 */
class BackupSyncEmptyCallback implements IOnClickCallback {
    BackupSyncEmptyCallback(BackupSyncActivity activity) {
    }

    @Override
    public void onClick(Object o) {

    }
}
