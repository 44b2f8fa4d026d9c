/*
 * Robolectric tests of the paid tier, ads, the rating prompt, settings rows and the home-screen
 * widget. Each test starts from reset static AppState flags and no preset billing purchases, then
 * builds activities, clicks views and drains the main looper so posted work runs before the
 * assertions. The billing test presets a purchase, buys the yearly plan on VipActivity, and then
 * checks that VIP items and the paid share option are open in the editor. Timed behaviour is
 * reached by advancing the looper clock: a six-second hold on the terms link and a fallback after
 * the rewarded unlock times out.
 */
package com.jaltavel.v1.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.appwidget.AppWidgetManager;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.Purchase;
import com.bytsh.bytshlib.utilcode.util.SPUtils;
import com.jaltavel.v1.billing.BillingClientHelper;
import com.jaltavel.v1.billing.VipStatusStore;
import com.jaltavel.v1.data.NoteDatabase;
import com.jaltavel.v1.utility.AppSettings;
import com.jaltavel.v1.utility.AppState;
import com.jaltavel.v1.view.DialogHelper;
import com.jaltavel.v1.vo.Note;
import com.jaltavel.v1.vo.PrefKeys;
import com.jaltavel.v1.vo.TemplateItem;
import com.jaltavel.v1.widget.AppWidget01Provider;

import diary.journal.mood.tracker.secretdiary.diarywithlock.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAppWidgetManager;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.HashSet;
import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
public class VipAdsJobsTest {

    /**
     * Files made here are deleted after each test; the widget test writes its two images into it.
     */
    @Rule
    public TemporaryFolder temp = new TemporaryFolder();

    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        // These flags are static and outlive a single test, so each one is reset along with the
        // purchase flag.
        AppState.isSyncing = false;
        AppState.isPremium = false;
        AppState.isLocked = false;
        AppState.currentProfile = null;
        BillingClientHelper.purchaseInProgress = false;
        // Called with no purchases, so nothing is owned unless a test presets its own.
        BillingClient.setTestPurchases();
        idle();
    }

    @After
    public void tearDown() {
        // Runs even when a test fails, so a preset purchase or the premium flag cannot reach the
        // next test.
        BillingClient.setTestPurchases();
        AppState.isPremium = false;
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Each round sleeps 50 ms of real time and advances the looper clock by 50 ms, so delayed
     * messages run too. It fails with timed out if the condition is still false after 10 seconds.
     */
    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
        assertTrue("timed out", done.getAsBoolean());
    }

    /**
     * setup runs create, start and resume on an activity built with no intent, and the looper is
     * drained afterwards.
     */
    private static <T extends Activity> T open(Class<T> type) {
        T activity = Robolectric.buildActivity(type).setup().get();
        idle();
        return activity;
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Returns the started component's class name, or the action for an implicit intent such as
     * going home, or null when nothing was started. The intent is consumed.
     */
    private static String next(Activity activity) {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        return intent == null ? null : intent.getComponent() == null ? intent.getAction() : intent.getComponent().getClassName();
    }

    /**
     * Compares by the drawable resource the check icon was created from, so checked and unchecked
     * rows are told apart by resource id.
     */
    private static int checkIcon(View row) {
        return shadowOf(((ImageView) row.findViewById(R.id.img_checked)).getDrawable()).getCreatedFromResId();
    }

    /**
     * A bare Activity serves only as the context for NoteDetailActivity.start; the intent it sends
     * is captured and used to build the real editor.
     */
    private NoteDetailActivity openEditor() {
        Activity main = open(Activity.class);
        NoteDetailActivity.start(main, 0, 1);
        NoteDetailActivity editor = Robolectric.buildActivity(NoteDetailActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
        idle();
        return editor;
    }

    /**
     * The file path doubles as the key stored in the unlocked templates set, as
     * rewardedUnlockFallsBackAfterTimeout checks.
     */
    private static TemplateItem vipFont() {
        TemplateItem font = new TemplateItem();
        font.templateItemType = TemplateItem.TemplateItemType.TYPE_FONT;
        font.filePath = "font/vip/DejaVuSansMono.webp";
        font.isVip = true;
        return font;
    }

    @Test
    public void vipScreenShowsTheStorePrices() {
        VipActivity vip = open(VipActivity.class);
        assertEquals("$2.99", text(vip, R.id.tv_price_monthly));
        assertEquals("$9.99", text(vip, R.id.tv_price_yearly));
        assertEquals("$19.99", text(vip, R.id.tv_price_lifetime));
        assertEquals("USD11.53", text(vip, R.id.tv_yearly_throught_off));
    }

    @Test
    public void ownPurchaseOpensVipItemsAndStopsAds() throws Exception {
        // A yearly purchase record is preset as JSON plus a signature, so the purchase flow finds
        // it when the yearly row is clicked.
        BillingClient.setTestPurchases(new Purchase("{\"orderId\":\"GPA.3301-0002\","
                + "\"packageName\":\"diary.journal.mood.tracker.secretdiary.diarywithlock\","
                + "\"productId\":\"tidy_yearly\",\"purchaseTime\":1700000000000,\"purchaseState\":0,"
                + "\"purchaseToken\":\"token-yearly-2\",\"acknowledged\":true}", "c2lnbmF0dXJl"));
        VipActivity vip = open(VipActivity.class);
        vip.findViewById(R.id.ll_yearly).performClick();
        idle();
        // Besides the in-progress flag, the premium flag, the stored VIP status and the finishing
        // screen all show that the purchase took effect.
        assertTrue(BillingClientHelper.purchaseInProgress);
        assertTrue(AppState.isPremium);
        assertTrue(VipStatusStore.isVip(vip));
        assertTrue(vip.isFinishing());

        // With full-screen ads on and session times zeroed, opening the editor as VIP leaves
        // sessionStart at 0, unlike the free user in
        // interstitialEntryPointShowsNothingWithoutAnAd.
        SPUtils.getInstance().put(PrefKeys.SHOW_FULL_AD, true);
        AppState.sessionStart = 0;
        AppState.sessionEnd = 0;
        NoteDetailActivity editor = openEditor();
        assertEquals(0, AppState.sessionStart);
        // For a premium user, the VIP item preview hides the free-unlock row and shows the OK row.
        DialogHelper.showTemplatePreview(editor, vipFont(), "selectBackground", o -> { });
        assertEquals(View.GONE, ShadowDialog.getLatestDialog().findViewById(R.id.ll_unlock_for_free).getVisibility());
        assertEquals(View.VISIBLE, ShadowDialog.getLatestDialog().findViewById(R.id.rl_ok).getVisibility());
        // The share dialog shows no VIP badge on the PDF option, and choosing it does not lead to
        // VipActivity.
        editor.binding.shareImage.performClick();
        Dialog share = ShadowDialog.getLatestDialog();
        assertEquals(View.GONE, share.findViewById(R.id.img_pdf_vip).getVisibility());
        share.findViewById(R.id.ll_share_to_pdf).performClick();
        idle();
        assertFalse(VipActivity.class.getName().equals(next(editor)));
    }

    @Test
    public void holdingTermsSixSecondsTurnsOnTestVip() {
        VipActivity vip = open(VipActivity.class);
        // A single ACTION_DOWN with no ACTION_UP keeps the press held. The clock is advanced 5.9 s
        // and then 0.2 s more, so test VIP must switch on after 5.9 s and by 6.1 s of holding.
        long now = SystemClock.uptimeMillis();
        vip.findViewById(R.id.tv_terms_of_use).dispatchTouchEvent(
                MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 5, 5, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(5900));
        assertFalse(AppSettings.isTestVipEnabled());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        assertTrue(AppSettings.isTestVipEnabled());
        assertTrue(AppState.isPremium);
        assertTrue(vip.isFinishing());
    }

    @Test
    public void promotionPromptShowsAtEntryCountsZeroAndFourOncePerCount() {
        // The first launch shows one rate prompt, and pause then resume adds none. Four more
        // launches then bring the total to 2, matching one prompt each at entries 0 and 4.
        ActivityController<MainActivity> first = Robolectric.buildActivity(MainActivity.class).setup();
        idle();
        assertEquals(1, promptsShown());
        first.pause().resume();
        idle();
        assertEquals(1, promptsShown());
        for (int entry = 1; entry <= 4; entry++) {
            open(MainActivity.class);
        }
        assertEquals(2, promptsShown());
    }

    /**
     * Counts every dialog shown so far in the test that contains the rating container, so prompts
     * from earlier activities stay in the total.
     */
    private static long promptsShown() {
        return ShadowDialog.getShownDialogs().stream().filter(d -> d.findViewById(R.id.ll_rate_container) != null).count();
    }

    @Test
    public void interstitialEntryPointShowsNothingWithoutAnAd() {
        // For a free user with full-screen ads on, opening the editor sets sessionStart. No
        // activity starts and the editor stays open, since no ad is available.
        SPUtils.getInstance().put(PrefKeys.SHOW_FULL_AD, true);
        AppState.sessionStart = 0;
        AppState.sessionEnd = 0;
        NoteDetailActivity editor = openEditor();
        assertTrue(AppState.sessionStart > 0);
        assertNull(next(editor));
        assertFalse(editor.isFinishing());
    }

    @Test
    public void backOnMainWithoutNativeAdGoesHome() {
        MainActivity main = open(MainActivity.class);
        // The back key is delivered straight to onKeyUp. With no native ad, MainActivity starts
        // the launcher home intent and shows no popup window.
        main.onKeyUp(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        Intent home = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_MAIN, home.getAction());
        assertTrue(home.hasCategory(Intent.CATEGORY_HOME));
        assertNull(shadowOf(app).getLatestPopupWindow());
    }

    @Test
    public void rewardedUnlockFallsBackAfterTimeout() {
        // A free user's preview hides the OK row. Unlock for free opens a loading dialog, which
        // must close on its own once the clock moves 20 seconds.
        NoteDetailActivity editor = openEditor();
        TemplateItem font = vipFont();
        DialogHelper.showTemplatePreview(editor, font, "selectBackground", o -> { });
        Dialog preview = ShadowDialog.getLatestDialog();
        assertEquals(View.GONE, preview.findViewById(R.id.rl_ok).getVisibility());
        preview.findViewById(R.id.ll_unlock_for_free).performClick();
        idle();
        Dialog loading = ShadowDialog.getLatestDialog();
        assertTrue(loading.isShowing());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(20));
        assertFalse(loading.isShowing());
        // OK on the dialog shown after the timeout records the font path as unlocked and reveals
        // the OK row in the preview, which is still open.
        ShadowDialog.getLatestDialog().findViewById(R.id.ll_ok).performClick();
        idle();
        assertTrue(SPUtils.getInstance().getStringSet(PrefKeys.UNLOCKED_TEMPLATES, new HashSet<>()).contains(font.filePath));
        assertEquals(View.VISIBLE, preview.findViewById(R.id.rl_ok).getVisibility());
    }

    @Test
    public void settingsLockRowOpensLockAndVersionIsShown() {
        // The lock row starts LockActivity, and the version label reads v1.0.
        SettingActivity settings = open(SettingActivity.class);
        settings.findViewById(R.id.ll_lock).performClick();
        assertEquals(LockActivity.class.getName(), next(settings));
        assertEquals("v1.0", text(settings, R.id.tv_version));
    }

    @Test
    public void settingsTabOpensThemeReminderAndLocalBackup() {
        // Child 4 of the tab bar is the settings tab. Its theme entry at index 3 passes themeName
        // blue_enchantress, and ThemeActivity opens its banner at that same index 3.
        MainActivity main = open(MainActivity.class);
        ((ViewGroup) main.findViewById(R.id.tabBar)).getChildAt(4).performClick();
        idle();
        ((ViewGroup) main.findViewById(R.id.ll_theme_container)).getChildAt(3).performClick();
        Intent theme = shadowOf(main).getNextStartedActivity();
        assertEquals("blue_enchantress", theme.getStringExtra("themeName"));
        ThemeActivity themes = Robolectric.buildActivity(ThemeActivity.class, theme).setup().get();
        assertEquals(3, themes.binding.banner.getCurrentItem());

        main.findViewById(R.id.ll_remind).performClick();
        assertEquals(DiaryRemindActivity.class.getName(), next(main));
        main.findViewById(R.id.ll_local_backup).performClick();
        assertEquals(BackupSyncActivity.class.getName(), next(main));
    }

    @Test
    public void widgetShowsBoundNotesToDosAndFirstImage() throws Exception {
        // Both images are 40 by 30; the widget shows only the first, which is checked by its width
        // of 40.
        File first = temp.newFile("first.png");
        File second = temp.newFile("second.png");
        for (File file : new File[]{first, second}) {
            try (FileOutputStream out = new FileOutputStream(file)) {
                Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
            }
        }
        NoteDatabase.getInstance().insertDefaultData();
        Note note = new Note();
        note.noteName = "Shopping";
        // The content is a JSON array of blocks: a to-do block with one checked and one unchecked
        // item, then two image blocks whose content is the file path.
        note.noteContent = "[{\"type\":\"type_upcoming\",\"content\":[{\"content\":\"Milk\",\"checked\":true},"
                + "{\"content\":\"Bread\",\"checked\":false}]},{\"type\":\"type_image\",\"content\":\"" + first + "\"},"
                + "{\"type\":\"type_image\",\"content\":\"" + second + "\"}]";
        note.folderId = 1;
        assertTrue(NoteDatabase.getInstance().saveEntity(note));
        // The shadow manager creates a widget of this provider and layout. Clicking its main
        // container starts the note picker, whose intent is read from the application shadow.
        ShadowAppWidgetManager widgets = shadowOf(AppWidgetManager.getInstance(app));
        int id = widgets.createWidget(AppWidget01Provider.class, R.layout.app_widget_item_01);
        widgets.getViewFor(id).findViewById(R.id.ll_main_container).performClick();
        Activity picker = Robolectric.buildActivity(SelectNotesActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        RecyclerView list = picker.findViewById(R.id.rv_data);
        // The list fills after posted work, so the test waits for a first row before picking that
        // note.
        waitFor(() -> list.getChildCount() > 0);
        list.getChildAt(0).findViewById(R.id.ll_container).performClick();

        // The widget view is read again after the pick: three rows, the two to-dos with their
        // check icons, then one image row whose cover is the first picture.
        ViewGroup content = widgets.getViewFor(id).findViewById(R.id.ll_content_container);
        assertEquals(3, content.getChildCount());
        assertEquals("Milk", ((TextView) content.getChildAt(0).findViewById(R.id.tv_content)).getText().toString());
        assertEquals(R.mipmap.ic_check_black, checkIcon(content.getChildAt(0)));
        assertEquals("Bread", ((TextView) content.getChildAt(1).findViewById(R.id.tv_content)).getText().toString());
        assertEquals(R.mipmap.ic_uncheck_black, checkIcon(content.getChildAt(1)));
        ImageView cover = content.getChildAt(2).findViewById(R.id.img_cover);
        assertEquals(40, ((BitmapDrawable) cover.getDrawable()).getBitmap().getWidth());
    }
}
