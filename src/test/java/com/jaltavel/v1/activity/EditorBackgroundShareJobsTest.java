/*
 * Drives NoteDetailActivity end to end under Robolectric. It picks backgrounds from the picker
 * dialog, the image import and the background list; sets a weekly reminder against a faked
 * calendar provider; and shares a note as a JPEG and a PDF. Notes and folders are written straight
 * into NoteDatabase, and each result is checked by re-reading the database, the fake content
 * resolver or the shared files. Helpers open the editor through its real start intent and close it
 * through the back button, the step the saved-state assertions rely on.
 */
package com.jaltavel.v1.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static com.jaltavel.v1.JobTestSupport.idle;
import static com.jaltavel.v1.JobTestSupport.waitFor;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.ContentValues;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Environment;
import android.provider.CalendarContract;
import android.widget.EditText;
import android.widget.GridView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.jaltavel.v1.JobTestSupport;
import com.jaltavel.v1.data.NoteDatabase;
import com.jaltavel.v1.utility.AppState;
import com.jaltavel.v1.utility.StoragePaths;
import com.jaltavel.v1.vo.BackgroundImageModel;
import com.jaltavel.v1.vo.Folder;
import com.jaltavel.v1.vo.ImageItem;
import com.jaltavel.v1.vo.Note;
import com.jaltavel.v1.vo.PrefKeys;

import org.json.JSONArray;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboCursor;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import diary.journal.mood.tracker.secretdiary.diarywithlock.R;

@RunWith(RobolectricTestRunner.class)
public class EditorBackgroundShareJobsTest {

    /**
     * The asset paths the "hot" group offers at grid positions 5 and 6, which the first test
     * picks.
     */
    private static final String BG_01 = "background/hot/bg_01.png";
    private static final String BG_02 = "background/hot/bg_02.png";

    private final NoteDatabase db = NoteDatabase.getInstance();
    private ActivityController<NoteDetailActivity> controller;

    /**
     * AppState flags are static and survive across tests in one JVM, so they are reset here.
     * FileProvider's cached roots are dropped because storage directories can change between
     * tests.
     */
    @Before
    public void setUp() throws Exception {
        AppState.isSyncing = false;
        AppState.isPremium = false;
        JobTestSupport.forgetFileProviderPaths();
    }

    @After
    public void tearDown() {
        AppState.isPremium = false;
    }

    private NoteDetailActivity open(Intent intent) {
        controller = Robolectric.buildActivity(NoteDetailActivity.class, intent).setup();
        idle();
        return controller.get();
    }

    /**
     * Starts the editor the way the app does, via NoteDetailActivity.start from a bare host
     * activity. It then launches the intent that start produced, so the real extras are exercised.
     */
    private NoteDetailActivity open(long noteId, long folderId) {
        Activity main = Robolectric.buildActivity(Activity.class).setup().get();
        NoteDetailActivity.start(main, noteId, folderId);
        return open(shadowOf(main).getNextStartedActivity());
    }

    /**
     * Clicks back before tearing down the lifecycle. The tests read the note from the database
     * afterwards, so they depend on this order.
     */
    private void close(NoteDetailActivity activity) {
        activity.binding.imgBack.performClick();
        controller.pause().stop().destroy();
        idle();
    }

    /**
     * Fills the first text block, found through EditorJobsTest.block, via its view tagged
     * "arEditText".
     */
    private static void type(NoteDetailActivity activity, String text) {
        ((EditText) EditorJobsTest.block(activity, "type_edittext").findViewWithTag("arEditText")).setText(text);
    }

    /**
     * Saves a folder whose guid equals its name, with creation and update times set to now, and
     * asserts the save succeeded.
     */
    private Folder folder(String name) {
        Folder folder = new Folder();
        folder.folderName = name;
        folder.guid = name;
        folder.folderDate = folder.updateDate = System.currentTimeMillis();
        assertTrue(db.saveEntity(folder));
        return folder;
    }

    /**
     * Saves a note with one text block holding the title and a white two-colour background. The
     * background gives a known starting value that tests check stays unchanged.
     */
    private Note note(String title, long folderId) {
        Note note = new Note();
        note.noteName = title;
        note.noteContent = "[{\"type\":\"type_edittext\",\"content\":\"" + title + "\",\"style\":\"[]\"}]";
        note.folderId = folderId;
        note.noteDate = note.noteModifyDate = System.currentTimeMillis();
        note.background = "#FFFFFF,#FFFFFF";
        assertTrue(db.saveEntity(note));
        return note;
    }

    /**
     * Re-reads the note from the database, so the value reflects what the editor saved and not the
     * test's stale object.
     */
    private String background(Note note) {
        return db.getNoteById(note.noteId).background;
    }

    private static DialogFragment openPicker(NoteDetailActivity activity) {
        activity.binding.toolbar.imgPalette.performClick();
        idle();
        return (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("POPUP_BACKGROUND_IMAGE");
    }

    /**
     * The pager has the "lastest" group at index 0 and other groups at index 1. Selecting the page
     * first makes its fragment exist. The page is then matched by the group name in its
     * BackgroundImageModel argument, and an AssertionError is thrown if none matches.
     */
    private static Fragment page(DialogFragment picker, String group) {
        ViewPager pager = picker.getDialog().findViewById(R.id.vp_pager);
        pager.setCurrentItem("lastest".equals(group) ? 0 : 1);
        idle();
        for (Fragment page : picker.getChildFragmentManager().getFragments()) {
            if (group.equals(((BackgroundImageModel) page.getArguments().getSerializable("backgroundImage")).name)) {
                return page;
            }
        }
        throw new AssertionError("no page " + group);
    }

    private static void pick(DialogFragment picker, String group, int position) {
        ((GridView) page(picker, group).getView().findViewById(R.id.gv_data)).performItemClick(null, position, 0);
        idle();
    }

    private static void confirm(DialogFragment picker) {
        picker.getDialog().findViewById(R.id.img_ok).performClick();
        idle();
    }

    /**
     * Writes an 8x8 green PNG, creating parent folders, to stand for a user-chosen photo.
     */
    private static File png(File file) throws Exception {
        file.getParentFile().mkdirs();
        Bitmap bitmap = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.GREEN);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    /**
     * Grants calendar permissions and makes the Calendars query return a single row with _ID 7.
     * The editor then has one calendar to insert events into.
     */
    private static ShadowContentResolver calendarProvider() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_CALENDAR, Manifest.permission.WRITE_CALENDAR);
        ShadowContentResolver calendar = shadowOf(RuntimeEnvironment.getApplication().getContentResolver());
        RoboCursor calendars = new RoboCursor();
        calendars.setColumnNames(List.of(CalendarContract.Calendars._ID));
        calendars.setResults(new Object[][]{{7}});
        calendar.setCursor(CalendarContract.Calendars.CONTENT_URI, calendars);
        return calendar;
    }

    /**
     * Collects the ContentValues of every insert into the given table, in insert order.
     */
    private static List<ContentValues> inserted(ShadowContentResolver calendar, Uri table) {
        List<ContentValues> rows = new ArrayList<>();
        for (ShadowContentResolver.InsertStatement insert : calendar.getInsertStatements()) {
            if (insert.getUri().equals(table)) {
                rows.add(insert.getContentValues());
            }
        }
        return rows;
    }

    /**
     * Waits for the share chooser to start. It checks that its wrapped intent is ACTION_SEND with
     * a content URI, and maps the URI's last segment to a file in dir. This relies on the provider
     * URI ending in the file's own name.
     */
    private static File sharedFile(NoteDetailActivity activity, String what, File dir) throws InterruptedException {
        ShadowActivity shadow = shadowOf(activity);
        waitFor(what, () -> shadow.peekNextStartedActivity() != null);
        Intent send = shadow.getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        Uri uri = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("content", uri.getScheme());
        return new File(dir, uri.getLastPathSegment());
    }

    /**
     * Arrays.copyOf pads with zeros, so a file shorter than length still returns length bytes and
     * then fails the magic-byte comparison.
     */
    private static byte[] head(File file, int length) throws Exception {
        return Arrays.copyOf(Files.readAllBytes(file.toPath()), length);
    }

    /**
     * With the "apply to category" box checked, the hot background at position 5 goes to every
     * note in Trips, including Paris, but not to Milk in Shopping. A second pick adds bg_02. The
     * stored recent list keeps bg_01 before bg_02, but the "lastest" page shows the newest first,
     * so its position 1 is bg_01. Picking that position and closing leaves Rome with bg_01.
     */
    @Test
    public void backgroundAppliedToTheCategoryIsListedAsRecent() throws Exception {
        db.insertDefaultData();
        Folder trips = folder("Trips");
        Note rome = note("Rome", trips.folderId);
        Note paris = note("Paris", trips.folderId);
        Note milk = note("Milk", folder("Shopping").folderId);
        NoteDetailActivity activity = open(rome.noteId, trips.folderId);
        DialogFragment picker = openPicker(activity);
        picker.getDialog().findViewById(R.id.ll_check_container).performClick();
        pick(picker, "hot", 5);
        confirm(picker);
        assertEquals(BG_01, background(paris));
        assertEquals("#FFFFFF,#FFFFFF", background(milk));

        picker = openPicker(activity);
        pick(picker, "hot", 6);
        confirm(picker);
        JSONArray stored = new JSONArray(db.getSystemParam(PrefKeys.RECENT_BACKGROUNDS));
        assertEquals(BG_01, stored.getJSONObject(0).getString("path"));
        assertEquals(BG_02, stored.getJSONObject(1).getString("path"));
        picker = openPicker(activity);
        List<BackgroundImageModel> recent = ((BackgroundImageModel) page(picker, "lastest").getArguments()
                .getSerializable("backgroundImage")).arrayBackgrounds;
        assertEquals(BG_02, recent.get(0).path);
        assertEquals(BG_01, recent.get(1).path);
        pick(picker, "lastest", 1);
        confirm(picker);
        close(activity);
        assertEquals(BG_01, background(rome));
    }

    /**
     * In the hot grid, position 1 opens ImportActivity with request code 4130. The test feeds back
     * an "arrayImages" list with one PNG. The editor then shows it as a BitmapDrawable, and after
     * typing and closing, the new note in folder 1 stores the image's path as its background.
     */
    @Test
    public void customImageChosenInImportBecomesTheBackground() throws Exception {
        NoteDetailActivity activity = open(0, 1);
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES,
                Manifest.permission.READ_MEDIA_VIDEO, Manifest.permission.CAMERA);
        pick(openPicker(activity), "hot", 1);
        ShadowActivity.IntentForResult pickImage = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(ImportActivity.class.getName(), pickImage.intent.getComponent().getClassName());
        assertEquals(4130, pickImage.requestCode);
        ImageItem image = new ImageItem();
        image.imagePath = png(new File(StoragePaths.getCachedImageDir(), "sunset.png")).getAbsolutePath();
        ArrayList<ImageItem> chosen = new ArrayList<>();
        chosen.add(image);
        shadowOf(activity).receiveResult(pickImage.intent, Activity.RESULT_OK, new Intent().putExtra("arrayImages", chosen));
        idle();
        assertTrue(activity.binding.mainContent.getBackground() instanceof BitmapDrawable);
        type(activity, "Sunset");
        close(activity);
        assertEquals(image.imagePath, db.queryNotes(1, "", null, 0).get(0).background);
    }

    /**
     * Hot position 0 opens BackgroundListActivity for the open note. Its first item, once
     * confirmed, finishes the list and sets Rome's background to classic_medium/1.png. Opened with
     * no intent, the list instead starts a new note: the first item gives the same image path, and
     * the third gives a GradientDrawable background.
     */
    @Test
    public void backgroundListAppliesToTheNoteOrStartsANewNoteWithIt() throws Exception {
        Note rome = note("Rome", 1);
        NoteDetailActivity activity = open(rome.noteId, 1);
        pick(openPicker(activity), "hot", 0);
        Intent more = shadowOf(activity).getNextStartedActivity();
        assertEquals(BackgroundListActivity.class.getName(), more.getComponent().getClassName());
        BackgroundListActivity list = Robolectric.buildActivity(BackgroundListActivity.class, more).setup().get();
        RecyclerView grid = list.findViewById(R.id.rv_data);
        // The grid fills asynchronously, so the test polls instead of clicking right after setup.
        waitFor("background list", () -> grid.getChildCount() > 0);
        grid.getChildAt(0).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.rl_ok).performClick();
        idle();
        assertTrue(list.isFinishing());
        close(activity);
        assertEquals("background/classic_medium/1.png", background(rome));

        BackgroundListActivity templates = Robolectric.buildActivity(BackgroundListActivity.class).setup().get();
        RecyclerView all = templates.findViewById(R.id.rv_data);
        waitFor("template list", () -> all.getChildCount() > 0);
        all.getChildAt(0).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.rl_ok).performClick();
        NoteDetailActivity created = open(shadowOf(templates).getNextStartedActivity());
        type(created, "Autumn");
        close(created);
        Note note = db.queryNotes(1, "", null, 0).get(0);
        assertEquals("background/classic_medium/1.png", note.background);

        all.getChildAt(2).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.rl_ok).performClick();
        NoteDetailActivity gradient = open(shadowOf(templates).getNextStartedActivity());
        assertTrue(gradient.binding.mainContent.getBackground() instanceof GradientDrawable);
    }

    /**
     * Sets a weekly repeat through the remind and repeat dialogs on a saved note. Exactly one
     * event must be inserted, with the note's title, its stored remindTime as DTSTART, its noteId
     * as the event _ID and a weekly RRULE, plus one reminder row.
     */
    @Test
    public void reminderOnASavedNoteIsWrittenToTheCalendar() {
        ShadowContentResolver calendar = calendarProvider();
        Note dentist = note("Dentist", 1);
        NoteDetailActivity activity = open(dentist.noteId, 1);
        activity.binding.editTimeImage.performClick();
        Dialog remindDialog = ShadowDialog.getLatestDialog();
        remindDialog.findViewById(R.id.ll_repeat).performClick();
        Dialog repeatDialog = ShadowDialog.getLatestDialog();
        OrganizeJobsTest.find(repeatDialog.getWindow().getDecorView(), activity.getString(R.string.label_repeat_weekly)).performClick();
        repeatDialog.findViewById(R.id.tv_ok).performClick();
        remindDialog.findViewById(R.id.tv_ok).performClick();
        idle();
        long remind = db.getNoteById(dentist.noteId).remindTime;
        assertTrue(remind > 0);
        List<ContentValues> events = inserted(calendar, CalendarContract.Events.CONTENT_URI);
        assertEquals(1, events.size());
        assertEquals("Dentist", events.get(0).getAsString(CalendarContract.Events.TITLE));
        assertEquals(remind, (long) events.get(0).getAsLong(CalendarContract.Events.DTSTART));
        assertEquals(dentist.noteId, (long) events.get(0).getAsLong(CalendarContract.Events._ID));
        assertEquals("FREQ=WEEKLY;INTERVAL=1", events.get(0).getAsString(CalendarContract.Events.RRULE));
        assertEquals(1, inserted(calendar, CalendarContract.Reminders.CONTENT_URI).size());
    }

    /**
     * Premium is switched on for the PDF option. The image share must start with the JPEG SOI
     * bytes FF D8, and the PDF share with "%PDF". The PDF must also be copied exactly once into
     * the public Documents folder under a fourteen-digit name.
     */
    @Test
    public void shareAsImageSendsAJpegAndVipPdfIsSharedAndCopiedToDocuments() throws Exception {
        AppState.isPremium = true;
        NoteDetailActivity activity = open(0, 1);
        type(activity, "Trip plan");
        activity.binding.shareImage.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.ll_share_to_image).performClick();
        File jpeg = sharedFile(activity, "image share", new File(StoragePaths.getTempDir()));
        assertArrayEquals(new byte[]{(byte) 0xFF, (byte) 0xD8}, head(jpeg, 2));

        activity.binding.shareImage.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.ll_share_to_pdf).performClick();
        File pdf = sharedFile(activity, "pdf share", new File(StoragePaths.getPdfDir()));
        assertArrayEquals("%PDF".getBytes(), head(pdf, 4));
        File[] copies = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOCUMENTS)
                .listFiles((dir, name) -> name.matches("\\d{14}\\.pdf"));
        assertEquals(1, copies.length);
        assertArrayEquals("%PDF".getBytes(), head(copies[0], 4));
    }
}
