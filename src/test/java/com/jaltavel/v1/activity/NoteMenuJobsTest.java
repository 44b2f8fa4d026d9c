/*
 * Robolectric tests cover the note editor's actions: pin, favourite, lock, copy, find-in-note,
 * history restore, delete, note info, date change, category move and tags. Each test saves a note
 * straight into NoteDatabase and opens NoteDetailActivity through its start method from a plain
 * host activity. It triggers an action by clicking the editor's popup or by calling
 * MoreMenuListener directly, then checks the stored note, editor views, dialogs, toasts and
 * started intents. Helpers advance the paused main looper in 200 ms steps and lay out popups and
 * dialogs at a fixed size so their rows exist. Delete tests reuse startMain and shownTitles from
 * NoteListJobsTest to confirm the main list drops the note.
 */
package com.jaltavel.v1.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static com.jaltavel.v1.activity.OrganizeJobsTest.find;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Looper;
import android.text.Editable;
import android.text.style.BackgroundColorSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bytsh.bytshlib.utilcode.util.SPUtils;
import com.chinalwb.are.AREditText;
import com.jaltavel.v1.data.NoteDatabase;
import com.jaltavel.v1.utility.AppState;
import com.jaltavel.v1.vo.Folder;
import com.jaltavel.v1.vo.HistoryItem;
import com.jaltavel.v1.vo.Note;
import com.jaltavel.v1.vo.PrefKeys;
import com.jaltavel.v1.vo.Tag;

import diary.journal.mood.tracker.secretdiary.diarywithlock.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
public class NoteMenuJobsTest {

    /**
     * These static flags live beyond a single test, so a flag left set by an earlier test would
     * change menu behaviour here.
     */
    @Before
    public void resetState() {
        AppState.isSyncing = false;
        AppState.isPremium = false;
    }

    /**
     * Runs every main-looper message due within the next 200 ms of simulated time, including
     * delayed ones.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
    }

    /**
     * Checks before the first idle and polls for up to 10 seconds of wall-clock time, sleeping 50
     * ms between looper steps.
     */
    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            Thread.sleep(50);
            idle();
        }
        assertTrue(done.getAsBoolean());
    }

    /**
     * Stores one edit-text block with an empty style list in folder 2, with creation and
     * modification times both set to now.
     */
    private static Note saveNote(String title, String text) {
        Note note = new Note();
        note.noteName = title;
        note.noteContent = "[{\"type\":\"type_edittext\",\"content\":\"" + text + "\",\"style\":\"[]\"}]";
        note.folderId = 2;
        note.noteDate = note.noteModifyDate = System.currentTimeMillis();
        note.background = "#FFFFFF,#FFFFFF";
        NoteDatabase.getInstance().saveEntity(note);
        return note;
    }

    /**
     * Kept static so a test can pause, stop and destroy the editor after open has returned it.
     */
    private static ActivityController<NoteDetailActivity> editor;

    /**
     * A bare Activity serves only as the context for start, which is how the intent the editor
     * expects gets built; the idle then runs the editor's posted setup.
     */
    private static NoteDetailActivity open(long noteId) {
        Activity main = Robolectric.buildActivity(Activity.class).setup().get();
        NoteDetailActivity.start(main, noteId, 1);
        editor = Robolectric.buildActivity(NoteDetailActivity.class, shadowOf(main).getNextStartedActivity()).setup();
        idle();
        return editor.get();
    }

    /**
     * The label is found in the laid-out popup, then the walk climbs parents until it reaches the
     * direct child of the RecyclerView. That row is what gets clicked, so the label must sit
     * inside a RecyclerView row.
     */
    private static void pickFromPopup(String label) {
        View row = find(laidOut(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()), label);
        while (!(row.getParent() instanceof RecyclerView)) {
            row = (View) row.getParent();
        }
        row.performClick();
        idle();
    }

    /**
     * The listener is given the toggle labels that match the editor's current pin, favourite and
     * lock state, the same text the popup would show. Only the label changes between calls; the
     * position passed is 0 each time.
     */
    private static void choose(NoteDetailActivity activity, String label) {
        String pin = activity.getString(activity.pinned > 0 ? R.string.unpin : R.string.pin);
        String favour = activity.getString(activity.favorite ? R.string.cancel_collection : R.string.collection);
        String lock = activity.getString(activity.isLocked ? R.string.cancel_lock : R.string.lock);
        new MoreMenuListener(activity, pin, favour, lock).onSelect(0, label);
        idle();
    }

    private static String nextStarted(Activity activity) {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        return intent == null ? null : intent.getComponent().getClassName();
    }

    private static Note stored(Note note) {
        return NoteDatabase.getInstance().getNoteById(note.noteId);
    }

    /**
     * Returns the AREditText inside the first child of the editor container tagged as an edit-text
     * block.
     */
    private static AREditText textBlock(NoteDetailActivity activity) {
        LinearLayout container = activity.binding.container;
        for (int i = 0; i < container.getChildCount(); i++) {
            if ("type_edittext".equals(container.getChildAt(i).getTag())) {
                return container.getChildAt(i).findViewWithTag("arEditText");
            }
        }
        throw new AssertionError("no text block");
    }

    /**
     * The name doubles as the guid, and both dates are set to now.
     */
    private static Folder folder(String name) {
        Folder folder = new Folder();
        folder.folderName = name;
        folder.guid = name;
        folder.folderDate = folder.updateDate = System.currentTimeMillis();
        NoteDatabase.getInstance().saveEntity(folder);
        return folder;
    }

    /**
     * True if any background-colour span covering the character at the given index has exactly the
     * given colour.
     */
    private static boolean marked(Editable text, int at, String colour) {
        for (BackgroundColorSpan span : text.getSpans(at, at + 1, BackgroundColorSpan.class)) {
            if (span.getBackgroundColor() == Color.parseColor(colour)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Gives the view a fixed 540 px width and up to 1920 px of height, then lays it out at its
     * measured height so list rows are created.
     */
    private static View laidOut(View root) {
        root.measure(View.MeasureSpec.makeMeasureSpec(540, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        root.layout(0, 0, 540, root.getMeasuredHeight());
        return root;
    }
    @Test
    public void moreMenuPinsAndUnpinsNote() {
        Note note = saveNote("Trip", "packed bags");
        NoteDetailActivity activity = open(note.noteId);
        activity.binding.moreImage.performClick();
        pickFromPopup(activity.getString(R.string.pin));
        assertTrue(stored(note).pin > 0);
        activity.binding.moreImage.performClick();
        // The label now reads unpin because the pin state changed after the first pick.
        pickFromPopup(activity.getString(R.string.unpin));
        assertEquals(0, stored(note).pin);
    }

    @Test
    public void moreMenuFavouritesNote() {
        Note note = saveNote("Trip", "packed bags");
        NoteDetailActivity activity = open(note.noteId);
        choose(activity, activity.getString(R.string.collection));
        assertEquals(1, stored(note).isFavor);
        assertEquals(activity.getString(R.string.has_favor), ShadowToast.getTextOfLatestToast());
        choose(activity, activity.getString(R.string.cancel_collection));
        assertEquals(0, stored(note).isFavor);
    }

    @Test
    public void moreMenuLocksNoteOnceALockIsSet() {
        Note note = saveNote("Trip", "packed bags");
        NoteDetailActivity activity = open(note.noteId);
        // With no lock preference set, choosing lock opens LockActivity and the note stays
        // unlocked.
        choose(activity, activity.getString(R.string.lock));
        assertEquals(LockActivity.class.getName(), nextStarted(activity));
        assertEquals(0, stored(note).locked);

        // Once a lock is set, choose rebuilds its labels from isLocked, so the same action locks
        // the note and the cancel label then unlocks it.
        SPUtils.getInstance().put(PrefKeys.KEY_LOCK_SET, true);
        choose(activity, activity.getString(R.string.lock));
        assertEquals(1, stored(note).locked);
        choose(activity, activity.getString(R.string.cancel_lock));
        assertEquals(0, stored(note).locked);
    }

    @Test
    public void moreMenuCopiesNote() throws Exception {
        Note note = saveNote("Trip", "packed bags");
        NoteDetailActivity activity = open(note.noteId);
        choose(activity, activity.getString(R.string.copy_note));
        // The copy is saved asynchronously; both notes in the result keep the original title.
        waitFor(() -> NoteDatabase.getInstance().queryNotes(1, "", null, 0).size() == 2);
        List<Note> notes = NoteDatabase.getInstance().queryNotes(1, "", null, 0);
        for (Note each : notes) {
            assertEquals("Trip", each.noteName);
        }
        assertEquals(activity.getString(R.string.the_note_has_copyed), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void findInNoteHighlightsAndStepsThroughMatches() {
        // "sun" starts at indexes 0, 13 and 21 of this text.
        Note note = saveNote("Trip", "sun, sea and sun and sun");
        NoteDetailActivity activity = open(note.noteId);
        choose(activity, activity.getString(R.string.note_search));
        assertEquals(View.VISIBLE, activity.binding.searchContainer.getVisibility());
        activity.binding.searchEdit.setText("sun");
        idle();
        Editable text = textBlock(activity).getText();
        assertEquals("1/3", activity.binding.searchCountText.getText().toString());
        // The current match is marked in #C09601 and the other matches in #FFE600; the counter
        // starts at the first match.
        assertTrue(marked(text, 0, "#C09601") && marked(text, 13, "#FFE600") && marked(text, 21, "#FFE600"));
        activity.binding.searchNextImage.performClick();
        idle();
        assertEquals("2/3", activity.binding.searchCountText.getText().toString());
        assertTrue(marked(text, 13, "#C09601"));
        activity.binding.searchNextImage.performClick();
        // Two more steps go to 3/3 and then wrap to 1/3, while stepping back from the first match
        // stays at 1/3.
        activity.binding.searchNextImage.performClick();
        assertEquals("1/3", activity.binding.searchCountText.getText().toString());
        activity.binding.searchPrevImage.performClick();
        assertEquals("1/3", activity.binding.searchCountText.getText().toString());
        activity.binding.closeSearchImage.performClick();
        // Closing the search removes every highlight span from the text.
        assertFalse(marked(text, 0, "#C09601") || marked(text, 13, "#FFE600") || marked(text, 21, "#FFE600"));
    }

    @Test
    public void historyOpensReadOnlyAndRestoresACopy() throws Exception {
        Note note = saveNote("Trip", "packed bags");
        HistoryItem old = new HistoryItem();
        old.historyId = "h1";
        old.noteId = note.noteId;
        old.folderId = 2;
        old.noteName = "Trip";
        old.noteContent = note.noteContent;
        old.background = note.background;
        // The history entry is dated one day (86400000 ms) earlier.
        old.backupTime = old.noteDate = System.currentTimeMillis() - 86400000L;
        NoteDatabase.getInstance().saveEntity(old);
        NoteDetailActivity activity = open(note.noteId);
        choose(activity, activity.getString(R.string.history_note));
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.lv_data) != null);
        // The dialog's decor view is laid out so its list rows exist before the first row's
        // sl_container is clicked.
        View list = laidOut(ShadowDialog.getLatestDialog().getWindow().getDecorView());
        list.findViewById(R.id.sl_container).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        NoteDetailActivity history = Robolectric.buildActivity(NoteDetailActivity.class, intent).setup().get();
        idle();
        assertEquals("Trip", history.binding.titleEdit.getText().toString());
        assertEquals(View.VISIBLE, history.binding.restoreText.getVisibility());
        // A history entry opens read-only: the restore action is visible and the top bar is
        // hidden.
        assertEquals(View.INVISIBLE, history.binding.topBar.getVisibility());
        history.binding.restoreText.performClick();
        List<Note> notes = NoteDatabase.getInstance().queryNotes(1, "", null, 0);
        assertEquals(2, notes.size());
        // Restoring adds a second note named with a "(1)" suffix instead of overwriting the
        // original, and the query order of the two is not assumed.
        assertTrue(notes.get(0).noteName.equals("Trip(1)") || notes.get(1).noteName.equals("Trip(1)"));
    }

    @Test
    public void moreMenuDeleteMovesNoteToBin() throws Exception {
        Note note = saveNote("Trip", "packed bags");
        // Main is started first so its list holds the note before the delete.
        MainActivity main = NoteListJobsTest.startMain(1);
        NoteDetailActivity activity = open(note.noteId);
        activity.binding.moreImage.performClick();
        pickFromPopup(activity.getString(R.string.delete));
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_delete).performClick();
        assertEquals(1, stored(note).status);
        assertEquals(MainActivity.class.getName(), nextStarted(activity));
        // Deleting from the menu marks the note with status 1, starts MainActivity and finishes
        // the editor.
        assertTrue(activity.isFinishing());
        // Destroying the editor lets main resume and refresh its list.
        editor.pause().stop().destroy();
        waitFor(() -> !NoteListJobsTest.shownTitles(main.noteListFragment).contains("Trip"));
    }

    @Test
    public void deleteButtonMovesEntryToBin() throws Exception {
        Note note = saveNote("Trip", "packed bags");
        MainActivity main = NoteListJobsTest.startMain(1);
        NoteDetailActivity activity = open(note.noteId);
        // The delete button is reached by its view tag rather than through the binding.
        activity.getWindow().getDecorView().findViewWithTag("imgDelete").performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_delete).performClick();
        assertEquals(MainActivity.class.getName(), nextStarted(activity));
        editor.pause().stop().destroy();
        idle();
        assertEquals(1, stored(note).status);
        // The main activity stays open after the editor returns to it.
        assertFalse(main.isFinishing());
        waitFor(() -> !NoteListJobsTest.shownTitles(main.noteListFragment).contains("Trip"));
    }

    @Test
    public void noteInfoShowsCountsAndDates() {
        Note note = saveNote("Trip", "packed two bags");
        NoteDetailActivity activity = open(note.noteId);
        activity.binding.editInfoImage.performClick();
        idle();
        View info = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        // "packed two bags" has 15 characters counting spaces and 3 words.
        assertEquals("15", ((TextView) info.findViewById(R.id.tv_char)).getText().toString());
        assertEquals("3", ((TextView) info.findViewById(R.id.tv_word)).getText().toString());
        // Creation and update dates match because the note was saved with both times equal.
        String date = new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(note.noteDate));
        assertEquals(date, ((TextView) info.findViewById(R.id.tv_create_time)).getText().toString());
        assertEquals(date, ((TextView) info.findViewById(R.id.tv_update_time)).getText().toString());
    }

    @Test
    public void entryDateIsChangedFromTheCalendar() {
        Note note = saveNote("Trip", "packed bags");
        Calendar when = Calendar.getInstance();
        // Seconds and milliseconds keep their current values; only the fields checked later
        // matter.
        when.set(2024, Calendar.MARCH, 10, 9, 30);
        NoteDatabase.getInstance().setNoteDate(note.noteId, when.getTimeInMillis());
        NoteDetailActivity activity = open(note.noteId);
        activity.getWindow().getDecorView().findViewWithTag("tvDate").performClick();
        View picker = laidOut(ShadowDialog.getLatestDialog().getWindow().getDecorView());
        // Going back one year from March 2024 shows March 2023, and day 15 is chosen there.
        picker.findViewById(R.id.img_pre_year).performClick();
        find(picker, "15").performClick();
        picker.findViewById(R.id.tv_ok).performClick();
        idle();
        when.setTimeInMillis(stored(note).noteDate);
        // The stored date takes the new year and day but keeps the original hour.
        assertEquals(List.of(2023, Calendar.MARCH, 15, 9), List.of(when.get(Calendar.YEAR), when.get(Calendar.MONTH),
                when.get(Calendar.DAY_OF_MONTH), when.get(Calendar.HOUR_OF_DAY)));
        assertEquals("15", ((TextView) activity.getWindow().getDecorView().findViewWithTag("tvDate")).getText().toString());
    }

    @Test
    public void moreMenuCategoryMovesNote() {
        folder("All");
        Note note = saveNote("Trip", "packed bags");
        note.folderId = folder("Work").folderId;
        NoteDatabase.getInstance().saveEntity(note);
        Folder home = folder("Home");
        // Main is built first so the final check can show that moving the note does not finish it.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        NoteDetailActivity activity = open(note.noteId);
        choose(activity, activity.getString(R.string.category));
        View dialog = laidOut(ShadowDialog.getLatestDialog().getWindow().getDecorView());
        ListView list = dialog.findViewById(R.id.lv_data);
        int row = list.getPositionForView(find(list, "Home"));
        // The row index is passed as both position and id.
        list.performItemClick(list.getChildAt(row), row, row);
        dialog.findViewById(R.id.tv_ok).performClick();
        // Confirming stores the new folder id and updates the category label in the editor.
        assertEquals(home.folderId, stored(note).folderId);
        assertEquals("Home", activity.binding.categoryText.getText().toString());
        idle();
        assertFalse(main.isFinishing());
    }

    @Test
    public void tagIsAddedAndRemoved() {
        Note note = saveNote("Trip", "packed bags");
        NoteDetailActivity activity = open(note.noteId);
        activity.binding.editTagImage.performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.et_category)).setText("Travel");
        dialog.findViewById(R.id.tv_ok).performClick();
        idle();
        Tag tag = NoteDatabase.getInstance().getTagByName("Travel");
        // Tag ids are stored comma-delimited with commas on both sides, so ",id," matches one tag
        // exactly and not a longer id that contains it.
        assertTrue(stored(note).tagIds.contains("," + tag.tagId + ","));
        assertEquals("Travel", ((TextView) activity.binding.tagContainer.findViewById(R.id.tv_name)).getText().toString());
        activity.binding.tagContainer.getChildAt(0).findViewById(R.id.ll_tag_container).performClick();
        // Clicking a tag chip asks for confirmation, and the positive button removes the tag.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        // String.valueOf turns a null tag list into "null", so the check also holds once the last
        // tag is gone.
        assertFalse(String.valueOf(stored(note).tagIds).contains("," + tag.tagId + ","));
        assertEquals(View.GONE, activity.binding.tagContainer.getVisibility());
    }
}
