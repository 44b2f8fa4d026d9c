/*
 * Login callback for the sync row: once an account is ready, it opens the backup and restore
 * dialog in Google sync mode.
 */
package com.jaltavel.v1.background;

import com.bytsh.bytshlib.callback.IOnClickCallback;
import com.jaltavel.v1.activity.BackupSyncActivity;
import com.jaltavel.v1.view.BackupRestoreView;
import com.jaltavel.v1.view.DialogHelper;

class SyncDialogAction implements BackupSyncActivity.LoginCallback {
    final BackupSettingsFragment fragment;

    SyncDialogAction(BackupSettingsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onLoginReady() {
        DialogHelper.createBackupRestoreDialog(fragment.mCtx, true, BackupRestoreView.MODE_GOOGLE_SYNC, "", new IOnClickCallback() {
            @Override
            public void onClick(Object discription) {
                // Only sync_ok refreshes the last-sync line; any other result leaves it as it was.
                if ("sync_ok".equals(discription)) {
                    fragment.showLastSync();
                }
            }
        });
    }
}
