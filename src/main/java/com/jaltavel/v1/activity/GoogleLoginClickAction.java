/*
 * Once login is ready, opens the backup/restore dialog in Google sync mode with an empty string
 * argument and a callback that ignores the result.
 */
package com.jaltavel.v1.activity;

import com.bytsh.bytshlib.callback.IOnClickCallback;
import com.jaltavel.v1.view.BackupRestoreView;
import com.jaltavel.v1.view.DialogHelper;

class GoogleLoginClickAction implements BackupSyncActivity.LoginCallback {
    final BackupSyncActivity activity;

    GoogleLoginClickAction(BackupSyncActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoginReady() {
        DialogHelper.createBackupRestoreDialog(activity.context, true,
                BackupRestoreView.MODE_GOOGLE_SYNC, "", new IOnClickCallback() {
                    // Nothing is refreshed when the sync dialog reports back.
                    @Override
                    public void onClick(Object object) {
                    }
                });
    }
}
