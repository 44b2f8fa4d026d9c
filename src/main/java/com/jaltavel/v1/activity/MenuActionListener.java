/*
 * Handles a tapped backup-menu entry by matching its label text, not its position, against the
 * restore, send, information and delete strings. Restore opens the restore dialog for this file,
 * send shares it through the system, information shows its details, and delete asks first, leaving
 * the removal to DeleteConfirmListener.
 */
package com.jaltavel.v1.activity;

import android.app.Activity;
import android.app.AlertDialog;

import com.bytsh.bytshlib.callback.IOnClickCallback;
import com.bytsh.bytshlib.share2.Share2;
import com.jaltavel.v1.MyApplication;
import com.jaltavel.v1.view.BackupRestoreView;
import com.jaltavel.v1.view.DialogHelper;
import com.lxj.xpopup.interfaces.OnSelectListener;

import diary.journal.mood.tracker.secretdiary.diarywithlock.R;

import java.io.File;

class MenuActionListener implements OnSelectListener {
    final BackupHistoryActivity.HistoryAdapter adapter;
    final File file;

    MenuActionListener(BackupHistoryActivity.HistoryAdapter historyAdapter, File file) {
        this.adapter = historyAdapter;

        this.file = file;
    }

    @Override
    public void onSelect(int position, String text) {
        // Labels come from the same resources HistoryAdapter used to build the menu, so they
        // match; text that matches none of them does nothing.
        if (text.equals(MyApplication.getInstance().getString(R.string.recover))) {

            //恢复备份
            DialogHelper.createBackupRestoreDialog(adapter.mCtx, false, BackupRestoreView.MODE_RESTORE, file.getAbsolutePath(), new IOnClickCallback() {
                @Override
                public void onClick(Object p1) {

                }
            });
        } else if (text.equals(MyApplication.getInstance().getString(R.string.send))) {
            //发送
            Share2 share2 = new Share2.Builder((Activity) adapter.mCtx)
                    .setTitle(file.getName())
                    .setShareFile(file)
                    .setContentType("*/*")
                    .build();
            share2.shareBySystem();
        } else if (text.equals(MyApplication.getInstance().getString(R.string.information))) {
            DialogHelper.showBackupFileInfo(adapter.mCtx, file);
        } else if (text.equals(MyApplication.getInstance().getString(R.string.delete))) {
            new AlertDialog.Builder(adapter.mCtx).setMessage(adapter.activity.getString(R.string.confirm_delete_backup))
                    .setNegativeButton(adapter.activity.getString(R.string.cancel), null)
                    .setPositiveButton(adapter.activity.getString(R.string.delete), new DeleteConfirmListener(this)).show();
        }
    }
}
