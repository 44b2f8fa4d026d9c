/*
 * Once login is ready, opens the backup/restore dialog in drive-backup mode and refreshes the
 * shown backup time when the dialog reports back.
 */
package com.jaltavel.v1.activity;

import com.bytsh.bytshlib.callback.IOnClickCallback;
import com.jaltavel.v1.view.BackupRestoreView;
import com.jaltavel.v1.view.DialogHelper;

class LocalBackupAction implements BackupSyncActivity.LoginCallback {
    final BackupSyncActivity activity;

    LocalBackupAction(BackupSyncActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoginReady() {
        DialogHelper.createBackupRestoreDialog(activity.context, true,
                BackupRestoreView.MODE_DRIVE_BACKUP, "", new IOnClickCallback() {
                    @Override
                    public void onClick(Object object) {
                        // The stored backup time has changed, so the label is redrawn to show the
                        // new value.
                        activity.showBackupTime();
                    }
                });
    }
}
