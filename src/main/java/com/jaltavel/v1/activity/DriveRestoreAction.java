/*
 * Opens the backup/restore dialog in restore mode once login is ready, passing an empty string and
 * a result callback that does nothing.
 */
package com.jaltavel.v1.activity;

import com.bytsh.bytshlib.callback.IOnClickCallback;
import com.jaltavel.v1.view.BackupRestoreView;
import com.jaltavel.v1.view.DialogHelper;

class DriveRestoreAction implements BackupSyncActivity.LoginCallback {
    final BackupSyncActivity activity;

    DriveRestoreAction(BackupSyncActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoginReady() {
        DialogHelper.createBackupRestoreDialog(activity.context, true,
                BackupRestoreView.MODE_RESTORE, "", new IOnClickCallback() {
                    // The restore result is ignored, so nothing on this screen is refreshed after
                    // the dialog closes.
                    @Override
                    public void onClick(Object object) {
                    }
                });
    }
}
