/*
 * Drives the note editor under Robolectric to check that text formatting and checklist layout
 * survive a save and a reopen. Each test opens a new note and applies formatting through the
 * toolbar buttons a user would press. It then saves through the shared saveAndClose helper and
 * reads either the saved JSON style string or the spans rebuilt in a freshly opened editor. The
 * controller field holds the most recently opened screen, so saveAndClose must run before open is
 * called again for the reopened note.
 */
package com.jaltavel.v1.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static com.jaltavel.v1.JobTestSupport.idle;
import static com.jaltavel.v1.activity.EditorJobsTest.saveAndClose;

import android.app.Activity;
import android.graphics.Color;
import android.os.SystemClock;
import android.text.Editable;
import android.text.Layout;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.AlignmentSpan;
import android.text.style.BulletSpan;
import android.text.style.ForegroundColorSpan;
import android.view.MotionEvent;
import android.view.View;
import android.widget.GridView;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.chinalwb.are.AREditText;
import com.chinalwb.are.spans.ListNumberSpan;
import com.jaltavel.v1.data.NoteDatabase;
import com.jaltavel.v1.view.custom.UpcomingTouchCallback;

import org.json.JSONArray;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;

import diary.journal.mood.tracker.secretdiary.diarywithlock.R;

@RunWith(RobolectricTestRunner.class)
public class EditorFormatJobsTest {

    /**
     * Set by open and read by saveAndClose; reopening a note replaces it.
     */
    private ActivityController<NoteDetailActivity> controller;

    @Before
    public void setUp() {
        // The static flag outlives a single test in the same JVM, so it is reset before each one
        // to keep the checklist test independent of run order.
        UpcomingTouchCallback.expanded = false;
    }

    /**
     * Starts the editor the way the app does: a throwaway host activity calls
     * NoteDetailActivity.start, and the intent it launched is handed to a real controller. An id
     * of 0 gives a new note, and the 1 matches the folder later passed to queryNotes.
     */
    private NoteDetailActivity open(long noteId) {
        Activity main = Robolectric.buildActivity(Activity.class).setup().get();
        NoteDetailActivity.start(main, noteId, 1);
        controller = Robolectric.buildActivity(NoteDetailActivity.class,
                shadowOf(main).getNextStartedActivity()).setup();
        idle();
        return controller.get();
    }

    /**
     * Returns the rich text field inside the note's first block tagged type_edittext.
     */
    private static AREditText textBlock(NoteDetailActivity activity) {
        return (AREditText) EditorJobsTest.block(activity, "type_edittext").findViewWithTag("arEditText");
    }

    /**
     * Requires exactly one span of the type over the character at offset, so a lost span and a
     * doubled one both fail with a message naming the type and offset.
     */
    private static <T> T spanAt(Editable text, int offset, Class<T> type) {
        T[] spans = text.getSpans(offset, offset + 1, type);
        assertEquals(type.getSimpleName() + " at " + offset, 1, spans.length);
        return spans[0];
    }

    /**
     * Sends a horizontal drag as three events 20 ms apart; with dx 200 the finger goes from x 10
     * through 110 to 210 while y stays at 10.
     */
    private static void swipe(View view, float dx) {
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 10, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, 10 + dx / 2, 10, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 40, MotionEvent.ACTION_UP, 10 + dx, 10, 0));
    }

    /**
     * ItemTouchHelper registers itself as an item decoration, so the first decoration is taken as
     * the helper, and its private mCallback is read by reflection to drive a drag without real
     * long-press gestures.
     */
    private static ItemTouchHelper.Callback dragCallback(RecyclerView list) throws Exception {
        Field callback = ItemTouchHelper.class.getDeclaredField("mCallback");
        callback.setAccessible(true);
        return (ItemTouchHelper.Callback) callback.get(list.getItemDecorationAt(0));
    }

    @Test
    public void alignmentSizeAndColourOfASelectionAreSavedAndReopened() throws Exception {
        NoteDetailActivity activity = open(0);
        AREditText editor = textBlock(activity);
        editor.requestFocus();
        // In this text, offsets 0 to 7 hold Heading, 8 to 11 hold Red and 16 to 19 hold big.
        editor.setText("Heading\nRed and big");
        editor.setSelection(0, 7);
        activity.binding.alignImage.performClick();
        // The anchor comes after the end here, so this selects Red backwards; the colour must
        // still land on 8 to 11 only, which the check at offset 12 confirms.
        editor.setSelection(11, 8);
        activity.binding.foregroundColorImage.performClick();
        GridView colors = ShadowDialog.getLatestDialog().findViewById(R.id.gv_color);
        // Picks the fifth cell of the colour grid in the dialog the colour button opened; the
        // reopened span is expected to carry the value parsed from #F32D21.
        colors.performItemClick(null, 4, 0);
        editor.setSelection(16, 19);
        activity.binding.addImage.performClick();
        // These substring checks only show that alignment, colour and size entries were written;
        // the span checks after reopening prove where they apply.
        String style = EditorJobsTest.savedBlock(saveAndClose(controller), "type_edittext").getString("style");
        assertTrue(style, style.contains("ALIGN_CENTER") && style.contains("\"color\"") && style.contains("\"size\""));

        // The reopened note is the single one in folder 1, found again through the database rather
        // than through a kept id.
        Editable reopened = textBlock(open(NoteDatabase.getInstance().queryNotes(1, "", null, 0).get(0).noteId)).getText();
        assertEquals(Layout.Alignment.ALIGN_CENTER, spanAt(reopened, 0, AlignmentSpan.class).getAlignment());
        assertEquals(Color.parseColor("#F32D21"), spanAt(reopened, 8, ForegroundColorSpan.class).getForegroundColor());
        assertEquals(0, reopened.getSpans(12, 13, ForegroundColorSpan.class).length);
        assertEquals(19, spanAt(reopened, 16, AbsoluteSizeSpan.class).getSize());
    }

    @Test
    public void numberedAndBulletListsAreSavedAndReopened() throws Exception {
        NoteDetailActivity activity = open(0);
        AREditText editor = textBlock(activity);
        editor.requestFocus();
        // Eggs is 0 to 4, Flour 5 to 10 and To do later starts at 11, so selecting 0 to 9 touches
        // the first two lines and a caret at 12 sits in the third.
        editor.setText("Eggs\nFlour\nTo do later");
        editor.setSelection(0, 9);
        activity.binding.toolbar.imgOrder.performClick();
        editor.setSelection(12);
        activity.binding.toolbar.imgUnOrder.performClick();
        String style = EditorJobsTest.savedBlock(saveAndClose(controller), "type_edittext").getString("style");
        assertTrue(style, style.contains("\"number\"") && style.contains("\"bullet\""));

        Editable reopened = textBlock(open(NoteDatabase.getInstance().queryNotes(1, "", null, 0).get(0).noteId)).getText();
        assertEquals(1, spanAt(reopened, 0, ListNumberSpan.class).getNumber());
        assertEquals(2, spanAt(reopened, 5, ListNumberSpan.class).getNumber());
        // Numbering must stop after the second line, the bullet must sit only on the third, and
        // the numbered lines must carry no bullet.
        assertEquals(0, reopened.getSpans(11, 12, ListNumberSpan.class).length);
        spanAt(reopened, 11, BulletSpan.class);
        assertEquals(0, reopened.getSpans(0, 10, BulletSpan.class).length);
    }

    @Test
    public void checklistItemIndentAndDraggedOrderAreSaved() throws Exception {
        NoteDetailActivity activity = open(0);
        textBlock(activity).requestFocus();
        activity.binding.toolbar.imgEvent.performClick();
        idle();
        View todo = EditorJobsTest.block(activity, "type_upcoming");
        RecyclerView list = todo.findViewWithTag("recycleView");
        // The list starts with one empty row; each pass fills the last row and adds a new one,
        // leaving Milk, Bread and an empty third row.
        for (String text : new String[] {"Milk", "Bread"}) {
            ((AREditText) list.getChildAt(list.getChildCount() - 1).findViewById(R.id.et_content)).setText(text);
            todo.findViewWithTag("view_new_insert").findViewById(R.id.ll_add).performClick();
            idle();
        }
        ((AREditText) list.getChildAt(2).findViewById(R.id.et_content)).setText("Butter");
        // The saved indent of 1 for Butter is checked against this 200 px swipe on the third row.
        swipe(list.getChildAt(2).findViewById(R.id.ll_container), 200);

        // The sort button switches the list into drag mode, which is asserted through the
        // callback's long-press setting and movement flags.
        todo.findViewWithTag("view_new_insert").findViewById(R.id.ll_sort_upcoming).performClick();
        idle();
        ItemTouchHelper.Callback drag = dragCallback(list);
        RecyclerView.ViewHolder butter = list.findViewHolderForAdapterPosition(2);
        assertTrue(drag.isLongPressDragEnabled() && drag.getMovementFlags(list, butter) != 0);
        // Each onMove shifts Butter up one place, from position 2 to 1 and then to 0, and
        // clearView ends the drag, giving the order Butter, Milk, Bread.
        drag.onMove(list, butter, list.findViewHolderForAdapterPosition(1));
        drag.onMove(list, butter, list.findViewHolderForAdapterPosition(0));
        drag.clearView(list, butter);
        idle();

        JSONArray items = EditorJobsTest.savedBlock(saveAndClose(controller), "type_upcoming").getJSONArray("content");
        // The indent travels with the item through the move, so Butter keeps 1 and Milk keeps 0.
        assertEquals(3, items.length());
        assertEquals("Butter", items.getJSONObject(0).getString("content"));
        assertEquals(1, items.getJSONObject(0).getInt("indent"));
        assertEquals("Milk", items.getJSONObject(1).getString("content"));
        assertEquals(0, items.getJSONObject(1).getInt("indent"));
        assertEquals("Bread", items.getJSONObject(2).getString("content"));
    }
}
