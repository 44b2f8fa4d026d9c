/*
 * Runnable that hides the soft keyboard for the detail screen's search field, so it can be posted
 * to run later.
 */
package com.jaltavel.v1.activity;

import com.bytsh.bytshlib.utility.Utility;

class NoteDetailHideKeyboardTask implements Runnable {
    final NoteDetailActivity activity;

    NoteDetailHideKeyboardTask(NoteDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        Utility.hiddenInput(activity.context, activity.binding.searchEdit);
    }
}
