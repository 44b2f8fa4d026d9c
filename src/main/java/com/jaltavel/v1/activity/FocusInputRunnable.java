/*
 * Runnable that moves focus to the note detail screen's content editor and opens the soft keyboard
 * for it, doing nothing while that editor is still null.
 */
package com.jaltavel.v1.activity;

import android.widget.EditText;

import com.bytsh.bytshlib.utility.Utility;

class FocusInputRunnable implements Runnable {

    final NoteDetailActivity activity;

    FocusInputRunnable(NoteDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (activity.contentEditor != null) {
            activity.contentEditor.requestFocus(); // Ensure the EditText is focused
            Utility.showInput(activity.context, activity.contentEditor); // Show the keyboard
        }
    }
}
