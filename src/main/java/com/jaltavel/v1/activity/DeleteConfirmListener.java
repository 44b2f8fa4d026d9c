/*
 * Confirms deletion of one backup: the file is removed from storage, then from the activity's
 * list, and the adapter is refreshed.
 */
package com.jaltavel.v1.activity;

import android.content.DialogInterface;

import com.bytsh.bytshlib.utilcode.util.FileUtils;
import com.bytsh.bytshlib.utility.Utility;

import diary.journal.mood.tracker.secretdiary.diarywithlock.R;

class DeleteConfirmListener implements DialogInterface.OnClickListener {
    final MenuActionListener listener;
    DeleteConfirmListener(MenuActionListener menuActionListener) {
        this.listener = menuActionListener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        FileUtils.delete(listener.file);
        Utility.toastMakeSuccess(listener.adapter.mCtx, listener.adapter.activity.getString(R.string.has_delete));
        // Removing the entry before notifyDataSetChanged keeps the adapter count matching the rows
        // shown.
        listener.adapter.activity.backupFiles.remove(listener.file);
        listener.adapter.activity.adapter.notifyDataSetChanged();
    }
}
