/*
 * Acts on the menu choice for one note in the recycle bin, using the position from
 * RecycleActivity's two-item menu. Position 0 asks for confirmation and hands off to
 * DeleteConfirmCallback. Position 1 recovers the note: it removes the note from the bin's list and
 * fragment, sets its status to 0 in the database, and broadcasts ACTION_NOTE_RECOVERED with the
 * note attached.
 */
package com.jaltavel.v1.activity;

import android.content.Intent;
import android.view.View;

import com.bytsh.bytshlib.utility.Utility;
import com.jaltavel.v1.data.NoteDatabase;
import com.jaltavel.v1.view.DialogHelper;
import com.jaltavel.v1.vo.Note;
import com.jaltavel.v1.vo.PrefKeys;
import com.lxj.xpopup.interfaces.OnSelectListener;

import diary.journal.mood.tracker.secretdiary.diarywithlock.R;

//垃圾桶点击菜单显示
//定义菜单功能
class RecycleMenuListener implements OnSelectListener {
    final RecycleActivity recycleActivity;
    final Note note;

    RecycleMenuListener(RecycleActivity recycleActivity, Note note) {
        this.recycleActivity = recycleActivity;
        this.note = note;
    }

    @Override
    public void onSelect(int pos, String text) {
        // Positions follow the label order built in RecycleActivity.showItemMenu. Any other
        // position does nothing.
        if (pos == 0) {
            //提示确认删除
            DialogHelper.createMessageDialog(this.recycleActivity.context, this.recycleActivity.getString(R.string.confirm_delete_imm), new DeleteConfirmCallback(this));
        } else if (pos == 1) {
            //恢复删除的记录
            this.recycleActivity.query.noteList.remove(note);
            //从界面移除
            this.recycleActivity.fragment.removeNote(note);
            NoteDatabase.getInstance().setNoteStatus(note.noteId, 0);

            //提示恢复成功
            Utility.toastMakeSuccess(this.recycleActivity.context, this.recycleActivity.getString(R.string.has_recover));
            // The check runs after removal, so recovering the last note in the bin shows the
            // empty-state view at once.
            if (this.recycleActivity.query.noteList.size() == 0) {
                this.recycleActivity.binding.llNoData.setVisibility(View.VISIBLE);
            }

            Intent intent = new Intent();
            intent.setAction(PrefKeys.ACTION_NOTE_RECOVERED);
            // The note travels as an Intent extra, so Note must be Serializable or Parcelable for
            // this putExtra call to apply.
            intent.putExtra("note", note);

            this.recycleActivity.context.sendBroadcast(intent);
        }
    }
}
