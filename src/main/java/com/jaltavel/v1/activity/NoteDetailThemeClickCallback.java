/*
 * Applies a chosen background to the note detail screen and marks the note as changed. Choosing
 * the custom dark-mode colour also sets the static backToHome flag.
 */
package com.jaltavel.v1.activity;

import com.bytsh.bytshlib.callback.IOnClickCallback;
import com.bytsh.bytshlib.utility.Utility;
import com.jaltavel.v1.vo.BackgroundImageModel;

class NoteDetailThemeClickCallback implements IOnClickCallback<BackgroundImageModel> {
    final NoteDetailActivity activity;

    NoteDetailThemeClickCallback(NoteDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(BackgroundImageModel bg) {
        // A null bg skips the flag check, but it is still passed to applyBackground and still
        // marks the note changed.
        if (bg != null && "custom_darkmode_color".equals(Utility.getSafeString(bg.name))) {
            NoteDetailActivity.backToHome = true;
        }
        activity.hasChanged = true;
        activity.applyBackground(bg);
    }
}
