package com.jaltavel.v1.activity;

import com.bytsh.bytshlib.callback.IOnClickCallback;
import com.jaltavel.v1.utility.AnalyticsUtils;
import com.jaltavel.v1.vo.EmojiItem;

/**
 * Inserts the picked emoji into the note editor at the current selection.
 */
class NoteDetailEmojiClickCallback implements IOnClickCallback<EmojiItem> {
    final NoteDetailActivity activity;

    NoteDetailEmojiClickCallback(NoteDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(EmojiItem emoji) {
        AnalyticsUtils.logEvent("INCERTED_NOTE_EMOJI");
        // With no editor there is no selection to insert at, so the click is ignored apart from
        // the analytics event.
        if (activity.contentEditor != null) {
            // Any insertion error is swallowed, leaving the text unchanged.
            try {
                activity.richTextHelper.insertEmoji(emoji.path, activity.contentEditor.getSelectionStart(), activity.contentEditor.getSelectionEnd());
            } catch (Exception ex) {
            }
        }
    }
}
