/*
 * Robolectric tests drive the main note list end to end. Each test writes notes straight into
 * NoteDatabase, builds MainActivity, and waits on the paused main looper until the list fragment's
 * adapter shows that data. It then clicks views and checks shown titles, stored fields, started
 * intents, toasts or saved preferences. The shared helpers lay out RecyclerViews by hand so rows
 * get bound, find views by their text, pick rows from the latest popup window and consume started
 * intents. NoteMenuJobsTest reuses startMain and shownTitles from here to check the list after a
 * delete.
 */
package com.jaltavel.v1.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.bytsh.bytshlib.utilcode.util.SPUtils;
import com.jaltavel.v1.JobTestSupport;
import com.jaltavel.binding.MainMenuBinding;
import com.jaltavel.v1.background.HomeFragment;
import com.jaltavel.v1.data.NoteDatabase;
import com.jaltavel.v1.utility.AppState;
import com.jaltavel.v1.view.BackupRestoreView;
import com.jaltavel.v1.view.DialogHelper;
import com.jaltavel.v1.vo.Note;
import com.jaltavel.v1.vo.PrefKeys;

import diary.journal.mood.tracker.secretdiary.diarywithlock.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
public class NoteListJobsTest {

    /**
     * Static fields on AppState and HomeFragment outlive one test's activities, so a sync, premium
     * or selection flag left set by an earlier test would change what the next test sees.
     */
    @Before
    public void resetStatics() throws Exception {
        JobTestSupport.forgetFileProviderPaths();
        AppState.isSyncing = false;
        AppState.isPremium = false;
        AppState.currentNoteId = 0;
        HomeFragment.isSelectMode = false;
        HomeFragment.selectMode = false;
    }

    /**
     * Polls for up to 10 seconds of wall-clock time. Each round sleeps 50 ms of real time and then
     * advances the paused main looper by 50 ms, so background work and delayed main-thread
     * messages both get to run. If the condition still fails at the end, the test fails with
     * "timed out".
     */
    static void waitUntil(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        // Runs whatever is already queued, so a condition that is already true passes without any
        // sleep.
        shadowOf(Looper.getMainLooper()).idle();
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
        assertTrue("timed out", done.getAsBoolean());
    }

    /**
     * Writes the note directly, bypassing the editor, and fails the test at once if the insert is
     * rejected.
     */
    static Note saveNote(String title, String content, long folderId, long date) {
        Note note = new Note();
        note.noteName = title;
        note.noteContent = content;
        note.folderId = folderId;
        note.noteDate = date;
        note.noteModifyDate = date;
        note.background = "#FFFFFF,#FFFFFF";
        // Order number is the date divided by 1e8: 1700000000000 gives 17000 and 1700100000000
        // gives 17001, so a later date gets a larger number and the cast to int cannot overflow.
        note.orderNum = (int) (date / 100000000L);
        assertTrue(NoteDatabase.getInstance().saveEntity(note));
        return note;
    }

    /**
     * Builds note content holding a single edit-text block; the words are pasted into the JSON as
     * they are, so callers pass plain words without quotes or backslashes.
     */
    static String text(String words) {
        return "[{\"type\":\"type_edittext\",\"content\":\"" + words + "\"}]";
    }

    static RecyclerView list(HomeFragment fragment) {
        return fragment.getView().findViewById(R.id.rv_data);
    }

    /**
     * A RecyclerView that has never been measured binds no children. An exact 1080x6000 measure
     * and layout binds every row that fits, and the titles come back in on-screen order.
     */
    static List<String> shownTitles(HomeFragment fragment) {
        RecyclerView rv = list(fragment);
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(6000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 6000);
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < rv.getChildCount(); i++) {
            titles.add(((TextView) rv.getChildAt(i).findViewById(R.id.tv_title)).getText().toString());
        }
        return titles;
    }

    /**
     * Depth-first search that returns the first TextView whose whole text equals the given string,
     * or null when none does.
     */
    static View withText(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = withText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * Idles first so the popup opened by the preceding click exists. It then lays out the popup's
     * list so rows are bound and clicks the first row containing the label.
     */
    static void pickFromPopup(String label) {
        shadowOf(Looper.getMainLooper()).idle();
        View popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        RecyclerView rv = popup.findViewById(R.id.recyclerView);
        rv.measure(View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(3000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 800, 3000);
        for (int i = 0; i < rv.getChildCount(); i++) {
            if (withText(rv.getChildAt(i), label) != null) {
                rv.getChildAt(i).performClick();
                return;
            }
        }
        throw new AssertionError("no popup item " + label);
    }

    /**
     * getNextStartedActivity removes the intent it returns, so successive calls walk through
     * started screens in order and give null when none are left.
     */
    static String nextStarted(Activity activity) {
        Intent next = shadowOf(activity).getNextStartedActivity();
        return next == null ? null : next.getComponent().getClassName();
    }

    /**
     * Kept static so a test can pause and resume the main activity after startMain has returned
     * it.
     */
    static ActivityController<MainActivity> mainController;

    /**
     * The caller must pass the exact number of saved notes. The wait also requires the fragment
     * view to exist and at least one folder to be loaded; otherwise it times out.
     */
    static MainActivity startMain(int notes) throws InterruptedException {
        mainController = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = mainController.get();
        waitUntil(() -> main.noteListFragment.getView() != null
                && list(main.noteListFragment).getAdapter().getItemCount() == notes && main.folders.size() > 0);
        return main;
    }

    @Test
    public void mainListShowsSavedEntries() throws Exception {
        Note monday = saveNote("Monday", text("rain all day"), 2, 1700000000000L);
        saveNote("Tuesday", text("sun at last"), 3, 1700100000000L);
        MainActivity main = startMain(2);
        // Tuesday, with the later date and larger order number, is listed above Monday.
        assertEquals(List.of("Tuesday", "Monday"), shownTitles(main.noteListFragment));
        assertEquals(View.GONE, main.noteListFragment.getView().findViewById(R.id.ll_no_note).getVisibility());
        TextView words = list(main.noteListFragment).getChildAt(0).findViewById(R.id.tv_words);
        assertEquals("", words.getText().toString());

        // Pausing main before the editor opens and resuming it after the editor is destroyed
        // mirrors a real screen switch. The resume is what lets the list pick up the renamed
        // title.
        mainController.pause();
        NoteDetailActivity.start(main, monday.noteId, 2);
        ActivityController<NoteDetailActivity> editor = Robolectric.buildActivity(NoteDetailActivity.class,
                shadowOf(main).getNextStartedActivity()).setup();
        editor.get().binding.titleEdit.setText("Rainy Monday");
        editor.get().binding.imgBack.performClick();
        editor.pause().stop().destroy();
        mainController.resume();
        waitUntil(() -> shownTitles(main.noteListFragment).equals(List.of("Tuesday", "Rainy Monday")));
    }

    @Test
    public void folderPopupSwitchesCategory() throws Exception {
        saveNote("Work note", text("meeting"), 2, 1700000000000L);
        saveNote("Home note", text("dinner"), 3, 1700100000000L);
        MainActivity main = startMain(2);
        // Uses the folder name as stored, so the test does not depend on the text of the default
        // folders.
        String second = NoteDatabase.getInstance().getFolders().get(1).folderName;

        main.binding.llCategoryContainer.performClick();
        pickFromPopup(second);
        // Choosing a folder filters the list down to the single note saved in it.
        waitUntil(() -> list(main.noteListFragment).getAdapter().getItemCount() == 1);
        assertEquals(second, main.binding.tvCategoryName.getText().toString());
        assertEquals(List.of("Work note"), shownTitles(main.noteListFragment));

        main.binding.llCategoryContainer.performClick();
        // The same popup ends with an add-category row that leaves the list and opens the category
        // screen.
        pickFromPopup(main.getString(R.string.add_category));
        assertEquals(CategoryActivity.class.getName(), nextStarted(main));
    }

    @Test
    public void newEntryOpensEditorWithSelectedCalendarDate() throws Exception {
        MainActivity main = startMain(0);
        // Tab index 1 shows the calendar fragment; the idle lets it build its day views before
        // "15" is looked up.
        main.binding.tabBar.getChildAt(1).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        withText(main.calendarFragment.getView(), "15").performClick();

        main.binding.tvNewNote.performClick();
        Intent editor = shadowOf(main).getNextStartedActivity();
        assertEquals(NoteDetailActivity.class.getName(), editor.getComponent().getClassName());
        // A new note started from the calendar carries folder 1 and a creation time on the chosen
        // day of the current month.
        assertEquals(1L, editor.getLongExtra("folderId", 0));
        Calendar date = Calendar.getInstance();
        date.setTimeInMillis(editor.getLongExtra("createDate", 0));
        assertEquals(15, date.get(Calendar.DAY_OF_MONTH));
        assertEquals(Calendar.getInstance().get(Calendar.MONTH), date.get(Calendar.MONTH));
    }

    @Test
    public void selectAllAndDeleteMovesNotesToBin() throws Exception {
        Note first = saveNote("Monday", text("rain"), 2, 1700000000000L);
        Note second = saveNote("Friday", text("sun"), 3, 1700100000000L);
        MainActivity main = startMain(2);

        // Enters selection mode through the view menu listener directly, skipping the popup.
        new ViewMenuListener(main).onSelect(1, main.getString(R.string.select));
        assertEquals(View.VISIBLE, main.binding.llSelectContainer.getVisibility());
        // Selects every note; the delete that follows opens a confirmation dialog whose tv_delete
        // confirms it.
        main.binding.imgChecked.performClick();
        main.binding.imgDelete.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_delete).performClick();
        waitUntil(() -> list(main.noteListFragment).getAdapter().getItemCount() == 0);

        // Deleted notes stay in the database with status 1 rather than being removed, while the
        // list shows its empty view and the selection bar hides.
        assertEquals(1, NoteDatabase.getInstance().getNoteById(first.noteId).status);
        assertEquals(1, NoteDatabase.getInstance().getNoteById(second.noteId).status);
        assertEquals(View.VISIBLE, main.noteListFragment.getView().findViewById(R.id.ll_no_note).getVisibility());
        assertEquals(View.GONE, main.binding.llSelectContainer.getVisibility());
    }

    @Test
    public void sortChoiceIsSavedAndReordersList() throws Exception {
        Note older = saveNote("Older", text("a"), 2, 1700000000000L);
        Note newer = saveNote("Newer", text("b"), 2, 1700100000000L);
        // Explicit order values put Older ahead of Newer even though its date is earlier.
        NoteDatabase.getInstance().setNoteOrder(older.noteId, 2);
        NoteDatabase.getInstance().setNoteOrder(newer.noteId, 1);
        MainActivity main = startMain(2);
        assertEquals(List.of("Older", "Newer"), shownTitles(main.noteListFragment));

        main.binding.imgMore.performClick();
        pickFromPopup(main.getString(R.string.sort));
        Dialog sort = ShadowDialog.getLatestDialog();
        // Sort options are found by a tag equal to the sort string, which is also the value stored
        // under PrefKeys.SORT_TYPE.
        sort.findViewById(R.id.ll_sort_container).findViewWithTag("noteDate desc").performClick();
        sort.findViewById(R.id.tv_alright).performClick();
        waitUntil(() -> shownTitles(main.noteListFragment).equals(List.of("Newer", "Older")));
        assertEquals("noteDate desc", SPUtils.getInstance().getString(PrefKeys.SORT_TYPE));
        main.binding.imgMore.performClick();
        pickFromPopup(main.getString(R.string.sort));
        // Confirming the dialog again without changing anything keeps the saved choice.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_alright).performClick();
        assertEquals("noteDate desc", SPUtils.getInstance().getString(PrefKeys.SORT_TYPE));
    }

    @Test
    public void dragReordersListAndSavesOrder() throws Exception {
        saveNote("First", text("a"), 2, 1700200000000L);
        saveNote("Second", text("b"), 2, 1700100000000L);
        saveNote("Third", text("c"), 2, 1700000000000L);
        MainActivity main = startMain(3);
        RecyclerView rv = list(main.noteListFragment);
        assertEquals(List.of("First", "Second", "Third"), shownTitles(main.noteListFragment));

        // Calls the drag callback's onMove directly instead of simulating touch events.
        ItemTouchHelper.Callback drag = touchCallback(rv);
        // Moving position 0 onto 1 gives Second, First, Third. Moving position 1 onto 2 then gives
        // Second, Third, First.
        drag.onMove(rv, rv.findViewHolderForAdapterPosition(0), rv.findViewHolderForAdapterPosition(1));
        drag.onMove(rv, rv.findViewHolderForAdapterPosition(1), rv.findViewHolderForAdapterPosition(2));
        assertEquals(List.of("Second", "Third", "First"), shownTitles(main.noteListFragment));
        // The new order reaches the database asynchronously, so the stored order is polled rather
        // than read once.
        waitUntil(() -> titles(NoteDatabase.getInstance().queryNotes(0, "", null, 0)).equals(List.of("Second", "Third", "First")));
    }

    /**
     * ItemTouchHelper attaches itself as an item decoration and keeps its callback in the private
     * mCallback field, which is read by reflection. Fails if the list has no such helper.
     */
    static ItemTouchHelper.Callback touchCallback(RecyclerView rv) throws Exception {
        for (int i = 0; i < rv.getItemDecorationCount(); i++) {
            if (rv.getItemDecorationAt(i) instanceof ItemTouchHelper) {
                Field callback = ItemTouchHelper.class.getDeclaredField("mCallback");
                callback.setAccessible(true);
                return (ItemTouchHelper.Callback) callback.get(rv.getItemDecorationAt(i));
            }
        }
        throw new AssertionError("the list has no drag helper");
    }

    static List<String> titles(List<Note> notes) {
        List<String> names = new ArrayList<>();
        for (Note note : notes) {
            names.add(note.noteName);
        }
        return names;
    }

    @Test
    public void drawerItemsOpenTheirScreens() throws Exception {
        MainActivity main = startMain(0);
        main.binding.imgMenu.performClick();
        MainMenuBinding menu = main.binding.itemMenu;
        View[] items = {menu.llRemind, menu.llFavor, menu.llCategory, menu.llTag, menu.llGarbage,
                menu.llLock, menu.llSync, menu.llWidget, menu.llSet};
        List<String> opened = new ArrayList<>();
        // Each click is followed at once by consuming the started intent, so the collected class
        // names line up with the items array.
        for (View item : items) {
            item.performClick();
            opened.add(nextStarted(main));
        }
        assertEquals(List.of(RemindActivity.class.getName(), FavorActivity.class.getName(),
                CategoryActivity.class.getName(), TagActivity.class.getName(), RecycleActivity.class.getName(),
                LockActivity.class.getName(), BackupSyncActivity.class.getName(),
                HowAddWidgetActivity.class.getName(), SettingActivity.class.getName()), opened);
    }

    @Test
    public void backupOpenedFromAnotherAppIsRestored() throws Exception {
        saveNote("Kept in backup", text("old"), 2, 1700000000000L);
        MainActivity before = startMain(1);
        // Sharing a backup starts a chooser whose EXTRA_INTENT holds the share intent, and that
        // intent's EXTRA_STREAM is the backup zip's Uri.
        DialogHelper.showBackupRestoreDialog(before, false, BackupRestoreView.MODE_SHARE, "", null);
        // peekNextStartedActivity does not consume the intent, leaving it for the read on the next
        // line.
        waitUntil(() -> shadowOf(before).peekNextStartedActivity() != null);
        Intent share = shadowOf(before).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        Uri zip = share.getParcelableExtra(Intent.EXTRA_STREAM);
        // This note is saved after the backup is taken. Its absence after the restore shows the
        // backup replaces the current notes instead of merging with them.
        saveNote("Written after backup", text("new"), 2, 1700100000000L);

        Intent open = new Intent(Intent.ACTION_VIEW).setDataAndType(zip, "application/zip");
        MainActivity main = Robolectric.buildActivity(MainActivity.class, open).setup().get();
        waitUntil(() -> main.getString(R.string.restore_success).equals(ShadowToast.getTextOfLatestToast()));
        waitUntil(() -> shownTitles(main.noteListFragment).equals(List.of("Kept in backup")));
    }

    /**
     * Fires the search action as the keyboard would. It then waits until either the no-data view
     * is no longer GONE or the result label is visible, whichever outcome the keyword produces.
     */
    static SearchActivity search(String keyword) throws InterruptedException {
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class).setup().get();
        TextView input = search.findViewById(R.id.et_content);
        input.setText(keyword);
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitUntil(() -> search.findViewById(R.id.ll_no_data).getVisibility() != View.GONE
                || search.findViewById(R.id.tv_search_result).getVisibility() == View.VISIBLE);
        return search;
    }

    @Test
    public void searchFindsKeywordInTitleTextAndToDo() throws Exception {
        saveNote("Plant Sale", text("roses"), 2, 1700000000000L);
        saveNote("Monday", text("Planted the tulips"), 2, 1700100000000L);
        saveNote("Shopping", "[{\"type\":\"type_upcoming\",\"content\":[{\"content\":\"buy PLANT food\",\"checked\":false}]}]", 2, 1700200000000L);
        saveNote("Weather", text("rain"), 2, 1700300000000L);

        // Matching ignores case and covers titles, text blocks and to-do items: "plant" finds
        // Plant Sale, Planted and PLANT food, but not Weather. Results are listed newest first.
        SearchActivity found = search("plant");
        assertEquals(View.VISIBLE, found.findViewById(R.id.tv_search_result).getVisibility());
        assertEquals(List.of("Shopping", "Monday", "Plant Sale"), shownTitles(found.fragment));

        // An empty keyword returns all four notes.
        SearchActivity all = search("");
        assertEquals(4, list(all.fragment).getAdapter().getItemCount());

        SearchActivity none = search("snow");
        assertEquals(View.VISIBLE, none.findViewById(R.id.ll_no_data).getVisibility());
        assertEquals(0, list(none.fragment).getAdapter().getItemCount());
    }
}
