/*
 * Covers backup, account and sync flows against a stub server that starts in a temporary folder
 * before each test and stops after it. The flows are a local zip backup and restore, registration
 * and login, a hidden export of all notes, and Google Drive backup, restore and two-way sync.
 * Background work shows a progress dialog, so clickThenWait records how many dialogs have been
 * shown, clicks, and waits until the next dialog is dismissed. Rows in popups and lists are found
 * by their visible text after the view is measured and laid out by hand. setUp clears the static
 * sign-in and account state.
 */
package com.jaltavel.v1.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static com.jaltavel.v1.JobTestSupport.waitFor;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.bytsh.bytshlib.utilcode.util.SPUtils;
import com.bytsh.bytshlib.utilcode.util.ZipUtils;
import com.bytsh.bytshlib.utility.Utility;
import com.jaltavel.v1.JobTestSupport;
import com.jaltavel.server.StubServer;
import com.jaltavel.v1.activity.BackupHistoryActivity;
import com.jaltavel.v1.activity.BackupSyncActivity;
import com.jaltavel.v1.activity.LoginActivity;
import com.jaltavel.v1.activity.MainActivity;
import com.jaltavel.v1.activity.SettingActivity;
import com.jaltavel.v1.backup.DriverServiceHelper;
import com.jaltavel.v1.backup.LoginHelper;
import com.jaltavel.v1.data.NoteDatabase;
import com.jaltavel.v1.utility.AppState;
import com.jaltavel.v1.utility.StoragePaths;
import com.jaltavel.v1.vo.Note;
import com.jaltavel.v1.vo.PrefKeys;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;

import diary.journal.mood.tracker.secretdiary.diarywithlock.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

@RunWith(RobolectricTestRunner.class)
public class BackupJobsTest {
    @Rule
    public TemporaryFolder tempDir = new TemporaryFolder();

    /**
     * The shared database singleton, used to seed notes and to read back restore and sync results.
     */
    private final NoteDatabase db = NoteDatabase.getInstance();

    @Before
    public void startServer() throws Exception {
        JobTestSupport.forgetFileProviderPaths();
        JobTestSupport.startServer(tempDir.getRoot());
        AppState.isSyncing = false;
        AppState.isPremium = false;
        // Both the cached account and the test account are cleared so each test starts signed out.
        LoginHelper.mAccount = null;
        GoogleSignIn.setTestAccount(null);
    }

    @After
    public void stopServer() {
        StubServer.stop();
    }

    private static <T extends Activity> T open(Class<T> type) {
        return Robolectric.buildActivity(type).setup().get();
    }

    private static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Waits for the dialog at position shown in the shown-dialogs list, the first one opened after
     * that count was taken, to stop showing. If the click opened no dialog, get throws instead of
     * waiting.
     */
    private static void waitForDialog(int shown, String what) throws InterruptedException {
        Dialog progress = ShadowDialog.getShownDialogs().get(shown);
        waitFor(what, () -> !progress.isShowing());
    }

    private static void clickThenWait(View view, String what) throws InterruptedException {
        int shown = ShadowDialog.getShownDialogs().size();
        click(view);
        waitForDialog(shown, what);
    }

    /**
     * Finds the text view showing exactly this text and climbs to the nearest ancestor with a
     * click listener, so a row can be tapped by its label. Some ancestor must have a listener.
     */
    static View clickable(View root, String text) {
        View view = find(root, text);
        assertNotNull("no view shows " + text, view);
        while (!view.hasOnClickListeners()) {
            view = (View) view.getParent();
        }
        return view;
    }

    /**
     * Depth-first search that returns the first TextView whose text equals the string exactly, or
     * null when none matches.
     */
    static View find(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * Measures at 540 px wide and up to 960 px high, then lays out, so lists and popups not
     * attached to a sized window create their child rows.
     */
    static void layout(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(540, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(960, View.MeasureSpec.AT_MOST));
        view.layout(0, 0, 540, view.getMeasuredHeight());
    }

    /**
     * Each note gets a fresh GUID and equal create and modify dates; the save must succeed.
     */
    private Note saveNote(String title) {
        Note note = new Note();
        note.noteName = title;
        note.noteContent = "[]";
        note.guid = Utility.getGUID();
        note.noteDate = System.currentTimeMillis();
        note.noteModifyDate = note.noteDate;
        assertTrue(db.saveEntity(note));
        return note;
    }

    /**
     * Names come back ordered by noteName ascending, so they can be compared with fixed lists.
     */
    private List<String> titles() {
        List<String> names = new ArrayList<>();
        for (Note note : db.queryNotes(-1, "", "noteName asc", 0)) {
            names.add(note.noteName);
        }
        return names;
    }

    /**
     * Lists every file through the Drive helper and returns the MIME type of the first with this
     * name, or null when none matches.
     */
    private static String driveMimeType(Context context, String name) {
        for (com.google.api.services.drive.model.File file : DriverServiceHelper.sharedInstance(context).getAllFiles(context).getFiles()) {
            if (name.equals(file.getName())) {
                return file.getMimeType();
            }
        }
        return null;
    }

    private static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /**
     * Opens the backup history and polls until the zip's name appears, laying the list out each
     * round. It then climbs to the row that is a direct child of the list, opens that row's more
     * menu and taps recover, waiting for the restore dialog to close.
     */
    private void recover(File zip) throws InterruptedException {
        BackupHistoryActivity history = open(BackupHistoryActivity.class);
        View list = history.findViewById(R.id.lv_data);
        waitFor("the backup list", () -> {
            layout(list);
            return find(list, zip.getName()) != null;
        });
        View row = find(list, zip.getName());
        while (row.getParent() != list) {
            row = (View) row.getParent();
        }
        click(row.findViewById(R.id.img_more));
        View popup = shadowOf(history.getApplication()).getLatestPopupWindow().getContentView();
        waitFor("the backup menu", () -> {
            layout(popup);
            return find(popup, history.getString(R.string.recover)) != null;
        });
        clickThenWait(clickable(popup, history.getString(R.string.recover)), "the restore");
    }

    /**
     * Sets a test account, taps the given row to trigger sign-in and answers the sign-in request
     * with RESULT_OK; the screen must then show the account's email.
     */
    private BackupSyncActivity signIn(int row) {
        GoogleSignIn.setTestAccount(new GoogleSignInAccount("ann@gmail.com"));
        BackupSyncActivity backup = open(BackupSyncActivity.class);
        click(backup.findViewById(row));
        Intent signIn = shadowOf(backup).getNextStartedActivityForResult().intent;
        shadowOf(backup).receiveResult(signIn, Activity.RESULT_OK, new Intent());
        assertEquals("ann@gmail.com", ((TextView) backup.findViewById(R.id.tv_login_email)).getText().toString());
        return backup;
    }

    @Test
    public void localBackupRestoresDeletedNotesAndRefusesOtherZips() throws Exception {
        saveNote("Monday");
        saveNote("Tuesday");
        BackupSyncActivity backup = open(BackupSyncActivity.class);
        click(backup.findViewById(R.id.ll_local_backup));
        // The backup button in the local-backup dialog writes one zip into the backup directory,
        // which must pass ZipUtils.isMyZip.
        clickThenWait(ShadowDialog.getLatestDialog().findViewById(R.id.tv_backup), "the backup");
        File dir = new File(StoragePaths.getBackupDir());
        assertEquals(1, dir.listFiles().length);
        File zip = dir.listFiles()[0];
        assertTrue(ZipUtils.isMyZip(zip.getAbsolutePath()));

        db.deleteAllNotes();
        assertEquals(List.of(), titles());
        recover(zip);
        assertEquals(List.of("Monday", "Tuesday"), titles());

        // A zip holding a note.db entry with non-database bytes must be refused with restore_fail
        // and leave the restored notes unchanged.
        File other = new File(dir, "other.zip");
        try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(other))) {
            out.putNextEntry(new ZipEntry("databases/note.db"));
            out.write("not a database".getBytes(StandardCharsets.UTF_8));
        }
        recover(other);
        assertEquals(backup.getString(R.string.restore_fail), toast());
        assertEquals(List.of("Monday", "Tuesday"), titles());
    }

    @Test
    public void registerThenLoginAndWrongPasswordRefused() throws Exception {
        LoginActivity login = open(LoginActivity.class);
        ((EditText) login.findViewById(R.id.et_account)).setText("ann@example.com");
        ((EditText) login.findViewById(R.id.et_password)).setText("secret1");
        // The register link switches the form, and after registration succeeds the login form is
        // visible again.
        click(login.findViewById(R.id.tv_register));
        click(login.findViewById(R.id.btn_register));
        String registered = login.getString(R.string.register_success);
        waitFor("the registration", () -> registered.equals(toast()));
        assertEquals(View.VISIBLE, login.findViewById(R.id.ll_login_container).getVisibility());

        ((EditText) login.findViewById(R.id.et_password)).setText("wrong");
        click(login.findViewById(R.id.btn_login));
        // The refusal is detected as any toast other than the registration one; only its non-empty
        // text is checked, and no user id is stored.
        waitFor("the refusal", () -> !registered.equals(toast()));
        assertFalse(toast().isEmpty());
        assertFalse(login.isFinishing());
        assertEquals("", SPUtils.getInstance().getString(PrefKeys.KEY_USER_ID, ""));

        ((EditText) login.findViewById(R.id.et_password)).setText("secret1");
        click(login.findViewById(R.id.btn_login));
        // A correct login finishes the screen and stores the account name and a non-empty user id.
        waitFor("the login", login::isFinishing);
        assertEquals("ann@example.com", SPUtils.getInstance().getString(PrefKeys.KEY_ACCOUNT));
        assertFalse(SPUtils.getInstance().getString(PrefKeys.KEY_USER_ID, "").isEmpty());
    }

    @Test
    public void exportAllNotesAfterHoldingVersionRow() throws Exception {
        saveNote("Picnic");
        SettingActivity settings = open(SettingActivity.class);
        View version = settings.findViewById(R.id.ll_version);
        View export = settings.findViewById(R.id.ll_export_all_note);
        assertEquals(View.GONE, export.getVisibility());
        // Only a down event is sent, and six seconds of looper time pass, so the hold is never
        // released. That must be enough to reveal the hidden export row.
        long now = SystemClock.uptimeMillis();
        version.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 5, 5, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        assertEquals(View.VISIBLE, export.getVisibility());

        click(export);
        waitFor("the share sheet", () -> shadowOf(settings).peekNextStartedActivity() != null);
        Intent share = shadowOf(settings).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertNotNull(share.getParcelableExtra(Intent.EXTRA_STREAM));
        // The export directory must hold exactly one file containing the saved note's title.
        File[] files = new File(StoragePaths.getNoteExportDir()).listFiles();
        assertEquals(1, files.length);
        assertTrue(new String(Files.readAllBytes(files[0].toPath()), StandardCharsets.UTF_8).contains("Picnic"));
    }

    @Test
    public void driveBackupRestoresDeletedNotes() throws Exception {
        saveNote("Monday");
        saveNote("Tuesday");
        // Signing in through the backup row also starts the backup, so the dialog count is taken
        // before signIn.
        int shown = ShadowDialog.getShownDialogs().size();
        BackupSyncActivity backup = signIn(R.id.ll_backup_note);
        waitForDialog(shown, "the Drive backup");
        assertEquals(backup.getString(R.string.backup_success), toast());

        db.deleteAllNotes();
        clickThenWait(backup.findViewById(R.id.ll_restore_from_backup), "the Drive restore");
        assertEquals(List.of("Monday", "Tuesday"), titles());
    }

    @Test
    public void driveSyncGivesEachDataSetTheOthersNotes() throws Exception {
        // Signing in through the user row enables sync before the note with attachments is
        // created.
        signIn(R.id.ll_user);
        Note first = saveNote("From phone one");
        File photo = new File(StoragePaths.getImageFileDir(), "Beach.jpg");
        File hum = new File(StoragePaths.getRecordDir(), "Hum.m4a");
        Files.write(photo.toPath(), new byte[]{1});
        Files.write(hum.toPath(), new byte[]{2});
        // The note holds an image block and a record block pointing at real files, so the first
        // sync has both files to upload to Drive.
        first.noteContent = "[{\"type\":\"type_image\",\"content\":\"" + photo + "\"},"
                + "{\"type\":\"type_record\",\"content\":{\"path\":\"" + hum + "\"}}]";
        assertTrue(db.saveEntity(first));
        MainActivity main = open(MainActivity.class);
        click(((ViewGroup) main.findViewById(R.id.tabBar)).getChildAt(4));
        View syncNow = main.findViewById(R.id.ll_sync_now);
        clickThenWait(syncNow, "the first sync");
        assertEquals("image/jpeg", driveMimeType(main, "Beach.jpg"));
        assertEquals("audio/x-wav", driveMimeType(main, "Hum.m4a"));

        // Wiping the notes and the local recording and adding a new note stands in for a second
        // data set. The sync must bring back the first note, restore the recording file and keep
        // the new note.
        db.deleteAllNotes();
        assertTrue(hum.delete());
        saveNote("From phone two");
        clickThenWait(syncNow, "the second sync");
        assertEquals(List.of("From phone one", "From phone two"), titles());
        assertTrue(hum.exists());

        // Re-inserting the first note under a new local id, with its old GUID, must not produce a
        // duplicate title after the third sync.
        db.deleteAllNotes();
        first.noteId = 0;
        db.saveEntity(first);
        clickThenWait(syncNow, "the third sync");
        assertEquals(List.of("From phone one", "From phone two"), titles());
    }
}
