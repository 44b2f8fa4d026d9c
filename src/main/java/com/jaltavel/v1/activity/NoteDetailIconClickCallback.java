/*
 * Handles the mood picker on the note detail screen. A cancel key puts back the icon for the mood
 * the activity already holds. Any other value is read as an int mood and shown as the icon with
 * its tint cleared. For a note with a positive id, the mood is also saved to the database and
 * announced by a note-changed broadcast. In the non-cancel case, the content editor's keyboard is
 * then shown after a short delay.
 */
package com.jaltavel.v1.activity;

import android.content.Intent;
import android.os.Handler;
import android.widget.EditText;

import com.bytsh.bytshlib.callback.IOnClickCallback;
import com.bytsh.bytshlib.utility.Utility;
import com.jaltavel.v1.data.NoteDatabase;
import com.jaltavel.v1.utility.MoodIcons;
import com.jaltavel.v1.vo.PrefKeys;

class NoteDetailIconClickCallback implements IOnClickCallback {
    final NoteDetailActivity activity;

    NoteDetailIconClickCallback(NoteDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(Object obj) {
        String key = Utility.getSafeString(obj);
        if ("cancel".equals(key)) {
            // A mood of 0 or less means none is set, so cancel leaves the image as it is.
            if (activity.mood > 0) {
                activity.imgMood.setImageResource(MoodIcons.getMoodIconRes(activity.mood));
            }
        } else {
            activity.mood = Utility.getSafeInt32(obj);
            int iconRes = MoodIcons.getMoodIconRes(activity.mood);
            // An icon lookup result of 0 or less leaves the old image, but the mood field has
            // already been changed.
            if (iconRes > 0) {
                activity.imgMood.setImageResource(iconRes);
            }
            // Clearing the tint shows the mood icon in its own colours instead of the tint the
            // view had.
            activity.imgMood.setImageTintList(null);
            // With noteId 0 or less, nothing is written or broadcast, and the mood lives only in
            // the activity field.
            if (activity.noteId > 0) {
                NoteDatabase.getInstance().setNoteMood(activity.noteId, activity.mood);
                Intent intent = new Intent();
                intent.setAction(PrefKeys.ACTION_NOTE_CHANGED);
                intent.putExtra("noteId", activity.noteId);
                // The note is read back after setNoteMood, so receivers get the record with the
                // new mood.
                intent.putExtra("note", NoteDatabase.getInstance().getNoteById(activity.noteId));
                activity.sendBroadcast(intent);
            }
            // The keyboard is shown 100 ms later through a Handler on the current thread's looper;
            // cancel skips this.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    EditText e = activity.contentEditor;
                    Utility.showInput(activity.context, e);
                }
            }, 100);
        }
    }
}
