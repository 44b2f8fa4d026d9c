package com.jaltavel.v1.activity;

import com.bytsh.bytshlib.utility.Utility;

class TitleFocusRunnable implements Runnable {
    final NoteDetailActivity activity;

    TitleFocusRunnable(NoteDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.binding.titleEdit.requestFocus();
        Utility.showInput(activity.context, activity.binding.titleEdit);
    }
}
