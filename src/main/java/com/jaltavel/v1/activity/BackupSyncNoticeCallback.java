/*
 * Handles a click on the backup sync screen by opening the backup/restore dialog in share mode. It
 * passes false, an empty string and an inner callback that ignores whatever the dialog reports.
 */
package com.jaltavel.v1.activity;

import com.bytsh.bytshlib.callback.IOnClickCallback;
import com.jaltavel.v1.view.BackupRestoreView;
import com.jaltavel.v1.view.DialogHelper;

/**
 * 打开备份对话框，对话框的结果不作处理
 */
class BackupSyncNoticeCallback implements IOnClickCallback {
    final BackupSyncActivity activity;

    BackupSyncNoticeCallback(BackupSyncActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(Object o) {
        IOnClickCallback callback = new IOnClickCallback() {
            @Override
            public void onClick(Object o) {
            }
        };
        // The screen's context comes from the stored activity, so this callback must be built with
        // the live activity that shows the dialog.
        DialogHelper.createBackupRestoreDialog(activity.context, false, BackupRestoreView.MODE_SHARE, "", callback);
    }
}
