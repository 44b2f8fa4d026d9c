/*
 * Exercises the settings screens end to end: date format and dark mode, deleting all notes and
 * opening help from the main settings tab, switching language with a main-screen restart, feedback
 * sent to a stub server, rating, sharing and the VIP page links. Before each test, a stub server
 * starts on a fresh temporary folder and the static AppState and SettingActivity flags are reset.
 * Tear-down stops the server and restores night mode, the day/night flag, AppCompat's delegate
 * collection and the default locale, all of which outlive a single activity. Dialog helpers act on
 * the latest dialog Robolectric recorded.
 */
package com.jaltavel.v1.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDelegate;

import com.bytsh.bytshlib.utilcode.util.SPUtils;
import com.bytsh.bytshlib.utility.LocaleUtils;
import com.jaltavel.v1.JobTestSupport;
import com.jaltavel.server.StubServer;
import com.jaltavel.v1.data.NoteDatabase;
import com.jaltavel.v1.utility.AppState;
import com.jaltavel.v1.vo.Note;
import com.jaltavel.v1.vo.PrefKeys;

import diary.journal.mood.tracker.secretdiary.diarywithlock.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.Collection;
import java.util.List;
import java.util.Locale;
import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
public class SettingsJobsTest {

    @Rule
    public TemporaryFolder temp = new TemporaryFolder();

    private File serverData;
    /**
     * Captured when the test instance is created, so tearDown can put the default locale back if a
     * test changes it.
     */
    private final Locale locale = Locale.getDefault();

    @Before
    public void setUp() throws Exception {
        AppState.isSyncing = false;
        AppState.isPremium = false;
        // needsRefresh is static on SettingActivity, so it is cleared before each test along with
        // the AppState flags.
        SettingActivity.needsRefresh = false;
        serverData = temp.newFolder("server");
        // Feedback sent during a test is stored under serverData, which the feedback test reads
        // back.
        JobTestSupport.startServer(serverData);
    }

    @After
    public void tearDown() throws Exception {
        StubServer.stop();
        forgetActivities();
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM);
        AppState.dayNightSwitched = false;
        Locale.setDefault(locale);
    }

    /**
     * Uses reflection to empty the static sActivityDelegates collection in AppCompatDelegate, so
     * delegates of activities built in earlier tests are no longer held there when night mode
     * changes.
     */
    private static void forgetActivities() throws Exception {
        Field delegates = AppCompatDelegate.class.getDeclaredField("sActivityDelegates");
        delegates.setAccessible(true);
        ((Collection<?>) delegates.get(null)).clear();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Polls for up to 10 seconds. Unlike idle, each round also advances the main looper clock by
     * 50 ms, so delayed posts run too. If the condition still fails, the test fails with "timed
     * out".
     */
    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
        assertTrue("timed out", done.getAsBoolean());
    }

    private static <T extends Activity> T open(Class<T> type) {
        T activity = Robolectric.buildActivity(type).setup().get();
        idle();
        return activity;
    }

    /**
     * Looks only in the most recent dialog, so once a click opens a second dialog, later lookups
     * target that one. The looper is drained before the lookup.
     */
    private static View dialogView(int id) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull("no dialog shown", dialog);
        idle();
        return dialog.findViewById(id);
    }

    /**
     * Returns the class name of the next started activity, or its action if the intent has no
     * component, or null if nothing was started. Each call takes that intent off the shadow's
     * queue.
     */
    private static String next(Activity activity) {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        return intent == null ? null : intent.getComponent() == null ? intent.getAction() : intent.getComponent().getClassName();
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void settingsSaveDateFormatAndDarkMode() throws Exception {
        // Cleared first so the night-mode switch below does not reach delegates left from earlier
        // tests. NATIVE graphics mode makes the pixel read at the end come from real drawing.
        forgetActivities();
        SettingActivity settings = open(SettingActivity.class);
        settings.findViewById(R.id.ll_date_format).performClick();
        ((ViewGroup) dialogView(R.id.ll_sort_container)).getChildAt(3).performClick();
        dialogView(R.id.tv_alright).performClick();
        assertEquals("MMM dd, yyyy", SPUtils.getInstance().getString(PrefKeys.DATE_FORMAT));
        String today = new java.text.SimpleDateFormat("MMM dd, yyyy").format(new java.util.Date());
        assertEquals(today, ((TextView) settings.findViewById(R.id.tv_date_format)).getText().toString());

        settings.findViewById(R.id.img_day_night).performClick();
        idle();
        // The day/night toggle stores DARK_MODE 1. Going back starts MainActivity, and the rebuilt
        // screen's background luminance must be below 0.1, which means near black.
        assertEquals(1, SPUtils.getInstance().getInt(PrefKeys.DARK_MODE, 0));
        settings.onBackPressed();
        Intent intent = shadowOf(settings).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), intent.getComponent().getClassName());
        MainActivity main = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        assertTrue(Color.luminance(JobTestSupport.backgroundPixel(main)) < 0.1f);
    }

    /**
     * Clicks child 4 of the tab bar and returns its ll_delete row, which deletes all notes after a
     * confirm.
     */
    private View settingsTab(MainActivity main) {
        ViewGroup tabBar = main.findViewById(R.id.tabBar);
        tabBar.getChildAt(4).performClick();
        idle();
        return main.findViewById(R.id.ll_delete);
    }

    @Test
    public void settingsTabDeletesAllNotesAndOpensHelp() throws Exception {
        Note note = new Note();
        note.noteName = "Keep me?";
        note.noteContent = "no";
        note.folderId = 2;
        assertTrue(NoteDatabase.getInstance().saveEntity(note));
        MainActivity main = open(MainActivity.class);
        // The list is waited on before the delete, so the later empty list shows that the delete
        // reached the UI and not only the database.
        NoteListJobsTest.waitUntil(() -> NoteListJobsTest.shownTitles(main.noteListFragment).equals(List.of("Keep me?")));
        settingsTab(main).performClick();
        dialogView(R.id.tv_delete).performClick();
        idle();
        assertEquals(0, NoteDatabase.getInstance().queryNotes(0, "", null, 0).size());
        NoteListJobsTest.waitUntil(() -> NoteListJobsTest.shownTitles(main.noteListFragment).isEmpty());
        assertEquals(main.getString(R.string.clear_ok), ShadowToast.getTextOfLatestToast());

        main.findViewById(R.id.ll_help).performClick();
        assertEquals(HelperActivity.class.getName(), next(main));
    }

    /**
     * Rows come from the adapter's getView outside the ListView, and the one whose tv_language
     * equals the label has its ll_container clicked. The restart intent must target MainActivity
     * with FLAG_ACTIVITY_CLEAR_TASK set. The returned activity is built from that intent, so it
     * starts with the chosen language.
     */
    private static MainActivity chooseLanguage(String label) {
        SettingActivity settings = open(SettingActivity.class);
        assertEquals(View.VISIBLE, settings.findViewById(R.id.ll_language).getVisibility());
        settings.findViewById(R.id.ll_language).performClick();
        ListView list = (ListView) dialogView(R.id.lv_data);
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            View row = list.getAdapter().getView(i, null, list);
            if (label.contentEquals(((TextView) row.findViewById(R.id.tv_language)).getText())) {
                row.findViewById(R.id.ll_container).performClick();
            }
        }
        dialogView(R.id.tv_choose).performClick();
        Intent restart = shadowOf(settings).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), restart.getComponent().getClassName());
        assertTrue((restart.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
        return Robolectric.buildActivity(MainActivity.class, restart).setup().get();
    }

    /**
     * The first child of ll_drag_tips gives a translated string that shows which language the
     * resources were loaded in.
     */
    private static String dragTip(MainActivity main) {
        return ((TextView) ((ViewGroup) main.findViewById(R.id.ll_drag_tips)).getChildAt(0)).getText().toString();
    }

    @Test
    public void languageChoiceIsSavedAndMainRestarts() {
        // Spanish then Simplified Chinese: the saved code and name, the configuration locale and
        // the drag tip must all follow the choice.
        MainActivity main = chooseLanguage("Español");
        assertEquals("es", LocaleUtils.getCurrentLangCode(main));
        assertEquals("Español", LocaleUtils.getCurrentLangName(main));
        assertEquals("es", main.getResources().getConfiguration().getLocales().get(0).getLanguage());
        assertEquals("Mantén pulsada una nota para arrastrarla a otro lugar", dragTip(main));
        assertEquals("长按笔记即可将其拖动到新位置", dragTip(chooseLanguage("简体中文")));
    }

    @Test
    public void feedbackReachesServerAndEmptyIsRefused() throws Exception {
        SettingActivity settings = open(SettingActivity.class);
        File stored = new File(serverData, "feedback");
        settings.findViewById(R.id.ll_feedback).performClick();
        // With an empty box, sending must be refused with the feedback_no_text toast.
        dialogView(R.id.tv_send).performClick();
        assertEquals(settings.getString(R.string.feedback_no_text), ShadowToast.getTextOfLatestToast());

        ((EditText) dialogView(R.id.et_content)).setText("Please add a dark widget");
        dialogView(R.id.tv_send).performClick();
        assertEquals(settings.getString(R.string.thanks_your_feedback), ShadowToast.getTextOfLatestToast());
        // The thanks toast shows before the upload finishes, so this waits until the server's
        // feedback directory exists (list() is null before that) and holds exactly one file.
        waitFor(() -> stored.list() != null && stored.list().length == 1);
        String json = new String(java.nio.file.Files.readAllBytes(stored.listFiles()[0].toPath()), "UTF-8");
        assertTrue(json, json.contains("Please add a dark widget"));
    }

    @Test
    public void fiveStarRatingOpensStore() throws Exception {
        SettingActivity settings = open(SettingActivity.class);
        settings.findViewById(R.id.ll_rate_us).performClick();
        ((ViewGroup) dialogView(R.id.ll_rate_container)).getChildAt(4).performClick();
        waitFor(() -> SPUtils.getInstance().getBoolean(PrefKeys.RATED_FIVE_STARS, false));
        Intent store = shadowOf(settings).getNextStartedActivity();
        assertEquals("market://details?id=" + settings.getPackageName(), store.getDataString());
    }

    @Test
    public void shareAppOffersPlayLink() {
        SettingActivity settings = open(SettingActivity.class);
        // The share intent is a chooser, and its inner ACTION_SEND text must end with the app's
        // details query.
        settings.findViewById(R.id.ll_share_app).performClick();
        Intent chooser = shadowOf(settings).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).endsWith("details?id=" + settings.getPackageName()));
    }

    @Test
    public void vipTermsAndPrivacyOpenWebPages() {
        VipActivity vip = open(VipActivity.class);
        // The terms link is checked by loading the started intent in WebActivity and reading the
        // WebView's last URL. The privacy link is checked only by its type extra, which must be 2.
        vip.findViewById(R.id.tv_terms_of_use).performClick();
        Intent terms = shadowOf(vip).getNextStartedActivity();
        WebActivity web = Robolectric.buildActivity(WebActivity.class, terms).setup().get();
        WebView page = web.findViewById(R.id.web);
        assertEquals("http://publisher-two.example/TermsOfUse.html", shadowOf(page).getLastLoadedUrl());
        vip.findViewById(R.id.tv_privacy_policy).performClick();
        assertEquals(2, shadowOf(vip).getNextStartedActivity().getIntExtra("type", 0));
    }
}
