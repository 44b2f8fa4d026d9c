/*
 * Moves the note being edited into the folder picked from a list, and updates the category label
 * and the app-wide current folder.
 */
package com.jaltavel.v1.activity;

import android.content.Intent;

import com.jaltavel.v1.data.NoteDatabase;
import com.jaltavel.v1.utility.AppState;
import com.jaltavel.v1.vo.Folder;
import com.jaltavel.v1.vo.PrefKeys;
import com.lxj.xpopup.interfaces.OnSelectListener;

class FolderSelectListener implements OnSelectListener {
    final NoteDetailActivity activity;

    FolderSelectListener(NoteDetailActivity activity) {
        this.activity = activity;
    }

    /**
     * Position indexes activity.folders directly, so the list shown to the user must be in the
     * same order. The move is saved only for a note that already exists. The change broadcast is
     * sent only outside edit mode.
     */
    @Override
    public void onSelect(int position, String text) {
        Folder newFolder = activity.folders.get(position);
        activity.binding.categoryText.setText(newFolder.folderName);
        activity.folderId = newFolder.folderId;
        // Sets the shared current folder as well, so the rest of the app sees the folder just
        // chosen.
        AppState.currentFolderId = activity.folderId;

        if (activity.note != null) {
            NoteDatabase.getInstance().moveNoteToFolder(activity.noteId, activity.folderId);
        }
        if (!activity.editMode) {
            Intent intent = new Intent(PrefKeys.ACTION_NOTE_CHANGED);
            intent.putExtra("note", NoteDatabase.getInstance().getNoteById(activity.noteId));
            activity.sendBroadcast(intent); //通知数据改变
        }
    }
}
