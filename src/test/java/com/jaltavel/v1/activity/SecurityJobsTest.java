/*
 * Exercises locking and reminder features under Robolectric: the app-wide keypad password,
 * fingerprint unlock, resetting a forgotten password by security question, the per-note lock, the
 * reminder list and the daily diary reminder written as a calendar event. Each test follows the
 * intent a screen starts into a fresh activity built by open. It taps through the UI with helpers
 * that drain the main looper after each action. It then checks stored preferences, database rows,
 * toasts, or the inserts and deletes recorded by the shadow content resolver. Calendar access is
 * faked by granting permissions and serving a one-row calendars cursor.
 */
package com.jaltavel.v1.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Intent;
import android.hardware.fingerprint.FingerprintManager;
import android.os.Looper;
import android.provider.CalendarContract;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.Switch;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bytsh.bytshlib.utilcode.util.SPUtils;
import com.jaltavel.v1.data.NoteDatabase;
import com.jaltavel.v1.utility.AppState;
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
import org.robolectric.fakes.RoboCursor;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowFingerprintManager;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Calendar;
import java.util.List;
import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
public class SecurityJobsTest {

    @Before
    public void resetState() {
        // The static AppState flags persist across tests in the same process, so they are reset
        // before each one.
        AppState.isSyncing = false;
        AppState.isPremium = false;
    }

    /**
     * Runs the main-looper tasks already due without advancing the clock.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Drains the looper first so any pending startActivity has happened. It then builds and fully
     * sets up the activity class that StartTest.classOf resolves from the next started intent.
     * Throws if nothing was started.
     */
    private static ActivityController<? extends Activity> open(Activity from) {
        idle();
        Intent intent = shadowOf(from).getNextStartedActivity();
        return Robolectric.buildActivity(StartTest.classOf(intent), intent).setup();
    }

    private static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        idle();
    }

    /**
     * Measures the popup content at 540 px wide and up to 1600 px high and lays it out by hand so
     * the RecyclerView creates its rows. The index then picks among the rows actually laid out,
     * counting from the top.
     */
    private static void pickFromPopup(int index) {
        View content = latestPopup();
        content.measure(View.MeasureSpec.makeMeasureSpec(540, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.AT_MOST));
        content.layout(0, 0, 540, content.getMeasuredHeight());
        ((RecyclerView) content.findViewById(R.id.recyclerView)).getChildAt(index).performClick();
        idle();
    }

    private static View latestPopup() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
    }

    /**
     * Sets the text and advances the clock 200 ms so text-change handling can run. Some dialogs
     * below act as soon as the code is typed, with no confirm tap.
     */
    private static void type(View field, String text) {
        ((EditText) field).setText(text);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
    }

    /**
     * Polls for up to 10 seconds of wall-clock time, sleeping 50 ms and draining the looper each
     * round, for work finished on other threads. The final assertion fails the test if the
     * condition never held.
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
     * Saves a note in folder 2 whose content is one text block reading the title followed by "
     * words". A remindTime of 0 is used below for a note without a reminder.
     */
    private static Note saveNote(String title, long remindTime) {
        Note note = new Note();
        note.noteName = title;
        // The title is spliced into JSON unescaped, so titles passed here must not contain quotes
        // or backslashes.
        note.noteContent = "[{\"type\":\"type_edittext\",\"content\":\"" + title + " words\"}]";
        note.folderId = 2;
        note.noteDate = System.currentTimeMillis();
        note.remindTime = remindTime;
        NoteDatabase.getInstance().saveEntity(note);
        return note;
    }

    /**
     * Taps each digit on the keypad: 0 has its own view, and 1 to 9 sit in three rows of three.
     * For digit 5, (5-1)/3 = 1 picks the second row and (5-1)%3 = 1 picks its middle child. Only
     * digit characters are valid input, and the looper is drained once after the whole code.
     */
    private static void press(Activity keypad, String code) {
        for (char c : code.toCharArray()) {
            int digit = c - '0';
            if (digit == 0) {
                keypad.findViewById(R.id.tv_number_0).performClick();
            } else {
                int[] rows = {R.id.ll_num_container_1, R.id.ll_num_container_2, R.id.ll_num_container_3};
                ((LinearLayout) keypad.findViewById(rows[(digit - 1) / 3])).getChildAt((digit - 1) % 3).performClick();
            }
        }
        idle();
    }

    /**
     * Child 4 of the tab bar shows moreFragment, whose view is returned so its rows can be found.
     */
    private static View settingsTab(MainActivity main) {
        ((LinearLayout) main.findViewById(R.id.tabBar)).getChildAt(4).performClick();
        idle();
        return main.moreFragment.getView();
    }

    /**
     * Builds a new main activity, taps the password row in that tab and returns the screen it
     * starts.
     */
    private static ActivityController<? extends Activity> settingsPage() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        settingsTab(main).findViewById(R.id.ll_password).performClick();
        return open(main);
    }

    /**
     * Grants both calendar permissions and makes queries on the calendars URI return one calendar
     * with id 7, giving the reminder code a calendar to write into. The resolver shadow is
     * returned so inserts and deletes can be checked.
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
     * Returns the values of the last insert into the events URI, or null when none was made.
     */
    private static ContentValues lastEvent(ShadowContentResolver calendar) {
        ContentValues event = null;
        for (ShadowContentResolver.InsertStatement insert : calendar.getInsertStatements()) {
            if (insert.getUri().equals(CalendarContract.Events.CONTENT_URI)) {
                event = insert.getContentValues();
            }
        }
        return event;
    }

    @Test
    public void appPasswordIsSetModifiedAndSwitchedOff() {
        ActivityController<? extends Activity> pageController = settingsPage();
        Activity page = pageController.get();
        assertEquals(DiaryPasswordActivity.class, page.getClass());
        // Turning the switch on starts the keypad screen for choosing a password.
        click(page, R.id.switch_pwd);
        Activity keypad = open(page).get();
        // The code must be entered twice. A mismatched second entry shows input_not_same and the
        // entry starts over, and a matching pair finishes the keypad and stores the code.
        press(keypad, "1234");
        press(keypad, "5678");
        assertEquals(keypad.getString(R.string.input_not_same), ShadowToast.getTextOfLatestToast());
        press(keypad, "1234");
        press(keypad, "1234");
        assertTrue(keypad.isFinishing());
        assertEquals("1234", SPUtils.getInstance().getString(DiarySetPasswordActivity.KEY_APP_PASSWORD));

        // Pausing and resuming the page must bring it in line with the stored password: switch
        // checked and modify row visible.
        pageController.pause().resume();
        assertTrue(((Switch) page.findViewById(R.id.switch_pwd)).isChecked());
        assertEquals(View.VISIBLE, page.findViewById(R.id.ll_modify_password).getVisibility());
        // Modifying the password also takes the new code twice and overwrites the stored one.
        click(page, R.id.ll_modify_password);
        Activity modify = open(page).get();
        press(modify, "2580");
        press(modify, "2580");
        assertEquals("2580", SPUtils.getInstance().getString(DiarySetPasswordActivity.KEY_APP_PASSWORD));

        // The default of true in getBoolean makes this assertion fail if the key is missing, so
        // the switch must actually store false.
        click(page, R.id.switch_pwd);
        assertFalse(SPUtils.getInstance().getBoolean(PrefKeys.PASSWORD_LOCK_ENABLED, true));
        assertEquals(View.GONE, page.findViewById(R.id.ll_modify_password).getVisibility());
    }

    @Test
    public void fingerprintSwitchLetsEnrolledFingerUnlock() {
        // The shadow fingerprint manager reports an enrolled finger so the fingerprint row becomes
        // visible; a password is preset because the row is checked with the lock already on.
        ShadowFingerprintManager fingerprints = Shadow.extract(
                RuntimeEnvironment.getApplication().getSystemService(FingerprintManager.class));
        fingerprints.setHasEnrolledFingerprints(true);
        SPUtils.getInstance().put(PrefKeys.PASSWORD_LOCK_ENABLED, true);
        SPUtils.getInstance().put(DiarySetPasswordActivity.KEY_APP_PASSWORD, "2580");
        Activity page = settingsPage().get();
        assertEquals(View.VISIBLE, page.findViewById(R.id.ll_finger_container).getVisibility());
        click(page, R.id.switch_finger);
        // Enabling fingerprint shows a confirmation dialog that must be accepted before the flag
        // is stored.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_ok).performClick();
        assertTrue(SPUtils.getInstance().getBoolean(DiaryPasswordActivity.KEY_FINGERPRINT_ENABLED));

        // A failed scan must leave the keypad open, and only a successful scan finishes it.
        Intent lock = new Intent(page, DiarySetPasswordActivity.class).putExtra("mode", 3);
        Activity keypad = Robolectric.buildActivity(DiarySetPasswordActivity.class, lock).setup().get();
        fingerprints.authenticationFails();
        idle();
        assertFalse(keypad.isFinishing());
        fingerprints.authenticationSucceeds();
        idle();
        assertTrue(keypad.isFinishing());
    }

    @Test
    public void securityQuestionResetsForgottenPassword() {
        SPUtils.getInstance().put(PrefKeys.PASSWORD_LOCK_ENABLED, true);
        SPUtils.getInstance().put(DiarySetPasswordActivity.KEY_APP_PASSWORD, "2580");
        Activity page = settingsPage().get();
        click(page, R.id.ll_set_restore_password);
        Activity setQuestion = open(page).get();
        // The questions are offered in a popup; row 2 is chosen, and it must match
        // pwd_protect_question_2.
        click(setQuestion, R.id.tv_question);
        pickFromPopup(2);
        type(setQuestion.findViewById(R.id.et_answer), "Rex");
        click(setQuestion, R.id.tv_protect_confirm);
        String question = page.getString(R.string.pwd_protect_question_2);
        assertEquals(question, SPUtils.getInstance().getString(PrefKeys.SECURITY_QUESTION));
        // The question is stored in preferences, but the answer is stored as a database system
        // parameter.
        assertEquals("Rex", NoteDatabase.getInstance().getSystemParam(PrefKeys.SECURITY_ANSWER));

        Intent lock = new Intent(page, DiarySetPasswordActivity.class).putExtra("mode", 3);
        Activity keypad = Robolectric.buildActivity(DiarySetPasswordActivity.class, lock).setup().get();
        // The forgot-password link on the locked keypad starts the question screen, which shows
        // the stored question.
        click(keypad, R.id.tv_forget_pwd);
        ActivityController<? extends Activity> asking = open(keypad);
        Activity ask = asking.get();
        assertEquals(question, ((TextView) ask.findViewById(R.id.tv_question)).getText().toString());
        type(ask.findViewById(R.id.et_answer), "Max");
        click(ask, R.id.tv_protect_confirm);
        // A wrong answer shows pwd_protect_answer_err and keeps the screen open.
        assertEquals(ask.getString(R.string.pwd_protect_answer_err), ShadowToast.getTextOfLatestToast());
        assertFalse(ask.isFinishing());
        // Recreating the activity gives a fresh screen for the second attempt.
        ask = asking.recreate().get();
        type(ask.findViewById(R.id.et_answer), "Rex");
        click(ask, R.id.tv_protect_confirm);
        // A right answer finishes both the question screen and the keypad. The keypad has started
        // a new keypad where the replacement code is entered twice.
        assertTrue(ask.isFinishing());
        assertTrue(keypad.isFinishing());
        Activity reset = open(keypad).get();
        press(reset, "1111");
        press(reset, "1111");
        assertEquals("1111", SPUtils.getInstance().getString(DiarySetPasswordActivity.KEY_APP_PASSWORD));
    }

    @Test
    public void noteLockGuardsLockedNoteUntilRemoved() throws Exception {
        Activity lock = Robolectric.buildActivity(LockActivity.class).setup().get();
        click(lock, R.id.ll_set_password);
        View dialog = latestPopup();
        // The same field takes the code twice, once as the entry and once as the confirmation,
        // before the confirm tap.
        type(dialog.findViewById(R.id.et_0), "1357");
        type(dialog.findViewById(R.id.et_0), "1357");
        dialog.findViewById(R.id.tv_confirm).performClick();
        // This lock keeps its own question and answer in preferences under the PROTECT keys, apart
        // from the app password's keys.
        dialog.findViewById(R.id.tv_question).performClick();
        pickFromPopup(1);
        type(dialog.findViewById(R.id.et_answer), "Blue");
        dialog.findViewById(R.id.tv_protect_confirm).performClick();
        assertEquals(lock.getString(R.string.pwd_protect_question_1), SPUtils.getInstance().getString(PrefKeys.PROTECT_QUESTION));
        assertEquals("Blue", SPUtils.getInstance().getString(PrefKeys.PROTECT_ANSWER));
        // The remove-lock row must be enabled once a note password exists.
        assertTrue(lock.findViewById(R.id.tv_remove_lock).isEnabled());

        Note note = saveNote("Secret", 0);
        NoteDatabase.getInstance().setNoteLocked(note.noteId, 1);
        Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView list = main.findViewById(R.id.rv_data);
        // The note list loads asynchronously, so the test polls until a row is bound.
        waitFor(() -> list.getChildCount() > 0);
        assertEquals(View.VISIBLE, list.getChildAt(0).findViewById(R.id.ll_has_locked_container).getVisibility());
        list.getChildAt(0).findViewById(R.id.ll_container).performClick();
        idle();
        View unlock = latestPopup();
        // A wrong code shows password_err and starts nothing. The right code starts the detail
        // activity as soon as it is typed.
        type(unlock.findViewById(R.id.et_0), "2468");
        assertEquals(main.getString(R.string.password_err), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(main).getNextStartedActivity());
        type(unlock.findViewById(R.id.et_0), "1357");
        assertEquals(NoteDetailActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        // Removing the lock needs the password and then a delete confirmation. Afterwards the lock
        // flag is off and the note is unlocked in the database.
        click(lock, R.id.tv_remove_lock);
        type(latestPopup().findViewById(R.id.et_0), "1357");
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_delete).performClick();
        assertFalse(SPUtils.getInstance().getBoolean(PrefKeys.LOCK_ENABLED));
        assertEquals(0, NoteDatabase.getInstance().getNoteById(note.noteId).locked);
    }

    @Test
    public void reminderListShowsOnlyNotesWithReminder() throws Exception {
        // Sets the reminder one day ahead, so it lies in the future.
        long remind = System.currentTimeMillis() + 86400000L;
        saveNote("Dentist", remind);
        saveNote("Shopping", 0);
        // The date format preference decides the date part of the row text, which is expected as
        // the hour and minute followed by that format.
        SPUtils.getInstance().put(PrefKeys.DATE_FORMAT, "dd/MM/yyyy");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.binding.itemMenu.llRemind.performClick();
        Activity reminders = open(main).get();
        assertEquals(RemindActivity.class, reminders.getClass());
        RecyclerView list = reminders.findViewById(R.id.rv_data);
        waitFor(() -> list.getChildCount() > 0);
        // Only the note with a nonzero remindTime may be listed.
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals("Dentist", ((TextView) list.getChildAt(0).findViewById(R.id.tv_title)).getText().toString());
        assertEquals(new java.text.SimpleDateFormat("HH:mm dd/MM/yyyy").format(new java.util.Date(remind)),
                ((TextView) list.getChildAt(0).findViewById(R.id.tv_date)).getText().toString());
        // The empty-state view is hidden with INVISIBLE, not GONE.
        assertEquals(View.INVISIBLE, reminders.findViewById(R.id.ll_no_remind).getVisibility());
    }

    @Test
    public void dailyDiaryReminderWritesWeeklyCalendarEvent() {
        ShadowContentResolver calendar = calendarProvider();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        settingsTab(main).findViewById(R.id.ll_remind).performClick();
        Activity remind = open(main).get();
        click(remind, R.id.switch_notify);
        click(remind, R.id.ll_choose_time);
        // Wheel 0 sets the hour and wheel 1 the minute; confirming writes them to the time label
        // as 07:30.
        ViewGroup wheels = ShadowDialog.getLatestDialog().findViewById(R.id.time_layout);
        ((NumberPicker) wheels.getChildAt(0)).setValue(7);
        ((NumberPicker) wheels.getChildAt(1)).setValue(30);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_ok).performClick();
        assertEquals("07:30", ((TextView) remind.findViewById(R.id.tv_time)).getText().toString());
        // After tapping the first and last day views, the expected rule lists Monday to Friday
        // only.
        ViewGroup week = remind.findViewById(R.id.ll_week_container);
        week.getChildAt(0).performClick();
        week.getChildAt(6).performClick();
        click(remind, R.id.tv_save);
        assertTrue(remind.isFinishing());
        ContentValues event = lastEvent(calendar);
        // The event is inserted with this fixed id, and switching the reminder off later deletes
        // the event by the same id.
        assertEquals(1118481L, (long) event.getAsLong(CalendarContract.Events._ID));
        assertEquals("FREQ=WEEKLY;INTERVAL=1;WKST=SU;BYDAY=MO,TU,WE,TH,FR", event.getAsString(CalendarContract.Events.RRULE));
        Calendar start = Calendar.getInstance();
        // DTSTART is read back in the default time zone, where it must fall at 7:30.
        start.setTimeInMillis(event.getAsLong(CalendarContract.Events.DTSTART));
        assertEquals(7, start.get(Calendar.HOUR_OF_DAY));
        assertEquals(30, start.get(Calendar.MINUTE));

        settingsTab(main).findViewById(R.id.ll_remind).performClick();
        Activity off = open(main).get();
        // The delete count is taken first so only deletes caused by switching off are counted, and
        // exactly one must follow.
        int deletes = calendar.getDeletedUris().size();
        click(off, R.id.switch_notify);
        click(off, R.id.tv_save);
        assertEquals(deletes + 1, calendar.getDeletedUris().size());
        assertEquals(ContentUris.withAppendedId(CalendarContract.Events.CONTENT_URI, 1118481L), calendar.getDeletedUris().get(deletes));
        assertFalse(SPUtils.getInstance().getBoolean(DiaryRemindActivity.KEY_DIARY_REMIND_ENABLED));
    }
}
