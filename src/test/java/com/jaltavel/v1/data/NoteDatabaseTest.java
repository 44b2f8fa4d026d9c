/*
 * Exercises the NoteDatabase singleton: seeding default folders, saving and reading notes, listing
 * them by folder, keyword, status and sort order, attaching tags, and upserting system parameters.
 * Each test saves its own rows and asserts exact counts, so each relies on starting with no notes.
 */
package com.jaltavel.v1.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.jaltavel.v1.vo.Folder;
import com.jaltavel.v1.vo.Note;
import com.jaltavel.v1.vo.SystemParamModel;
import com.jaltavel.v1.vo.Tag;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class NoteDatabaseTest {
    private final NoteDatabase db = NoteDatabase.getInstance();

    /**
     * Fixed creation and modify times let noteIsReadBackAsSaved compare both timestamps exactly,
     * and a failed save stops the test here.
     */
    private Note saveNote(String title, String text, long folderId) {
        Note note = new Note();
        note.noteName = title;
        note.noteContent = text;
        note.folderId = folderId;
        note.noteDate = 1700000000000L;
        note.noteModifyDate = 1700000100000L;
        assertTrue(db.saveEntity(note));
        return note;
    }

    private List<String> titles(List<Note> notes) {
        List<String> names = new ArrayList<>();
        for (Note note : notes) {
            names.add(note.noteName);
        }
        return names;
    }

    @Test
    public void firstRunDataIsThreeFolders() {
        db.insertDefaultData();
        ArrayList<Folder> folders = db.getFolders();
        assertEquals(3, folders.size());
        assertEquals("All", folders.get(0).folderName);
        assertEquals("default_category_3", folders.get(2).guid);
    }

    @Test
    public void noteIsReadBackAsSaved() {
        Note note = saveNote("Monday", "A sunny day, it's warm", 2);
        note.tagIds = ",4,";
        note.mood = 3;
        // Saving the same object again, now that it has an id, must update its row: the read-back
        // sees the tag list and mood that were set after the first save.
        assertTrue(db.saveEntity(note));
        assertTrue(note.noteId > 0);

        Note read = db.getNoteById(note.noteId);
        assertEquals("Monday", read.noteName);
        assertEquals("A sunny day, it's warm", read.noteContent);
        assertEquals(2, read.folderId);
        assertEquals(",4,", read.tagIds);
        assertEquals(3, read.mood);
        assertEquals(1700000000000L, read.noteDate);
        assertEquals(1700000100000L, read.noteModifyDate);
    }

    @Test
    public void notesAreListedByFolderStatusAndKeyword() {
        Note first = saveNote("Apples", "picked today", 2);
        saveNote("Pears", "it's autumn", 3);
        saveNote("Plums", "nothing else", 3);

        assertEquals(List.of("Apples"), titles(db.queryNotes(2, "", "noteName asc", 0)));
        // Folder 1 returns the notes from folders 2 and 3 alike, so it behaves as the all-notes
        // listing rather than as a filter.
        assertEquals(3, db.queryNotes(1, "", "noteName asc", 0).size());
        // Folder 0 with a keyword searches every folder. The apostrophe in "it's" must reach the
        // query intact, and "picked" occurs only in note content, not in a title.
        assertEquals(List.of("Pears"), titles(db.queryNotes(0, "it's", null, 0)));
        assertEquals(List.of("Apples"), titles(db.queryNotes(0, "picked", null, 0)));

        // Status 1 takes Apples out of the status-0 lists, so the descending name sort returns
        // just Plums then Pears, and the status-0 count drops from 3 to 2.
        db.setNoteStatus(first.noteId, 1);
        assertEquals(List.of("Apples"), titles(db.queryNotes(0, "", null, 1)));
        assertEquals(List.of("Plums", "Pears"), titles(db.queryNotes(0, "", "noteName desc", 0)));
        assertEquals(2, db.getNoteCount(0));

        db.setNoteStatus(first.noteId, 0);
        assertEquals(0, db.queryNotes(0, "", null, 1).size());
        assertEquals(3, db.getNoteCount(0));
    }

    @Test
    public void tagIsAddedToAndRemovedFromNote() {
        Tag tag = new Tag();
        tag.tagName = "travel";
        assertTrue(db.saveEntity(tag));
        Note note = saveNote("Trip", "by train", 2);

        db.addTagToNote(note.noteId, tag.tagId);
        // The second add is a duplicate and is ignored, so the tag list keeps a single entry in
        // the ",id," form, for example ",7," for tag 7.
        db.addTagToNote(note.noteId, tag.tagId);
        assertEquals("," + tag.tagId + ",", db.getNoteTagIds(note.noteId));
        assertEquals("travel", db.getTagsByIds(db.getNoteTagIds(note.noteId)).get(0).tagName);
        assertEquals(1, db.queryNotesByTag(tag.tagId).size());

        db.removeTagFromNote(note.noteId, tag.tagId);
        // Removing the only tag leaves a lone comma rather than an empty string.
        assertEquals(",", db.getNoteTagIds(note.noteId));
        assertEquals(0, db.queryNotesByTag(tag.tagId).size());
    }

    @Test
    public void systemParamIsUpserted() {
        // An unknown key reads as an empty string.
        assertEquals("", db.getSystemParam("KEY_MODIFY_DATE"));
        db.saveSystemParam("KEY_MODIFY_DATE", "1");
        db.saveSystemParam("KEY_MODIFY_DATE", "2");
        assertEquals("2", db.getSystemParam("KEY_MODIFY_DATE"));
        // The second save replaced the first value instead of adding a row, so the table holds
        // exactly one row.
        assertEquals(1, db.queryList("select * from td_system_param", SystemParamModel.class).size());
    }
}
