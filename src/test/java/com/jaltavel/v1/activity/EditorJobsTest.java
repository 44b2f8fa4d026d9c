/*
 * Exercises the note editor end to end under Robolectric. Each test opens a new note and works the
 * toolbar, dialogs, popups or child activities as a user would. It then saves by leaving the
 * screen and checks the note read back from the database. The static helpers here find blocks in
 * the editor's container by their view tag, save and reload the single note in folder 1, and pick
 * a block out of the saved JSON array by its type; the format and media test classes reuse them.
 * Child screens such as the importer and the doodle board are either built for real or skipped by
 * handing their result intent straight to the editor.
 */
package com.jaltavel.v1.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static com.jaltavel.v1.JobTestSupport.idle;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Looper;
import android.os.SystemClock;
import android.text.style.StyleSpan;
import android.text.style.UnderlineSpan;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.chinalwb.are.AREditText;
import com.jaltavel.v1.data.NoteDatabase;
import com.jaltavel.v1.utility.AppState;
import com.jaltavel.v1.utility.StoragePaths;
import com.jaltavel.v1.vo.BackgroundImageModel;
import com.jaltavel.v1.vo.ImageItem;
import com.jaltavel.v1.vo.Note;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import diary.journal.mood.tracker.secretdiary.diarywithlock.R;

@RunWith(RobolectricTestRunner.class)
public class EditorJobsTest {

    /**
     * Holds the latest opened editor; saveAndClose drives its lifecycle to the end.
     */
    private ActivityController<NoteDetailActivity> controller;

    /**
     * An id of 0 opens a new note, and the 1 becomes the saved note's folderId, as the rich text
     * test asserts.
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
     * Scans only the direct children of the container, so a text field nested deeper inside
     * another block is not found; fails the test when no text block exists.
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
     * Walks the whole view tree and collects every visible EditText whose hint is the note-content
     * hint, appending to the given list and returning that same list.
     */
    static List<View> shownLines(View view, List<View> lines) {
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                shownLines(((ViewGroup) view).getChildAt(i), lines);
            }
        } else if (view instanceof EditText && view.isShown()
                && view.getContext().getString(R.string.hint_note_content).equals(((EditText) view).getHint())) {
            lines.add(view);
        }
        return lines;
    }

    /**
     * Returns the first direct child of the container tagged with the given block type, such as
     * type_upcoming or type_record, or fails the test.
     */
    static View block(NoteDetailActivity activity, String type) {
        LinearLayout container = activity.binding.container;
        for (int i = 0; i < container.getChildCount(); i++) {
            if (type.equals(container.getChildAt(i).getTag())) {
                return container.getChildAt(i);
            }
        }
        throw new AssertionError("no block " + type);
    }

    /**
     * Saves the way a user does: the back button is pressed, then the lifecycle runs through
     * pause, stop and destroy before waiting. Exactly one note must then exist in folder 1, so
     * callers must have created exactly one; it is loaded again by id, and that copy is returned.
     */
    static Note saveAndClose(ActivityController<NoteDetailActivity> controller) {
        controller.get().binding.imgBack.performClick();
        controller.pause().stop().destroy();
        idle();
        List<Note> notes = NoteDatabase.getInstance().queryNotes(1, "", null, 0);
        assertEquals(1, notes.size());
        return NoteDatabase.getInstance().getNoteById(notes.get(0).noteId);
    }

    /**
     * noteContent is a JSON array of block objects, each with a type; the first match is returned,
     * and a miss fails with the raw content shown.
     */
    static JSONObject savedBlock(Note note, String type) throws Exception {
        JSONArray blocks = new JSONArray(note.noteContent);
        for (int i = 0; i < blocks.length(); i++) {
            if (type.equals(blocks.getJSONObject(i).getString("type"))) {
                return blocks.getJSONObject(i);
            }
        }
        throw new AssertionError("no saved block " + type + " in " + note.noteContent);
    }

    @Test
    public void richTextIsSavedWithItsStylesAndUndoRedoWorks() {
        NoteDetailActivity activity = open(0);
        AREditText editor = textBlock(activity);
        // A new note shows exactly one content line, the text block's editor.
        assertEquals(List.of(editor), shownLines(activity.getWindow().getDecorView(), new ArrayList<>()));
        editor.requestFocus();
        editor.setText("Bold words");
        editor.append(" here");
        // Undo removes only the appended " here" and redo restores it, so setText and append must
        // be recorded as separate steps.
        activity.binding.undoImage.performClick();
        assertEquals("Bold words", editor.getText().toString());
        activity.binding.redoImage.performClick();
        assertEquals("Bold words here", editor.getText().toString());
        // Bold covers 0 to 4, the word Bold, and underline covers 5 to 10, the word words; the
        // reopened spans are checked at these offsets.
        editor.setSelection(0, 4);
        activity.binding.boldImage.performClick();
        editor.setSelection(5, 10);
        activity.binding.underlineImage.performClick();
        activity.binding.titleEdit.setText("Monday");
        Note note = saveAndClose(controller);
        assertTrue(activity.isFinishing());
        assertEquals("Monday", note.noteName);
        // Compared after trimming, so trailing whitespace in the stored text does not matter.
        assertEquals("Bold words here", note.getNoteText().trim());
        assertEquals(1, note.folderId);

        NoteDetailActivity again = open(note.noteId);
        assertEquals("Monday", again.binding.titleEdit.getText().toString());
        AREditText reopened = textBlock(again);
        assertEquals("Bold words here", reopened.getText().toString());
        // Lays the screen out at 540 by 960 pixels so sizes and positions exist. The editor must
        // then have height, and the floating edit button must be shown with its bottom at or above
        // 960.
        View screen = again.getWindow().getDecorView();
        screen.measure(View.MeasureSpec.makeMeasureSpec(540, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(960, View.MeasureSpec.EXACTLY));
        screen.layout(0, 0, 540, 960);
        assertTrue(reopened.getHeight() > 0);
        int[] at = new int[2];
        again.binding.floatEditButton.getLocationInWindow(at);
        assertTrue(again.binding.floatEditButton.isShown() && at[1] + again.binding.floatEditButton.getHeight() <= 960);
        // Exactly one bold span must come back, spanning 0 to 4, along with one underline span
        // starting at 5.
        StyleSpan[] bold = reopened.getText().getSpans(0, reopened.length(), StyleSpan.class);
        assertEquals(1, bold.length);
        assertEquals(Typeface.BOLD, bold[0].getStyle());
        assertEquals(0, reopened.getText().getSpanStart(bold[0]));
        assertEquals(4, reopened.getText().getSpanEnd(bold[0]));
        UnderlineSpan[] underline = reopened.getText().getSpans(0, reopened.length(), UnderlineSpan.class);
        assertEquals(1, underline.length);
        assertEquals(5, reopened.getText().getSpanStart(underline[0]));
        // Pressing the floating button puts the reopened screen into edit mode.
        again.binding.floatEditButton.performClick();
        assertTrue(again.editMode);
    }

    @Test
    public void emptyNewNoteIsNotSaved() {
        // Leaving an untouched new note must write nothing to folder 1.
        open(0).binding.imgBack.performClick();
        controller.pause().stop().destroy();
        idle();
        assertEquals(0, NoteDatabase.getInstance().queryNotes(1, "", null, 0).size());
    }

    @Test
    public void checklistItemsAreSavedWithTheirCheck() throws Exception {
        NoteDetailActivity activity = open(0);
        // The checklist block is inserted from the toolbar while the text block has focus.
        textBlock(activity).requestFocus();
        activity.binding.toolbar.imgEvent.performClick();
        idle();
        View todo = block(activity, "type_upcoming");
        RecyclerView list = todo.findViewWithTag("recycleView");
        ((AREditText) list.getChildAt(0).findViewById(R.id.et_content)).setText("Milk");
        // Filling row 0 and pressing add creates row 1, which then gets Bread; tapping the check
        // of row 0 marks Milk.
        todo.findViewWithTag("view_new_insert").findViewById(R.id.ll_add).performClick();
        idle();
        ((AREditText) list.getChildAt(1).findViewById(R.id.et_content)).setText("Bread");
        list.getChildAt(0).findViewById(R.id.img_checked).performClick();
        idle();

        JSONArray items = savedBlock(saveAndClose(controller), "type_upcoming").getJSONArray("content");
        assertEquals(2, items.length());
        assertEquals("Milk", items.getJSONObject(0).getString("content"));
        assertTrue(items.getJSONObject(0).getBoolean("checked"));
        assertEquals("Bread", items.getJSONObject(1).getString("content"));
        // optBoolean accepts both a missing checked key and false for the unchecked row.
        assertFalse(items.getJSONObject(1).optBoolean("checked"));
    }

    @Test
    public void pickedMoodIsSaved() {
        NoteDetailActivity activity = open(0);
        textBlock(activity).setText("Good day");
        // The mood picker is a popup window. The third mood's tag holds its id as text, parsed
        // into the long the saved note must carry once OK is tapped.
        activity.imgMood.performClick();
        View popup = shadowOf(activity.getApplication()).getLatestPopupWindow().getContentView();
        ViewGroup moods = popup.findViewById(R.id.ll_mood_container);
        moods.getChildAt(2).performClick();
        long picked = Long.parseLong(String.valueOf(moods.getChildAt(2).getTag()));
        popup.findViewById(R.id.tv_ok).performClick();
        assertEquals(picked, saveAndClose(controller).mood);
    }

    @Test
    public void pickedPresetBackgroundIsSaved() {
        NoteDetailActivity activity = open(0);
        textBlock(activity).setText("Blue sky");
        activity.binding.toolbar.imgPalette.performClick();
        idle();
        // The picker is found by its fragment tag; moving the pager to page 1 makes that page's
        // fragment exist before the grids are searched.
        DialogFragment picker = (DialogFragment) activity.getSupportFragmentManager()
                .findFragmentByTag("POPUP_BACKGROUND_IMAGE");
        androidx.viewpager.widget.ViewPager pager = picker.getDialog().findViewById(R.id.vp_pager);
        pager.setCurrentItem(1);
        idle();
        // Each page fragment carries its group in the backgroundImage argument; only the page for
        // the group named hot gets a click on grid cell 5, which must save as
        // background/hot/bg_01.png.
        for (Fragment page : picker.getChildFragmentManager().getFragments()) {
            BackgroundImageModel group = (BackgroundImageModel) page.getArguments().getSerializable("backgroundImage");
            if ("hot".equals(group.name)) {
                GridView grid = page.getView().findViewById(R.id.gv_data);
                grid.performItemClick(null, 5, 0);
            }
        }
        picker.getDialog().findViewById(R.id.img_ok).performClick();
        assertEquals("background/hot/bg_01.png", saveAndClose(controller).background);
    }

    @Test
    public void voiceRecordingIsSavedAsAnAudioBlock() throws Exception {
        NoteDetailActivity activity = open(0);
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        textBlock(activity).setText("Voice memo");
        // Start then finish in the recorder popup should add a type_record block whose path lies
        // in the record directory and ends in .m4a.
        activity.binding.toolbar.imgRecord.performClick();
        View popup = shadowOf(activity.getApplication()).getLatestPopupWindow().getContentView();
        popup.findViewById(R.id.ll_start).performClick();
        popup.findViewById(R.id.ll_finish).performClick();
        idle();
        String path = savedBlock(saveAndClose(controller), "type_record").getJSONObject("content").getString("path");
        assertTrue(path, path.startsWith(StoragePaths.getRecordDir()) && path.endsWith(".m4a"));
    }

    @Test
    public void imageChosenInImportIsSavedAsAnImageBlock() throws Exception {
        NoteDetailActivity activity = open(0);
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES,
                Manifest.permission.READ_MEDIA_VIDEO, Manifest.permission.CAMERA);
        textBlock(activity).setText("Holiday photo");
        activity.binding.toolbar.imgImage.performClick();
        // The image button must launch ImportActivity. Instead of running it, its result is faked
        // with a list holding one real PNG under the arrayImages extra, and the saved block must
        // keep that exact path.
        Intent pick = shadowOf(activity).getNextStartedActivity();
        assertEquals(ImportActivity.class.getName(), pick.getComponent().getClassName());
        ImageItem image = new ImageItem();
        image.imagePath = writePng(new File(activity.getCacheDir(), "photo.png"));
        ArrayList<ImageItem> chosen = new ArrayList<>();
        chosen.add(image);
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, new Intent().putExtra("arrayImages", chosen));
        idle();
        assertEquals(image.imagePath, savedBlock(saveAndClose(controller), "type_image").getString("content"));
    }

    @Test
    public void doodleIsSavedAsAnImageBlock() throws Exception {
        NoteDetailActivity activity = open(0);
        textBlock(activity).setText("A sketch");
        activity.binding.toolbar.imgDoodle.performClick();
        Intent draw = shadowOf(activity).getNextStartedActivity();
        // The doodle screen is built for real from the launched intent, and the main looper is
        // advanced 300 ms before a three-point stroke is drawn on its board.
        DoodleActivity doodle = Robolectric.buildActivity(DoodleActivity.class, draw).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        View board = doodle.doodleView;
        long t = SystemClock.uptimeMillis();
        board.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 20, 20, 0));
        board.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, 80, 90, 0));
        board.dispatchTouchEvent(MotionEvent.obtain(t, t + 40, MotionEvent.ACTION_UP, 120, 140, 0));
        // Saving finishes the doodle screen with a result whose key_image_path names a non-empty
        // file; that result is handed back to the editor, and its path must be the saved image
        // content.
        doodle.findViewById(R.id.img_save).performClick();
        idle();
        assertTrue(doodle.isFinishing());
        Intent result = shadowOf(doodle).getResultIntent();
        String path = result.getStringExtra("key_image_path");
        assertTrue(new File(path).length() > 0);
        shadowOf(activity).receiveResult(draw, Activity.RESULT_OK, result);
        idle();
        assertEquals(path, savedBlock(saveAndClose(controller), "type_image").getString("content"));
    }

    @Test
    public void shareAsTextSendsTheTextAndPdfNeedsVip() {
        // The premium flag is static, so it is set here for this test.
        AppState.isPremium = false;
        NoteDetailActivity activity = open(0);
        textBlock(activity).setText("Shared words");
        activity.binding.shareImage.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.ll_share_to_text).performClick();
        Intent send = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, send.getAction());
        // Sharing as text sends the note text followed by a newline.
        assertEquals("Shared words\n", send.getStringExtra(Intent.EXTRA_TEXT));
        activity.binding.shareImage.performClick();
        // Without premium, the PDF choice starts VipActivity.
        ShadowDialog.getLatestDialog().findViewById(R.id.ll_share_to_pdf).performClick();
        assertEquals(VipActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void reminderTimeIsSavedWithTheNote() {
        NoteDetailActivity activity = open(0);
        textBlock(activity).setText("Call mum");
        activity.binding.editTimeImage.performClick();
        // Confirming the time dialog as shown must store a reminder in whole minutes (a multiple
        // of 60000 ms) within 120000 ms, two minutes, of now.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_ok).performClick();
        long remind = saveAndClose(controller).remindTime;
        assertEquals(0, remind % 60000);
        assertTrue(Math.abs(System.currentTimeMillis() - remind) < 120000);
    }

    /**
     * Writes an 8 by 8 solid blue PNG to the file and returns its absolute path; the quality of
     * 100 has no effect on lossless PNG.
     */
    private static String writePng(File file) throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.BLUE);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file.getAbsolutePath();
    }
}
