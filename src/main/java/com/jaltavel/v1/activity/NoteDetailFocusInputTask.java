/*
 * Moves focus from the title field to the content editor and shows the soft keyboard for it. It
 * does nothing when the content editor has not been created yet.
 */
package com.jaltavel.v1.activity;

import com.bytsh.bytshlib.utility.Utility;

// 让正文编辑框获得焦点并弹出键盘
class NoteDetailFocusInputTask implements Runnable {
    final NoteDetailActivity activity;

    NoteDetailFocusInputTask(NoteDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (activity.contentEditor != null) {
            activity.binding.titleEdit.clearFocus();
            activity.contentEditor.requestFocus();
            Utility.showInput(activity.context, activity.contentEditor);
        }
    }
}
