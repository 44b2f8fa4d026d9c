/*
 * Inserts a chosen emoji face into the note editor at its current selection through the rich-text
 * helper, after logging an analytics event. Nothing is inserted when the editor is null, and any
 * exception from the insert is swallowed.
 */
package com.jaltavel.v1.activity;

import com.bytsh.bytshlib.callback.IOnClickCallback;
import com.jaltavel.v1.utility.AnalyticsUtils;
import com.jaltavel.v1.vo.Face;

class NoteDetailEmojiClickCallback implements IOnClickCallback<Face> {
    final NoteDetailActivity activity;

    NoteDetailEmojiClickCallback(NoteDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(Face emoji) {
        AnalyticsUtils.logEvent("INCERTED_NOTE_EMOJI");
        if (activity.contentEditor != null) {
            try {
                // The selection start and end are read at click time, so the emoji goes where the
                // cursor or selection is right now.
                activity.richTextHelper.insertEmoji(emoji.path, activity.contentEditor.getSelectionStart(), activity.contentEditor.getSelectionEnd());
            } catch (Exception ex) {
            }
        }
    }
}
