/*
 * Applies the font panel's current style to the notes of the dismissed style's folder through the
 * NoteDatabase singleton; FontPanelDismissListener runs it on its own thread.
 */
package com.jaltavel.v1.view;

import com.jaltavel.v1.data.NoteDatabase;

class FolderSaveTask implements Runnable {
    final FontPanelDismissListener dismissListener;

    FolderSaveTask(FontPanelDismissListener dismissListener) {
        this.dismissListener = dismissListener;
    }

    @Override
    public void run() {
        NoteDatabase noteDatabase = NoteDatabase.getInstance();
        noteDatabase.applyStyleToFolderNotes(dismissListener.style.folder, dismissListener.panel.currentFont);
    }
}
