/*
 * Covers further organising and recovery flows: reordering tags by drag, the lock screen's
 * hold-to-remove, the lost-password dialog, a sync round trip that restores a reminder as a
 * calendar event, and the image gallery preview. Tests reuse the open and text helpers from
 * OrganizeJobsTest and the drag callback from NoteListJobsTest. A before-each step resets the
 * static AppState flags so values from an earlier test do not carry over. The calendar and media
 * storage are simulated through Robolectric's content resolver shadow. The sync test starts a stub
 * server in a temporary folder and stops it in a finally block.
 */
package com.jaltavel.v1.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static com.jaltavel.v1.JobTestSupport.waitFor;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.ContentValues;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.CalendarContract;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.bytsh.bytshlib.utilcode.util.SPUtils;
import com.bytsh.bytshlib.utility.Utility;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.jaltavel.v1.JobTestSupport;
import com.jaltavel.server.StubServer;
import com.jaltavel.v1.activity.fragmentmedia.MultiplyPreviewActivity;
import com.jaltavel.v1.backup.LoginHelper;
import com.jaltavel.v1.data.NoteDatabase;
import com.jaltavel.v1.utility.AppState;
import com.jaltavel.v1.vo.MediaItem;
import com.jaltavel.v1.vo.Note;
import com.jaltavel.v1.vo.PrefKeys;
import com.jaltavel.v1.vo.Tag;

import diary.journal.mood.tracker.secretdiary.diarywithlock.R;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboCursor;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.Arrays;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class OrganizeMoreJobsTest {
    /**
     * A fresh directory for each test, used as the stub server's data root.
     */
    @Rule
    public TemporaryFolder tempDir = new TemporaryFolder();

    private final NoteDatabase db = NoteDatabase.getInstance();

    /**
     * isSyncing and isPremium are static, so a true left by an earlier test would otherwise still
     * be set when this one starts.
     */
    @Before
    public void resetState() {
        AppState.isSyncing = false;
        AppState.isPremium = false;
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Records how many dialogs have been shown, clicks, and takes the first dialog shown after
     * that point as the progress dialog, then waits until it closes. Indexing by the earlier count
     * skips older dialogs. If the click shows no dialog, get throws an index error.
     */
    private static void clickThenWait(View view, String what) throws InterruptedException {
        int shown = ShadowDialog.getShownDialogs().size();
        view.performClick();
        idle();
        Dialog progress = ShadowDialog.getShownDialogs().get(shown);
        waitFor(what, () -> !progress.isShowing());
    }

    /**
     * Writes a 4 by 4 JPEG of one solid colour into the app's files directory. Different colours
     * give the two test images different bytes, so a saved copy can be matched to exactly one of
     * them.
     */
    private static File image(String name, int color) throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getFilesDir(), name);
        Bitmap bitmap = Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return file;
    }

    /**
     * Resets the FileProvider path state in JobTestSupport before the server is started on the
     * temporary root.
     */
    private void startServer() throws Exception {
        JobTestSupport.forgetFileProviderPaths();
        JobTestSupport.startServer(tempDir.getRoot());
    }

    /**
     * Grants read and write calendar permissions and makes any query of the calendars URI return
     * one row whose _ID is 7. The sync code then has a calendar to add events to.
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
     * Keeps only inserts into the events URI, in the order they were made; inserts into any other
     * URI are skipped.
     */
    private static List<ContentValues> events(ShadowContentResolver calendar) {
        List<ContentValues> events = new ArrayList<>();
        for (ShadowContentResolver.InsertStatement insert : calendar.getInsertStatements()) {
            if (insert.getUri().equals(CalendarContract.Events.CONTENT_URI)) {
                events.add(insert.getContentValues());
            }
        }
        return events;
    }

    /**
     * Saves a note in folder 2, then applies the lock flag through setNoteLocked. That call needs
     * the noteId that saveEntity has just filled in.
     */
    private Note note(String title, long locked) {
        Note note = new Note();
        note.noteName = title;
        note.noteContent = "[{\"type\":\"type_edittext\",\"content\":\"" + title + "\",\"style\":\"[]\"}]";
        note.folderId = 2;
        note.noteDate = System.currentTimeMillis();
        assertTrue(db.saveEntity(note));
        db.setNoteLocked(note.noteId, locked);
        return note;
    }

    /**
     * orderNum sets list position. The drag test gives Work 3, Home 2 and Trip 1 and expects Work
     * first, so higher numbers are shown earlier.
     */
    private Tag tag(String name, int order) {
        Tag tag = new Tag();
        tag.tagName = name;
        tag.orderNum = order;
        tag.updateDate = System.currentTimeMillis();
        assertTrue(db.saveEntity(tag));
        return tag;
    }

    private static List<String> tagNames(List<Tag> tags) {
        List<String> names = new ArrayList<>();
        for (Tag tag : tags) {
            names.add(tag.tagName);
        }
        return names;
    }

    /**
     * Turns the app lock on with a fixed password in shared preferences, so the lock screens start
     * from a locked state.
     */
    private static void lockOn() {
        SPUtils.getInstance().put(PrefKeys.LOCK_ENABLED, true);
        SPUtils.getInstance().put(PrefKeys.LOCK_PASSWORD, "1357");
    }

    @Test
    public void draggedTagOrderIsSavedAndKeptOnReopen() throws Exception {
        tag("Work", 3);
        tag("Home", 2);
        tag("Trip", 1);
        TagActivity tags = OrganizeJobsTest.open(TagActivity.class, null);
        assertEquals(List.of("Work", "Home", "Trip"),
                OrganizeJobsTest.waitTexts(tags, R.id.tv_category, List.of("Work", "Home", "Trip")));
        RecyclerView rv = tags.findViewById(R.id.rv_data);
        ItemTouchHelper.Callback drag = NoteListJobsTest.touchCallback(rv);
        // Two onMove calls carry Work from position 0 to 1 and then from 1 to 2, which leaves
        // Home, Trip, Work. Both the adapter and getAllTags must show that order, and a second
        // TagActivity must load it, which shows the order was persisted.
        drag.onMove(rv, rv.findViewHolderForAdapterPosition(0), rv.findViewHolderForAdapterPosition(1));
        drag.onMove(rv, rv.findViewHolderForAdapterPosition(1), rv.findViewHolderForAdapterPosition(2));
        assertEquals(List.of("Home", "Trip", "Work"), OrganizeJobsTest.texts(tags, R.id.tv_category));
        assertEquals(List.of("Home", "Trip", "Work"), tagNames(db.getAllTags()));

        TagActivity again = OrganizeJobsTest.open(TagActivity.class, null);
        assertEquals(List.of("Home", "Trip", "Work"),
                OrganizeJobsTest.waitTexts(again, R.id.tv_category, List.of("Home", "Trip", "Work")));
    }

    @Test
    public void holdingRemoveLockFiveSecondsUnlocksWithoutPassword() {
        lockOn();
        Note secret = note("Secret", 1);
        Activity lock = Robolectric.buildActivity(LockActivity.class).setup().get();
        View remove = lock.findViewById(R.id.tv_remove_lock);
        long now = SystemClock.uptimeMillis();
        // A single ACTION_DOWN with no ACTION_UP simulates holding the button while the looper's
        // clock is advanced. At 4000 ms the lock must still be on. After another 1100 ms, 5100 ms
        // in total, the confirm dialog is shown.
        remove.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 5, 5, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(4000));
        assertTrue(SPUtils.getInstance().getBoolean(PrefKeys.LOCK_ENABLED));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_delete).performClick();
        idle();
        // Confirming must turn the lock off, disable the remove button and clear the note's locked
        // flag.
        assertFalse(SPUtils.getInstance().getBoolean(PrefKeys.LOCK_ENABLED));
        assertFalse(remove.isEnabled());
        assertEquals(0, db.getNoteById(secret.noteId).locked);
    }

    @Test
    public void lostPasswordMailsFeedbackOrUnlocksAllNotes() {
        lockOn();
        Note secret = note("Secret", 1);
        Intent ask = new Intent().putExtra("isForgetPassword", true);
        // The isForgetPassword extra opens the security question screen in its lost-password mode.
        Activity question = Robolectric.buildActivity(SecurityQuestionActivity.class, ask).setup().get();
        question.findViewById(R.id.tv_lost_password).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_no).performClick();
        // The started intent wraps the mail intent in EXTRA_INTENT, so the ACTION_SEND and
        // recipient are read from that inner intent.
        Intent mail = shadowOf(question).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, mail.getAction());
        assertEquals("feedback@mail.example", mail.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);

        question.findViewById(R.id.tv_lost_password).performClick();
        // Answering tv_yes must clear the password and the lock flag, unlock the note, show the
        // all-unlocked toast, finish this screen and start MainActivity.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_yes).performClick();
        idle();
        assertEquals(question.getString(R.string.all_note_unlocked), ShadowToast.getTextOfLatestToast());
        assertEquals("", SPUtils.getInstance().getString(PrefKeys.LOCK_PASSWORD));
        assertFalse(SPUtils.getInstance().getBoolean(PrefKeys.LOCK_ENABLED));
        assertEquals(0, db.getNoteById(secret.noteId).locked);
        assertTrue(question.isFinishing());
        assertEquals(MainActivity.class.getName(), shadowOf(question).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void syncedNoteWithReminderGetsItsCalendarEventBack() throws Exception {
        startServer();
        try {
            // The upload must not add a calendar event. After all local notes are deleted, the
            // next sync must restore the note and insert exactly the event checked below, whose
            // title, start time and _ID match the restored note.
            ShadowContentResolver calendar = calendarProvider();
            // Clears the cached account and gives the sign-in code a test account, so the account
            // name it reports can be checked after the upload.
            LoginHelper.mAccount = null;
            GoogleSignIn.setTestAccount(new GoogleSignInAccount("ann@gmail.com"));
            Note dentist = note("Dentist", 0);
            // The GUID is how the restored note is found after the download. 86400000 ms puts the
            // reminder one day ahead.
            dentist.guid = Utility.getGUID();
            dentist.remindTime = System.currentTimeMillis() + 86400000L;
            dentist.noteModifyDate = System.currentTimeMillis();
            assertTrue(db.saveEntity(dentist));
            MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
            ((ViewGroup) main.findViewById(R.id.tabBar)).getChildAt(4).performClick();
            idle();
            View syncNow = main.findViewById(R.id.ll_sync_now);
            int shown = ShadowDialog.getShownDialogs().size();
            syncNow.performClick();
            // The sync click starts an activity for result. Handing RESULT_OK back lets the sync
            // continue into the upload, whose progress dialog is the first one shown after the
            // recorded count.
            shadowOf(main).receiveResult(shadowOf(main).getNextStartedActivityForResult().intent, Activity.RESULT_OK, new Intent());
            idle();
            Dialog upload = ShadowDialog.getShownDialogs().get(shown);
            waitFor("the upload", () -> !upload.isShowing());
            assertEquals("ann@gmail.com", SPUtils.getInstance().getString(PrefKeys.ACCOUNT_NAME));
            assertTrue(events(calendar).isEmpty());

            db.deleteAllNotes();
            // With the local table emptied, this sync can only bring the note back from the
            // server. The event insert may land after the progress dialog closes, which is why
            // there is a separate wait for it.
            clickThenWait(syncNow, "the download");
            waitFor("the calendar event", () -> !events(calendar).isEmpty());
            ContentValues event = events(calendar).get(0);
            assertEquals("Dentist", event.getAsString(CalendarContract.Events.TITLE));
            assertEquals(dentist.remindTime, (long) event.getAsLong(CalendarContract.Events.DTSTART));
            assertEquals(db.getNoteByGuid(dentist.guid).noteId, (long) event.getAsLong(CalendarContract.Events._ID));
        } finally {
            // Stopped in finally so that a failed assertion does not leave the server running for
            // later tests.
            StubServer.stop();
        }
    }

    @Test
    public void galleryPreviewSwipesThenSavesSharesAndEdits() throws Exception {
        JobTestSupport.forgetFileProviderPaths();
        File first = image("beach1.jpg", 0xff0000ff);
        File second = image("beach2.jpg", 0xffff0000);
        MediaItem item = new MediaItem();
        item.media_type = MediaItem.MEDIA_TYPE_IMAGE;
        // Two paths joined by a comma make a two-page pager. tv_page reads 1/2 at defaultIndex 0
        // and 2/2 after moving to item 1.
        item.local_file_path = first + "," + second;
        Intent open = new Intent().putExtra("videoHistory", item).putExtra("defaultIndex", 0);
        Activity preview = Robolectric.buildActivity(MultiplyPreviewActivity.class, open).setup().get();
        idle();
        TextView page = preview.findViewById(R.id.tv_page);
        assertEquals("1/2", page.getText().toString());
        ((ViewPager) preview.findViewById(R.id.vp_pager)).setCurrentItem(1);
        idle();
        assertEquals("2/2", page.getText().toString());

        ShadowContentResolver media = shadowOf(preview.getContentResolver());
        ByteArrayOutputStream saved = new ByteArrayOutputStream();
        // One buffer is registered for media ids 1 to 3, so whichever of those ids the insert
        // gets, the bytes go to the same place. The buffer must then equal the second file
        // exactly, which shows the current page's image was the one saved.
        for (int id = 1; id <= 3; id++) {
            media.registerOutputStream(Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "" + id), saved);
        }
        preview.findViewById(R.id.img_save_to_local).performClick();
        idle();
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith(preview.getString(R.string.gallery_success)));
        assertTrue(Arrays.equals(Files.readAllBytes(second.toPath()), saved.toByteArray()));

        // Share and edit also act on the current page. The stream URI must end in beach2.jpg, and
        // CropImageActivity must get the second file's absolute path as imagePath.
        preview.findViewById(R.id.img_share).performClick();
        Intent share = shadowOf(preview).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertTrue(share.getParcelableExtra(Intent.EXTRA_STREAM).toString().endsWith("/beach2.jpg"));

        preview.findViewById(R.id.img_edit_image).performClick();
        Intent edit = shadowOf(preview).getNextStartedActivity();
        assertEquals(CropImageActivity.class.getName(), edit.getComponent().getClassName());
        assertEquals(second.getAbsolutePath(), edit.getStringExtra("imagePath"));
    }
}
