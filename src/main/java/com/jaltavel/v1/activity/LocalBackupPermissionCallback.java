/*
 * After the permission request succeeds, shows a backup prompt; once that is confirmed, opens the
 * backup/restore dialog in drive-backup mode. When that dialog reports a local backup and the
 * local-backup preference is on, the screen's backup path label is set to the documents backup
 * folder. Control passes through three nested callbacks in that order, and each one opens the next
 * step only when it is invoked.
 */
package com.jaltavel.v1.activity;

import com.bytsh.bytshlib.callback.IOnClickCallback;
import com.bytsh.bytshlib.callback.IOnRequestPermissionCallback;
import com.bytsh.bytshlib.utilcode.util.SPUtils;
import com.jaltavel.v1.utility.AppVariant;
import com.jaltavel.v1.utility.StoragePaths;
import com.jaltavel.v1.view.BackupRestoreView;
import com.jaltavel.v1.view.DialogHelper;
import com.jaltavel.v1.vo.PrefKeys;

import diary.journal.mood.tracker.secretdiary.diarywithlock.R;

/**
 * 申请权限成功后的回调，弹出本地备份对话框，备份成功后刷新备份路径
 */
class LocalBackupPermissionCallback implements IOnRequestPermissionCallback {
    final BackupSyncActivity activity;

    LocalBackupPermissionCallback(BackupSyncActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPermissionSuccess() {
        // The prompt text is the local-backup string by default and is swapped for the backup-data
        // string in the diary app variant.
        String scene = activity.getString(R.string.to_local_backup);
        //日记本app显示不同的文字
        if (AppVariant.isDiaryPackage()) {
            scene = activity.getString(R.string.backup_data);
        }
        DialogHelper.showBackupPrompt(activity.context, scene, false, new IOnClickCallback() {
            @Override
            public void onClick(Object o) {
                // The prompt callback ignores its argument, so any confirmation from the prompt
                // opens the backup dialog.
                DialogHelper.createBackupRestoreDialog(activity.context, false,
                        BackupRestoreView.MODE_DRIVE_BACKUP, "", new IOnClickCallback() {
                            @Override
                            public void onClick(Object o) {
                                // The label changes only when the result is exactly
                                // "localBackupOk" and the KEY_LOCAL_BACKUP preference reads true;
                                // any other result leaves the shown path untouched.
                                if ("localBackupOk".equals(o) && SPUtils.getInstance().getBoolean(PrefKeys.KEY_LOCAL_BACKUP)) {
                                    String backupFolder = StoragePaths.getDocumentsBackupDir();
                                    activity.binding.tvLocalBackupPath.setText(backupFolder);
                                }
                            }
                        });
            }
        });
    }
}
