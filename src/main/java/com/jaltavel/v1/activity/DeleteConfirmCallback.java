/*
 * Runs after the user confirms permanent deletion in the recycle bin. It erases the note through
 * RecycleActivity, then drops it from the activity's shared query list and from the fragment, so
 * the database, the list and the screen agree.
 */
package com.jaltavel.v1.activity;

import com.bytsh.bytshlib.callback.IOnClickCallback;

class DeleteConfirmCallback implements IOnClickCallback {
    final RecycleMenuListener menuListener;

    DeleteConfirmCallback(RecycleMenuListener menuListener) {
        this.menuListener = menuListener;
    }

    @Override
    public void onClick(Object o) {
        //直接删除这个记录
        menuListener.recycleActivity.deleteNotePermanently(menuListener.note);
        //从列表中移除
        menuListener.recycleActivity.query.noteList.remove(menuListener.note);
        //从界面移除
        menuListener.recycleActivity.fragment.removeNote(menuListener.note);
    }
}
