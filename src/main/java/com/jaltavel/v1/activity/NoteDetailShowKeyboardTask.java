/*
 * Prepares the content editor and forces the soft keyboard open for it. An empty editor is reset
 * to empty text between the AREditText.t() and s() calls, and the cursor is placed at the current
 * selection end. The editor takes focus before the input method is asked to show. contentEditor
 * must not be null here.
 */
package com.jaltavel.v1.activity;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;

import com.chinalwb.are.AREditText;

// 显示键盘的任务
class NoteDetailShowKeyboardTask implements Runnable {
    final NoteDetailActivity activity;

    NoteDetailShowKeyboardTask(NoteDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        AREditText.t();
        if (activity.contentEditor.getText().length() == 0) {
            activity.contentEditor.setText("");
        }
        AREditText.s();

        // getSelectionEnd returns -1 when the editor has no selection, so the value is clamped to
        // 0 before setSelection, which rejects negative positions.
        int selectionEnd = activity.contentEditor.getSelectionEnd();
        if (selectionEnd < 0) {
            selectionEnd = 0;
        }
        activity.contentEditor.setSelection(selectionEnd);

        activity.contentEditor.requestFocus();
        InputMethodManager inputManager = (InputMethodManager) activity
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        // getSystemService can return null, so in that case the keyboard request is skipped and
        // the editor only keeps focus.
        if (inputManager != null) {
            inputManager.showSoftInput(activity.contentEditor, InputMethodManager.SHOW_FORCED);
        }
    }
}
