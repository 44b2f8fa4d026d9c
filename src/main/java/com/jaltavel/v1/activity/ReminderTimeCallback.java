/*
 * Applies a date picked by the user to the note being edited, as both its custom modify date and
 * its create date, and updates the date views.
 */
package com.jaltavel.v1.activity;

import android.content.Intent;

import com.bytsh.bytshlib.callback.IOnClickCallback;
import com.bytsh.bytshlib.utility.Utility;
import com.jaltavel.v1.data.NoteDatabase;
import com.jaltavel.v1.vo.PrefKeys;

class ReminderTimeCallback implements IOnClickCallback {
    final NoteDetailActivity activity;

    ReminderTimeCallback(NoteDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(Object object) {
        // The picker hands back an untyped object, so it is read as a long before use.
        activity.customModifyDate = Utility.getSafeLong(object);
        //获取时间
        activity.createDate = activity.customModifyDate;
        activity.updateDateViews();

        //如果是编辑模式，就自动保存时间
        if (activity.noteId > 0) {
            NoteDatabase.getInstance().setNoteDate(activity.noteId, activity.createDate);
            //发送数据更新广播
            Intent intent = new Intent();
            intent.setAction(PrefKeys.ACTION_NOTE_CHANGED);
            intent.putExtra("note", NoteDatabase.getInstance().getNoteById(activity.noteId));
            activity.sendBroadcast(intent);
        }
    }
}
