/*
 * Drives the backup and sync screens through their views against a StubServer rooted in a
 * temporary folder. It covers email backup, the backup history menu, restoring a zip picked in a
 * file manager, Google sign-out, and own-server sync for VIP users. Helpers click a view and drain
 * the main looper, then poll until the progress dialog opened by the click has closed, because
 * backups, restores and syncs finish asynchronously. Login, sync and premium state is reset before
 * each test, so no test inherits another test's account or purchase.
 */
package com.jaltavel.v1.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static com.jaltavel.v1.JobTestSupport.waitFor;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.Purchase;
import com.bytsh.bytshlib.utility.Utility;
import com.jaltavel.v1.JobTestSupport;
import com.jaltavel.server.StubServer;
import com.jaltavel.v1.activity.BackupHistoryActivity;
import com.jaltavel.v1.activity.BackupSyncActivity;
import com.jaltavel.v1.activity.LoginActivity;
import com.jaltavel.v1.activity.MainActivity;
import com.jaltavel.v1.activity.VipActivity;
import com.jaltavel.v1.backup.LoginHelper;
import com.jaltavel.v1.data.NoteDatabase;
import com.jaltavel.v1.utility.AppState;
import com.jaltavel.v1.utility.StoragePaths;
import com.jaltavel.v1.vo.Note;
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
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class BackupMoreJobsTest {
    @Rule
    public TemporaryFolder tempDir = new TemporaryFolder();

    private final NoteDatabase db = NoteDatabase.getInstance();

    @Before
    public void startServer() throws Exception {
        JobTestSupport.forgetFileProviderPaths();
        JobTestSupport.startServer(tempDir.getRoot());
        AppState.isSyncing = false;
        AppState.isPremium = false;
        AppState.userId = "";
        LoginHelper.mAccount = null;
        GoogleSignIn.setTestAccount(null);
        BillingClient.setTestPurchases();
    }

    @After
    public void stopServer() {
        StubServer.stop();
        BillingClient.setTestPurchases();
    }

    /**
     * setup() takes the activity through create, start and resume, so its views are ready when it
     * is returned.
     */
    private static <T extends Activity> T open(Class<T> type) {
        return Robolectric.buildActivity(type).setup().get();
    }

    private static void click(View view) {
        view.performClick();
        // Idling the main looper runs whatever the click posted, such as showing a dialog, before
        // the caller inspects the screen.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void clickThenWait(View view, String what) throws InterruptedException {
        // Dialogs already shown are counted first, so index shown is the first dialog the click
        // opens, taken as its progress dialog. A click that opens no dialog makes get throw.
        int shown = ShadowDialog.getShownDialogs().size();
        click(view);
        Dialog progress = ShadowDialog.getShownDialogs().get(shown);
        waitFor(what, () -> !progress.isShowing());
    }

    private static void pickFromPopup(Activity activity, int label) throws InterruptedException {
        // Uses the most recent popup window, the one openMenu just opened. Its rows may need a
        // layout pass before the label's text can be found.
        View popup = shadowOf(activity.getApplication()).getLatestPopupWindow().getContentView();
        waitFor("the menu", () -> {
            BackupJobsTest.layout(popup);
            return BackupJobsTest.find(popup, activity.getString(label)) != null;
        });
        click(BackupJobsTest.clickable(popup, activity.getString(label)));
    }

    private void saveNote(String title) {
        Note note = new Note();
        note.noteName = title;
        note.noteContent = "[]";
        note.guid = Utility.getGUID();
        note.noteDate = System.currentTimeMillis();
        note.noteModifyDate = note.noteDate;
        assertTrue(db.saveEntity(note));
    }

    private List<String> titles() {
        List<String> names = new ArrayList<>();
        // Sorting by name ascending lets the tests compare the result against fixed lists written
        // in alphabetical order.
        for (Note note : db.queryNotes(-1, "", "noteName asc", 0)) {
            names.add(note.noteName);
        }
        return names;
    }

    private File localBackup() throws InterruptedException {
        BackupSyncActivity backup = open(BackupSyncActivity.class);
        click(backup.findViewById(R.id.ll_local_backup));
        // The backup is started from the dialog that the local-backup row opens, and the test
        // waits for its progress dialog to close before counting files.
        clickThenWait(ShadowDialog.getLatestDialog().findViewById(R.id.tv_backup), "the backup");
        File[] zips = new File(StoragePaths.getBackupDir()).listFiles();
        // Exactly one zip is expected, so the backup directory must start empty in each test.
        assertEquals(1, zips.length);
        return zips[0];
    }

    private static void openMenu(BackupHistoryActivity history, File zip) throws InterruptedException {
        View list = history.findViewById(R.id.lv_data);
        // The history list may fill after the screen opens, so it is laid out and searched
        // repeatedly until the zip's name appears.
        waitFor("the backup list", () -> {
            BackupJobsTest.layout(list);
            return BackupJobsTest.find(list, zip.getName()) != null;
        });
        View row = BackupJobsTest.find(list, zip.getName());
        // find returns the view showing the name. Climbing its parents until reaching the list's
        // direct child gives the whole row, which holds the more button.
        while (row.getParent() != list) {
            row = (View) row.getParent();
        }
        click(row.findViewById(R.id.img_more));
    }

    @Test
    public void backupByEmailSharesTheBackupZip() throws Exception {
        saveNote("Monday");
        BackupSyncActivity backup = open(BackupSyncActivity.class);
        click(backup.findViewById(R.id.ll_via_email_backup));
        clickThenWait(ShadowDialog.getLatestDialog().findViewById(R.id.tv_send), "the backup");
        // The started intent wraps the send intent in EXTRA_INTENT, as a chooser does, so the
        // action, the zip type and the stream are read from the inner intent.
        Intent send = shadowOf(backup).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("application/zip", send.getType());
        File[] zips = new File(StoragePaths.getBackupDir()).listFiles();
        assertEquals(1, zips.length);
        assertTrue(send.getParcelableExtra(Intent.EXTRA_STREAM).toString().endsWith(zips[0].getName()));
    }

    @Test
    public void backupHistorySendsShowsInfoAndDeletes() throws Exception {
        saveNote("Monday");
        File zip = localBackup();
        BackupHistoryActivity history = open(BackupHistoryActivity.class);
        openMenu(history, zip);
        pickFromPopup(history, R.string.send);
        Intent send = shadowOf(history).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertTrue(send.getParcelableExtra(Intent.EXTRA_STREAM).toString().endsWith(zip.getName()));

        openMenu(history, zip);
        pickFromPopup(history, R.string.information);
        TextView name = ShadowDialog.getLatestDialog().findViewById(R.id.tv_file_name);
        assertEquals(zip.getName(), name.getText().toString());

        openMenu(history, zip);
        pickFromPopup(history, R.string.delete);
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        click(confirm.getButton(DialogInterface.BUTTON_POSITIVE));
        assertFalse(zip.exists());
        // Laying the list out again lets find see only the rows left after the delete.
        BackupJobsTest.layout(history.findViewById(R.id.lv_data));
        assertNull(BackupJobsTest.find(history.findViewById(R.id.lv_data), zip.getName()));
    }

    @Test
    public void backupPickedInFileManagerIsRestored() throws Exception {
        saveNote("Monday");
        saveNote("Tuesday");
        File zip = localBackup();
        // The zip is moved out of the backup folder into Download on external storage, and all
        // notes are deleted, so the two titles can only come back from the picked file.
        File picked = new File(Environment.getExternalStorageDirectory(), "Download/" + zip.getName());
        picked.getParentFile().mkdirs();
        assertTrue(zip.renameTo(picked));
        db.deleteAllNotes();

        BackupSyncActivity backup = open(BackupSyncActivity.class);
        click(backup.findViewById(R.id.ll_restore_from_local_backup));
        Intent pick = shadowOf(backup).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_OPEN_DOCUMENT, pick.getAction());
        int shown = ShadowDialog.getShownDialogs().size();
        // The document picker is answered directly with the zip's file URI, and the restore's
        // progress dialog is the first dialog shown after that result.
        shadowOf(backup).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        Dialog progress = ShadowDialog.getShownDialogs().get(shown);
        waitFor("the restore", () -> !progress.isShowing());
        assertEquals(List.of("Monday", "Tuesday"), titles());
    }

    @Test
    public void signingOutOfGoogleClearsTheAccount() throws Exception {
        GoogleSignIn.setTestAccount(new GoogleSignInAccount("ann@gmail.com"));
        BackupSyncActivity backup = open(BackupSyncActivity.class);
        // Tapping the user row starts Google sign-in for a result. Answering RESULT_OK makes the
        // screen take the test account into LoginHelper.mAccount.
        click(backup.findViewById(R.id.ll_user));
        Intent signIn = shadowOf(backup).getNextStartedActivityForResult().intent;
        shadowOf(backup).receiveResult(signIn, Activity.RESULT_OK, new Intent());
        assertNotNull(LoginHelper.mAccount);

        MainActivity main = open(MainActivity.class);
        // Tab index 4 of the tab bar shows the page whose tv_account holds the signed-in email.
        click(((ViewGroup) main.findViewById(R.id.tabBar)).getChildAt(4));
        TextView account = main.findViewById(R.id.tv_account);
        assertEquals("ann@gmail.com", account.getText().toString());
        click(account);
        // Tapping the account and confirming signs out. The account is cleared, and the label
        // falls back to the backup_google_drive text.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_ok));
        assertNull(LoginHelper.mAccount);
        assertEquals(main.getString(R.string.backup_google_drive), account.getText().toString());
    }

    @Test
    public void ownServerSyncIsForVipAndGivesEachDataSetTheOthersNotes() throws Exception {
        BackupSyncActivity unpaid = open(BackupSyncActivity.class);
        // Without a purchase, the own-server sync section is hidden.
        assertEquals(View.GONE, unpaid.findViewById(R.id.ll_self_sync_container).getVisibility());
        // The test purchase is for tidy_yearly, with purchase state 0 and acknowledged. Tapping
        // subscribe on a new VIP screen lets the billing flow find it, and a fresh backup screen
        // then shows the section.
        BillingClient.setTestPurchases(new Purchase("{\"orderId\":\"GPA.3301-0002\","
                + "\"packageName\":\"diary.journal.mood.tracker.secretdiary.diarywithlock\","
                + "\"productId\":\"tidy_yearly\",\"purchaseTime\":1700000000000,\"purchaseState\":0,"
                + "\"purchaseToken\":\"token-yearly-2\",\"acknowledged\":true}", "c2lnbmF0dXJl"));
        click(open(VipActivity.class).findViewById(R.id.tv_subscribe));
        BackupSyncActivity backup = open(BackupSyncActivity.class);
        assertEquals(View.VISIBLE, backup.findViewById(R.id.ll_self_sync_container).getVisibility());
        click(backup.findViewById(R.id.ll_self_sync));
        // No server login exists yet, so tapping sync routes to the login screen.
        assertEquals(LoginActivity.class.getName(), shadowOf(backup).getNextStartedActivity().getComponent().getClassName());

        LoginActivity login = open(LoginActivity.class);
        ((EditText) login.findViewById(R.id.et_account)).setText("ann@example.com");
        ((EditText) login.findViewById(R.id.et_password)).setText("secret1");
        // After tv_register and then btn_register, the test waits for the success toast before
        // logging in with the same account and password.
        click(login.findViewById(R.id.tv_register));
        click(login.findViewById(R.id.btn_register));
        waitFor("the registration", () -> login.getString(R.string.register_success).equals(ShadowToast.getTextOfLatestToast()));
        click(login.findViewById(R.id.btn_login));
        // A successful login finishes the login screen.
        waitFor("the login", login::isFinishing);

        // The same sync view is tapped twice, and each time the test waits for that sync's
        // progress dialog to close.
        View selfSync = open(BackupSyncActivity.class).findViewById(R.id.ll_self_sync);
        saveNote("From phone one");
        clickThenWait(selfSync, "the first sync");
        // Wiping local notes and adding a different one imitates a second device. Seeing both
        // titles afterwards shows that the second sync brought back the note uploaded by the first
        // sync and kept the new one.
        db.deleteAllNotes();
        saveNote("From phone two");
        clickThenWait(selfSync, "the second sync");
        assertEquals(List.of("From phone one", "From phone two"), titles());
    }
}
