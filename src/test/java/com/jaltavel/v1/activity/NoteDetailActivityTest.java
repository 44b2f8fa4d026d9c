package com.jaltavel.v1.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.jaltavel.v1.data.NoteDatabase;
import com.jaltavel.v1.vo.Note;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class NoteDetailActivityTest {

    private Intent startIntent(long noteId, long folderId) {
        Activity main = Robolectric.buildActivity(Activity.class).setup().get();
        NoteDetailActivity.start(main, noteId, folderId);
        return shadowOf(main).getNextStartedActivity();
    }

    private EditText firstTextBlock(NoteDetailActivity activity) {
        LinearLayout container = activity.binding.container;
        for (int i = 0; i < container.getChildCount(); i++) {
            View block = container.getChildAt(i);
            if ("type_edittext".equals(block.getTag())) {
                return block.findViewWithTag("arEditText");
            }
        }
        throw new AssertionError("no text block");
    }

    private Note writeNote(String title, String text) {
        ActivityController<NoteDetailActivity> controller =
                Robolectric.buildActivity(NoteDetailActivity.class, startIntent(0, 1)).setup();
        NoteDetailActivity activity = controller.get();
        activity.binding.titleEdit.setText(title);
        firstTextBlock(activity).setText(text);
        activity.binding.imgBack.performClick();
        assertTrue(activity.isFinishing());
        controller.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idle();
        List<Note> notes = NoteDatabase.getInstance().queryNotes(1, "", null, 0);
        assertEquals(1, notes.size());
        return notes.get(0);
    }

    @Test
    public void newNoteIsSavedOnBack() {
        Note note = writeNote("Monday", "A sunny day");
        Note saved = NoteDatabase.getInstance().getNoteById(note.noteId);
        assertEquals("Monday", saved.noteName);
        assertEquals("A sunny day", saved.getNoteText().trim());
        assertEquals(1, saved.folderId);
    }

    @Test
    public void savedNoteOpensWithTitleAndText() {
        Note note = writeNote("Tuesday", "Rain all day");
        NoteDetailActivity activity = Robolectric.buildActivity(NoteDetailActivity.class,
                startIntent(note.noteId, note.folderId)).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Tuesday", activity.binding.titleEdit.getText().toString());
        assertEquals("Rain all day", firstTextBlock(activity).getText().toString());
        View screen = activity.getWindow().getDecorView();
        screen.measure(View.MeasureSpec.makeMeasureSpec(540, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(960, View.MeasureSpec.EXACTLY));
        screen.layout(0, 0, 540, 960);
        assertTrue(firstTextBlock(activity).getHeight() > 0);
        int[] at = new int[2];
        activity.binding.floatEditButton.getLocationInWindow(at);
        assertTrue(activity.binding.floatEditButton.isShown() && at[1] + activity.binding.floatEditButton.getHeight() <= 960);
        activity.binding.floatEditButton.performClick();
        assertTrue(activity.editMode);
    }

    @Test
    public void emptyNewNoteIsNotSaved() {
        ActivityController<NoteDetailActivity> controller =
                Robolectric.buildActivity(NoteDetailActivity.class, startIntent(0, 1)).setup();
        controller.get().binding.imgBack.performClick();
        controller.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, NoteDatabase.getInstance().queryNotes(1, "", null, 0).size());
    }
}
