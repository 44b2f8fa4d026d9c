/*
 * Deletes the note shown in NoteDetailActivity and then returns to the main screen. A note that
 * was never saved (note is null) is just left. A saved note gets status 1 in the database and in
 * memory, and a change broadcast tells other screens.
 */
package com.jaltavel.v1.activity;

import android.content.Intent;

import com.bytsh.bytshlib.callback.IOnClickCallback;
import com.jaltavel.v1.data.NoteDatabase;
import com.jaltavel.v1.vo.PrefKeys;

class DeleteNoteCallback implements IOnClickCallback {
    final NoteDetailActivity activity;

    DeleteNoteCallback(NoteDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(Object object) {
        if (activity.note == null) { //新建笔记阶段，还未保存，可以直接删除界面
            activity.backToMainActivity();
        } else {
            // This is a soft delete: the row stays in the database and only its status changes to
            // 1.
            NoteDatabase.getInstance().setNoteStatus(activity.noteId, 1); //更新为删除
            activity.note.status = 1;
            Intent intent = new Intent(PrefKeys.ACTION_NOTE_CHANGED);
            // The note is reloaded from the database so that receivers get the stored record with
            // its new status.
            intent.putExtra("note", NoteDatabase.getInstance().getNoteById(activity.noteId));
            activity.sendBroadcast(intent);
            // 返回到主界面
            activity.backToMainActivity();
        }
    }
}
