/*
 * Once storage permission is granted, copies the attachment chosen in NoteMenuListener into the
 * public Documents directory under a timestamp-based name, then reports the resulting path in a
 * success toast.
 */
package com.jaltavel.v1.activity;

import android.os.Environment;

import com.bytsh.bytshlib.callback.IOnRequestPermissionCallback;
import com.bytsh.bytshlib.utility.Utility;
import com.jaltavel.v1.utility.FileDownloader;

import diary.journal.mood.tracker.secretdiary.diarywithlock.R;

import java.io.File;

//申请权限
class DownloadPermissionCallback implements IOnRequestPermissionCallback {
    final NoteMenuListener menuListener;

    DownloadPermissionCallback(NoteMenuListener menuListener) {
        this.menuListener = menuListener;
    }

    @Override
    public void onPermissionSuccess() {
        //保存文件到文档目录
        String fileName = menuListener.activity.getCurrentTimestamp() + Utility.getFileExtends(menuListener.path, true);
        // The saved name is the activity's timestamp plus the suffix taken from the source path.
        // The toast path is rebuilt from that same name rather than returned by the copy, so the
        // two only agree if the copy keeps the given name.
        FileDownloader.saveToPublicDirectory(menuListener.activity.context, menuListener.path, Environment.DIRECTORY_DOCUMENTS, fileName);

        //提示成功
        String finalPath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOCUMENTS)
                + File.separator + fileName;
        Utility.toastMakeSuccess(menuListener.activity.context, menuListener.activity.getString(R.string.save_success) + " " + finalPath);

    }
}
