/*
 * Deletes every note in the given list once the user confirms a select-all delete on the main
 * screen. Each note's status is set to 1 in the database and its folder id is collected once. The
 * notes are then removed from the fragment, the affected folders are refreshed, the selected count
 * is reset and selection mode is left by clicking the back button.
 */
package com.jaltavel.v1.activity;

import com.bytsh.bytshlib.callback.IOnClickCallback;
import com.bytsh.bytshlib.utility.Utility;
import com.jaltavel.v1.background.HomeFragment;
import com.jaltavel.v1.data.NoteDatabase;
import com.jaltavel.v1.utility.AnalyticsUtils;
import com.jaltavel.v1.vo.Folder;
import com.jaltavel.v1.vo.Note;

import java.util.ArrayList;

class SelectAllDeleteListener implements IOnClickCallback {

    final MainActivity activity;
    final ArrayList noteList;
    final HomeFragment fragment;
    final Folder folder;

    SelectAllDeleteListener(MainActivity activity, ArrayList noteList, HomeFragment fragment, Folder folder) {
        this.activity = activity;
        this.noteList = noteList;
        this.fragment = fragment;
        this.folder = folder;
    }

    @Override
    public void onClick(Object value) {
        AnalyticsUtils.logEvent("HOMEPAGE_SELECTALL_DELETE");

        ArrayList<String> folderIds = new ArrayList<>();

        // Elements are cast to Note, so the list must hold only notes.
        for (Object o : noteList) {
            Note note = (Note) o;
            NoteDatabase.getInstance().setNoteStatus(note.noteId, 1);

            // Ids are kept as strings and checked with contains, so a folder that held several of
            // the notes is refreshed only once.
            if (!folderIds.contains(note.folderId + "")) {
                folderIds.add(note.folderId + "");
            }
        }
        fragment.removeNotes(noteList);
        // When deleting from the all-notes folder, each source folder is refreshed; from any other
        // folder, only folder id 1 is refreshed.
        if (folder.isAllFolder()) {
            for (String folderId : folderIds) {
                activity.refreshFolderNotes(Utility.getSafeLong(folderId), 0, "ACTION_NOTE_DELETE");
            }
        } else {
            activity.refreshFolderNotes(1, 0, "ACTION_NOTE_DELETE");
        }

        activity.updateSelectedCount(0);
        activity.binding.imgBack.callOnClick();
    }
}
