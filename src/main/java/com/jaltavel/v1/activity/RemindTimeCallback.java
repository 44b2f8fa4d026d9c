/*
 * Takes the reminder time from the Note returned by a picker and stores it on the activity, then
 * redraws the toolbar with a black tint.
 */
package com.jaltavel.v1.activity;

import android.graphics.Color;

import com.bytsh.bytshlib.callback.IOnClickCallback;
import com.jaltavel.v1.vo.Note;

class RemindTimeCallback implements IOnClickCallback<Note> {
    final NoteDetailActivity activity;

    RemindTimeCallback(NoteDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(Note object) {
        activity.remindTime = object.remindTime;
        activity.updateToolbarTint(Color.BLACK);
    }
}
