/*
 * Drives the tag, category, favourites and recycle-bin screens through Robolectric against the
 * shared NoteDatabase singleton, and checks both the rows on screen and what the database holds
 * afterwards. Tests seed rows with note and tag, open an activity with open, and then read visible
 * text by view id through texts or waitTexts, which lay out the decor view and walk it
 * recursively. Popup menus, input dialogs and confirm dialogs are driven through the latest popup
 * or dialog Robolectric recorded, so each helper must run right after the click that shows it.
 * Each helper ends by draining the main looper so posted UI work lands before the next assertion.
 */
package com.jaltavel.v1.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.jaltavel.v1.data.NoteDatabase;
import com.jaltavel.v1.vo.Note;
import com.jaltavel.v1.vo.Tag;

import diary.journal.mood.tracker.secretdiary.diarywithlock.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class OrganizeJobsTest {
    /**
     * Shared singleton, so the rows saved by the helpers below are the same rows the activities
     * under test read.
     */
    private final NoteDatabase db = NoteDatabase.getInstance();

    /**
     * setup() creates, starts and resumes the activity, and the looper is then drained so work
     * posted during start-up has run. The method is static because OrganizeMoreJobsTest reuses it.
     */
    static <T extends Activity> T open(Class<T> type, Intent intent) {
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        idle();
        return activity;
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Measures with an exact width of 540 and a height capped at 1920, then lays out at the
     * measured height. Without a layout pass a RecyclerView has no item views, and collect would
     * find nothing in the list.
     */
    static View laidOut(View root) {
        root.measure(View.MeasureSpec.makeMeasureSpec(540, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        root.layout(0, 0, 540, root.getMeasuredHeight());
        return root;
    }

    /**
     * Depth-first walk that appends, in view-tree order, the text of each shown TextView with the
     * given id. isShown leaves out views that are hidden themselves or sit under a hidden
     * ancestor, so a list with two rows yields two strings.
     */
    static void collect(View view, int id, List<String> out) {
        if (view.getId() == id && view instanceof TextView && view.isShown()) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), id, out);
            }
        }
    }

    /**
     * Lays out the whole window again on each call, so the result reflects adapter changes made
     * since the last call.
     */
    static List<String> texts(Activity activity, int id) {
        List<String> out = new ArrayList<>();
        collect(laidOut(activity.getWindow().getDecorView()), id, out);
        return out;
    }

    /**
     * Polls for up to 5 seconds, sleeping 50 ms and then draining the looper each round, for list
     * data that the looper alone may not have produced yet. It returns the final texts even on
     * timeout, so the caller's assertEquals shows what was actually displayed.
     */
    static List<String> waitTexts(Activity activity, int id, List<String> expected) throws InterruptedException {
        long end = System.currentTimeMillis() + 5000;
        while (!texts(activity, id).equals(expected) && System.currentTimeMillis() < end) {
            Thread.sleep(50);
            idle();
        }
        return texts(activity, id);
    }

    /**
     * Finds the first TextView whose text equals the given text, then climbs the parents until
     * reaching the view whose parent is a RecyclerView. This gives the whole item view, so its
     * click handler and children such as img_more can be reached. The test fails here if no text
     * matches.
     */
    static View row(View root, String text) {
        View found = find(laidOut(root), text);
        assertNotNull("no row shows " + text, found);
        while (!(found.getParent() instanceof RecyclerView)) {
            found = (View) found.getParent();
        }
        return found;
    }

    /**
     * Returns the first match in depth-first order. Unlike collect, it ignores both visibility and
     * id, and contentEquals compares any CharSequence with the text.
     */
    static View find(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View hit = find(((ViewGroup) view).getChildAt(i), text);
                if (hit != null) {
                    return hit;
                }
            }
        }
        return null;
    }

    /**
     * Clicks the row with the given label in the latest popup window the application shadow saw,
     * so it must follow the click that opened that menu.
     */
    static void pickFromPopup(String label) {
        row(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView(), label).performClick();
        idle();
    }

    /**
     * Fills et_category in the latest dialog and presses tv_ok. An empty string exercises the
     * activity's empty-name check.
     */
    static void typeInDialog(String text) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.et_category)).setText(text);
        dialog.findViewById(R.id.tv_ok).performClick();
        idle();
    }

    /**
     * Presses tv_delete, the confirm button of the delete dialogs in these tests, on whichever
     * dialog was shown last.
     */
    static void confirm() {
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_delete).performClick();
        idle();
    }

    /**
     * Saves a note in folder 2 with one text block whose content is the title. Status 1 puts the
     * note in the bin and 0 leaves it live, and favor 1 marks it as a favourite. tagIds is a
     * comma-wrapped id list such as ",5,", the form the tag tests build from tagId.
     */
    private Note note(String title, long status, long favor, String tagIds) {
        Note note = new Note();
        note.noteName = title;
        note.noteContent = "[{\"type\":\"type_edittext\",\"content\":\"" + title + "\",\"style\":\"[]\"}]";
        note.folderId = 2;
        note.noteDate = System.currentTimeMillis();
        note.status = status;
        note.isFavor = favor;
        note.tagIds = tagIds;
        // Asserting the save here makes a failed insert fail the test at once, rather than show up
        // later as an empty list.
        assertTrue(db.saveEntity(note));
        return note;
    }

    private Tag tag(String name) {
        Tag tag = new Tag();
        tag.tagName = name;
        tag.updateDate = System.currentTimeMillis();
        assertTrue(db.saveEntity(tag));
        return tag;
    }

    /**
     * One note carries the tag's id, so the count reads (1). After Travel is added the list must
     * read Travel before Work, and the tag must also exist in the database.
     */
    @Test
    public void tagsAreListedWithCountsAndNewOnesAdded() throws Exception {
        Tag work = tag("Work");
        note("Meeting", 0, 0, "," + work.tagId + ",");
        TagActivity tags = open(TagActivity.class, null);
        assertEquals(List.of("Work"), waitTexts(tags, R.id.tv_category, List.of("Work")));
        assertEquals(List.of("(1)"), texts(tags, R.id.tv_count));

        tags.findViewById(R.id.ll_add_tag).performClick();
        // An empty name is refused with the input_tag_name toast. The next call then types a real
        // name into the latest dialog.
        typeInDialog("");
        assertEquals(tags.getString(R.string.input_tag_name), ShadowToast.getTextOfLatestToast());
        typeInDialog("Travel");
        assertEquals(List.of("Travel", "Work"), texts(tags, R.id.tv_category));
        assertNotNull(db.getTagByName("Travel"));
    }

    /**
     * Rename and delete both go through the row's img_more popup. Once the only tag is deleted,
     * the ll_no_tag empty view must be visible.
     */
    @Test
    public void tagIsRenamedAndDeletedFromItsMenu() throws Exception {
        tag("Work");
        TagActivity tags = open(TagActivity.class, null);
        waitTexts(tags, R.id.tv_category, List.of("Work"));

        row(tags.getWindow().getDecorView(), "Work").findViewById(R.id.img_more).performClick();
        pickFromPopup(tags.getString(R.string.rename));
        typeInDialog("Holiday");
        assertEquals(List.of("Holiday"), texts(tags, R.id.tv_category));
        assertEquals("Holiday", db.getAllTags().get(0).tagName);

        row(tags.getWindow().getDecorView(), "Holiday").findViewById(R.id.img_more).performClick();
        pickFromPopup(tags.getString(R.string.delete));
        confirm();
        assertEquals(List.of(), texts(tags, R.id.tv_category));
        assertTrue(db.getAllTags().isEmpty());
        assertEquals(View.VISIBLE, tags.findViewById(R.id.ll_no_tag).getVisibility());
    }

    /**
     * Only Meeting carries the tag, so the untagged Picnic checks that TagNotesActivity filters by
     * tag. The intent captured from the row click is used to build that activity, so any extras
     * the click set reach it.
     */
    @Test
    public void tagRowOpensTheTagsNotes() throws Exception {
        Tag work = tag("Work");
        note("Meeting", 0, 0, "," + work.tagId + ",");
        note("Picnic", 0, 0, "");
        TagActivity tags = open(TagActivity.class, null);
        waitTexts(tags, R.id.tv_category, List.of("Work"));

        row(tags.getWindow().getDecorView(), "Work").performClick();
        Intent next = shadowOf(tags).getNextStartedActivity();
        assertEquals(TagNotesActivity.class.getName(), next.getComponent().getClassName());
        TagNotesActivity notes = open(TagNotesActivity.class, next);
        assertEquals(List.of("Meeting"), waitTexts(notes, R.id.tv_title, List.of("Meeting")));
    }

    /**
     * insertDefaultData gives All, Personal and Work, so a new category lands at index 3 both on
     * screen and in getFolders. Deleting All must be refused with a toast and leave three folders.
     */
    @Test
    public void categoriesAreAddedRenamedAndDeletedButNotAllNotes() throws Exception {
        db.insertDefaultData();
        CategoryActivity categories = open(CategoryActivity.class, null);
        assertEquals(List.of("All", "Personal", "Work"), waitTexts(categories, R.id.tv_category, List.of("All", "Personal", "Work")));

        categories.findViewById(R.id.ll_add_category).performClick();
        typeInDialog("Books");
        assertEquals("Books", texts(categories, R.id.tv_category).get(3));

        row(categories.getWindow().getDecorView(), "Books").findViewById(R.id.img_more).performClick();
        pickFromPopup(categories.getString(R.string.rename));
        typeInDialog("Novels");
        assertEquals("Novels", db.getFolders().get(3).folderName);

        row(categories.getWindow().getDecorView(), "Novels").findViewById(R.id.img_more).performClick();
        pickFromPopup(categories.getString(R.string.delete));
        confirm();
        assertEquals(3, texts(categories, R.id.tv_category).size());
        assertEquals(3, db.getFolders().size());

        row(categories.getWindow().getDecorView(), "All").findViewById(R.id.img_more).performClick();
        pickFromPopup(categories.getString(R.string.delete));
        assertEquals(categories.getString(R.string.this_category_cant_be_delete), ShadowToast.getTextOfLatestToast());
        assertEquals(3, db.getFolders().size());
    }

    /**
     * Loved has isFavor 1 and Plain has 0, so only Loved may appear.
     */
    @Test
    public void favouritesListOnlyFavouriteNotes() throws Exception {
        note("Loved", 0, 1, "");
        note("Plain", 0, 0, "");
        FavorActivity favourites = open(FavorActivity.class, null);
        assertEquals(List.of("Loved"), waitTexts(favourites, R.id.tv_title, List.of("Loved")));
    }

    /**
     * The bin must list only the two notes with status 1. Recover sets Kept back to status 0, and
     * delete then removes Gone from the database, which leaves the bin list empty.
     */
    @Test
    public void binnedNotesAreRecoveredOrDeletedForever() throws Exception {
        Note kept = note("Kept", 1, 0, "");
        Note gone = note("Gone", 1, 0, "");
        note("Live", 0, 0, "");
        RecycleActivity bin = open(RecycleActivity.class, null);
        assertEquals(2, waitTexts(bin, R.id.tv_title, List.of("Gone", "Kept")).size());

        // The popup opens on a long press of ll_container, not on the row itself; performLongClick
        // returns true only if a handler consumed it.
        assertTrue(row(bin.getWindow().getDecorView(), "Kept").findViewById(R.id.ll_container).performLongClick());
        pickFromPopup(bin.getString(R.string.recover));
        assertEquals(bin.getString(R.string.has_recover), ShadowToast.getTextOfLatestToast());
        assertEquals(0, db.getNoteById(kept.noteId).status);

        row(bin.getWindow().getDecorView(), "Gone").findViewById(R.id.ll_container).performLongClick();
        pickFromPopup(bin.getString(R.string.delete));
        confirm();
        assertNull(db.getNoteById(gone.noteId));
        assertEquals(List.of(), texts(bin, R.id.tv_title));
    }

    @Test
    public void binIsEmptiedAfterConfirm() throws Exception {
        note("Old", 1, 0, "");
        note("Older", 1, 0, "");
        RecycleActivity bin = open(RecycleActivity.class, null);
        bin.findViewById(R.id.btn_common_right).performClick();
        confirm();
        assertTrue(db.queryNotes(0, "", null, 1).isEmpty());
        assertEquals(List.of(), texts(bin, R.id.tv_title));
        assertEquals(View.VISIBLE, bin.findViewById(R.id.ll_no_data).getVisibility());
    }
}
