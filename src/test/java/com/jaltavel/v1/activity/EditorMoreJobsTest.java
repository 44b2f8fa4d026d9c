/*
 * Robolectric tests that drive the note editor and its neighbouring screens by clicking real
 * views, then check the outcome through the Note returned by saveAndClose, SPUtils preferences,
 * started intents or rendered views. Each test starts with the static sync and premium flags off,
 * AppCompat's set of active delegates cleared, file provider paths forgotten and a stub server
 * rooted at a fresh temporary folder. Teardown stops that server, clears the delegates again and
 * puts night mode back to follow-system. Both open helpers store the controller in a field, so
 * saveAndClose(controller) always acts on the editor opened last. Font and background downloads
 * rely on bindDownloadService being called first.
 */
package com.jaltavel.v1.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static com.jaltavel.v1.activity.OrganizeJobsTest.find;
import static com.jaltavel.v1.JobTestSupport.idle;
import static com.jaltavel.v1.JobTestSupport.waitFor;
import static com.jaltavel.v1.activity.EditorJobsTest.saveAndClose;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.IBinder;
import android.text.style.ImageSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.core.content.FileProvider;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.bytsh.bytshlib.utilcode.util.SPUtils;
import com.chinalwb.are.AREditText;
import com.jaltavel.v1.JobTestSupport;
import com.jaltavel.server.StubServer;
import com.jaltavel.v1.activity.fragmentmedia.MultiplyPreviewActivity;
import com.jaltavel.v1.data.NoteDatabase;
import com.jaltavel.v1.utility.AppState;
import com.jaltavel.v1.utility.StoragePaths;
import com.jaltavel.v1.vo.BackgroundImageModel;
import com.jaltavel.v1.vo.ImageItem;
import com.jaltavel.v1.vo.Note;
import com.jaltavel.v1.vo.PrefKeys;
import com.jaltavel.v1.vo.TextStyle;
import com.jaltavel.v1.widget.AppWidget01Provider;
import com.liulishuo.filedownloader.message.MessageSnapshotFlow;
import com.liulishuo.filedownloader.services.FileDownloadService;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAppWidgetManager;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowStatFs;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collection;

import diary.journal.mood.tracker.secretdiary.diarywithlock.R;

@RunWith(RobolectricTestRunner.class)
public class EditorMoreJobsTest {

    /**
     * JUnit creates this folder before each test and deletes it afterwards; its root is handed to
     * the stub server in setUp.
     */
    @Rule
    public TemporaryFolder temp = new TemporaryFolder();

    /**
     * Replaced by every call to open, so in the document test it points at the reopened editor by
     * the time that editor is saved.
     */
    private ActivityController<NoteDetailActivity> controller;

    @Before
    public void setUp() throws Exception {
        // Static flags can outlive a test within the same sandbox, and one test here sets
        // isPremium to true.
        AppState.isSyncing = false;
        AppState.isPremium = false;
        forgetActivities();
        JobTestSupport.forgetFileProviderPaths();
        JobTestSupport.startServer(temp.getRoot());
    }

    @After
    public void tearDown() throws Exception {
        StubServer.stop();
        forgetActivities();
        // The theme test switches to MODE_NIGHT_YES; without this, tests that run after it would
        // inflate in dark mode.
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM);
    }

    /**
     * Clears the private static AppCompatDelegate.sActivityDelegates through reflection, since
     * setDefaultNightMode applies the new mode to every delegate in that set, including ones left
     * behind by activities from earlier tests.
     */
    private static void forgetActivities() throws Exception {
        Field delegates = AppCompatDelegate.class.getDeclaredField("sActivityDelegates");
        delegates.setAccessible(true);
        ((Collection<?>) delegates.get(null)).clear();
    }

    /**
     * setup() runs the activity through create, start, resume and visible, and idle() then runs
     * the work those steps posted.
     */
    private NoteDetailActivity open(Intent intent) {
        controller = Robolectric.buildActivity(NoteDetailActivity.class, intent).setup();
        idle();
        return controller.get();
    }

    /**
     * Goes through NoteDetailActivity.start from a throwaway host activity, so the editor receives
     * exactly the intent and extras that start builds. These tests pass 0 to begin a new note and
     * a stored noteId to reopen one.
     */
    private NoteDetailActivity open(long noteId) {
        Activity main = Robolectric.buildActivity(Activity.class).setup().get();
        NoteDetailActivity.start(main, noteId, 1);
        return open(shadowOf(main).getNextStartedActivity());
    }

    /**
     * Finds the view tagged "arEditText" inside the block that EditorJobsTest.block returns for
     * the "type_edittext" type.
     */
    private static AREditText textBlock(NoteDetailActivity activity) {
        return (AREditText) EditorJobsTest.block(activity, "type_edittext").findViewWithTag("arEditText");
    }

    /**
     * Registers a FileDownloadService.SeparateProcessService binder with the shadow application,
     * so that when the app binds to that component it receives this in-process binder.
     */
    private static void bindDownloadService(Activity activity) throws Exception {
        Field receiver = MessageSnapshotFlow.class.getDeclaredField("receiver");
        receiver.setAccessible(true);
        // The receiver is read before the service is created and set back afterwards when it was
        // non-null, so the earlier receiver is still in place once create() has run.
        MessageSnapshotFlow.MessageReceiver app = (MessageSnapshotFlow.MessageReceiver) receiver.get(MessageSnapshotFlow.getImpl());
        Class<FileDownloadService.SeparateProcessService> type = FileDownloadService.SeparateProcessService.class;
        IBinder binder = Robolectric.buildService(type).create().get().onBind(new Intent());
        if (app != null) {
            MessageSnapshotFlow.getImpl().setReceiver(app);
        }
        shadowOf(activity.getApplication()).setComponentNameAndServiceForBindService(
                new ComponentName(activity.getApplication(), type), binder);
        // Registers 1000 total, free and available blocks for "/", so storage queries made before
        // a download report nonzero space.
        ShadowStatFs.registerStats("/", 1000, 1000, 1000);
    }

    /**
     * Measuring at exactly 1080 wide and at most 1920 high, then laying out, makes the
     * RecyclerView inside the popup create its rows; before layout it has no children to find.
     */
    private static void pickFromPopup(String label) {
        View popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        popup.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        popup.layout(0, 0, 1080, popup.getMeasuredHeight());
        View row = find(popup, label);
        // Climbs from the matched text to the row that is a direct child of the RecyclerView and
        // clicks that row rather than the text inside it. When the label has no RecyclerView
        // ancestor, the loop runs off the top of the tree and the test fails with an exception.
        while (!(row.getParent() instanceof RecyclerView)) {
            row = (View) row.getParent();
        }
        row.performClick();
        idle();
    }

    /**
     * populateItems makes the GridView build a child for each adapter item. Each cell's tag is
     * read as a TextStyle and matched on fontName, and an AssertionError is thrown when no cell
     * matches.
     */
    private static View fontCell(View panel, String name) {
        GridView grid = panel.findViewById(R.id.gv_font);
        shadowOf(grid).populateItems();
        for (int i = 0; i < grid.getChildCount(); i++) {
            View cell = grid.getChildAt(i).findViewById(R.id.tv_font);
            if (name.equals(((TextStyle) cell.getTag()).fontName)) {
                return cell;
            }
        }
        throw new AssertionError("no font " + name);
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void themeChosenFromSettingsIsSavedWithNightModeAndMainRecreated() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();
        // useTheme returns the ThemeActivity, which is finishing once the theme has been applied.
        assertTrue(useTheme(main, "pink_cyan").isFinishing());
        assertEquals("pink_cyan", SPUtils.getInstance().getString(PrefKeys.KEY_THEME));
        assertEquals(0, SPUtils.getInstance().getInt(PrefKeys.DARK_MODE, 0));
        // A different instance from the controller shows that MainActivity was recreated instead
        // of being updated in place.
        assertNotSame(main, controller.get());
        main = controller.get();
        // After recreation, five fragments should be attached to the fl_container id.
        assertEquals(5, main.getSupportFragmentManager().getFragments().stream().filter(f -> f.getId() == R.id.fl_container).count());
        assertEquals(0xFFB7F6F6, JobTestSupport.backgroundPixel(main));
        useTheme(main, "dark_purple");
        assertEquals("dark_purple", SPUtils.getInstance().getString(PrefKeys.KEY_THEME));
        assertEquals(1, SPUtils.getInstance().getInt(PrefKeys.DARK_MODE, 0));
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode());
        assertNotSame(main, controller.get());
        // A luminance below 0.1 confirms the dark background without tying the test to one exact
        // colour.
        assertTrue(Color.luminance(JobTestSupport.backgroundPixel(controller.get())) < 0.1f);
    }

    /**
     * Clicks the fifth tab, taps the theme option tagged with the given name, checks that
     * ThemeActivity was started, builds it from that same intent and presses its use button.
     */
    private static ThemeActivity useTheme(MainActivity main, String name) {
        idle();
        ((ViewGroup) main.findViewById(R.id.tabBar)).getChildAt(4).performClick();
        idle();
        main.findViewById(R.id.ll_theme_container).findViewWithTag(name).performClick();
        Intent pick = shadowOf(main).getNextStartedActivity();
        assertEquals(ThemeActivity.class.getName(), pick.getComponent().getClassName());
        ThemeActivity themes = Robolectric.buildActivity(ThemeActivity.class, pick).setup().get();
        idle();
        themes.findViewById(R.id.ll_use).performClick();
        idle();
        return themes;
    }

    @Test
    public void fontFetchedFromServerIsAppliedAndVipFontIsGated() throws Exception {
        NoteDetailActivity activity = open(0);
        textBlock(activity).setText("In a new face");
        activity.binding.toolbar.imgFont.performClick();
        // The same panel is kept open and reused for both font picks below.
        View panel = shadowOf(activity.getApplication()).getLatestPopupWindow().getContentView();
        // Picking this font brings up the unlock dialog, and its upgrade button must start
        // VipActivity.
        fontCell(panel, "DejaVuSansMono").performClick();
        idle();
        Dialog unlock = ShadowDialog.getLatestDialog();
        unlock.findViewById(R.id.ll_upgrade_to_premium).performClick();
        assertEquals(VipActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        // The download service is bound only now, before the second pick starts its download.
        bindDownloadService(activity);
        fontCell(panel, "DejaVuSerif").performClick();
        waitFor("font download", () -> activity.fontStyle.fontPath.endsWith("font/DejaVuSerif.ttf"));
        panel.findViewById(R.id.img_ok).performClick();
        idle();
        Note note = saveAndClose(controller);
        assertEquals("DejaVuSerif", note.fontName);
        assertTrue(note.fontPath, note.fontPath.endsWith("font/DejaVuSerif.ttf"));
        // Comparing byte lengths with the file under stubs/server shows that the font arrived
        // whole rather than partly written.
        assertEquals(new File("stubs/server/files/tidynotes/font/DejaVuSerif.ttf").length(), new File(note.fontPath).length());
    }

    @Test
    public void fontSizeAppliedToTheCategoryIsUsedByItsNextNote() {
        NoteDetailActivity activity = open(0);
        textBlock(activity).setText("Bigger from now on");
        activity.binding.toolbar.imgFont.performClick();
        View panel = shadowOf(activity.getApplication()).getLatestPopupWindow().getContentView();
        // The font size row holds one view per size, each tagged with its Integer value; the tag
        // 24 selects size 24.
        panel.findViewById(R.id.ll_font_size_container).findViewWithTag(24).performClick();
        // Clicking the check container in addition to the size is what makes the next new note
        // opened with id 0 start at 24 as well.
        panel.findViewById(R.id.ll_check_container).performClick();
        panel.findViewById(R.id.img_ok).performClick();
        idle();
        assertEquals(24, saveAndClose(controller).fontSize);
        assertEquals(24, open(0).textStyle.fontSize);
    }

    @Test
    public void vipBackgroundFetchesThePackageFromTheServerAndIsApplied() throws Exception {
        // With premium on, the VIP background is not gated and its download can start straight
        // away.
        AppState.isPremium = true;
        NoteDetailActivity activity = open(0);
        textBlock(activity).setText("On paper");
        bindDownloadService(activity);
        BackgroundImageModel model = new BackgroundImageModel();
        model.name = "grid_01";
        model.path = "background/grid/grid_01.png";
        model.isVip = true;
        new NoteDetailThemeClickCallback(activity).onClick(model);
        // The KEY_VIP_UNLOCKED preference turning true is the signal that the package has been
        // downloaded.
        waitFor("background package", () -> SPUtils.getInstance().getBoolean(PrefKeys.KEY_VIP_UNLOCKED));
        // grid_02 was never picked, so finding it on disk shows that the whole background package
        // was unpacked, not just the chosen image.
        assertTrue(new File(StoragePaths.getBackgroundVipDir(), "background/grid/grid_02.png").isFile());
        String background = saveAndClose(controller).background;
        assertEquals(new File(StoragePaths.getBackgroundVipDir(), "background/grid/grid_01.png").getPath(), background);
    }

    @Test
    public void otherMoodIconSetIsSavedAndShownInTheMoodDialog() {
        NoteDetailActivity activity = open(0);
        activity.imgMood.performClick();
        View popup = shadowOf(activity.getApplication()).getLatestPopupWindow().getContentView();
        popup.findViewById(R.id.ll_more_mood).performClick();
        Intent more = shadowOf(activity).getNextStartedActivity();
        MoreMoodActivity moods = Robolectric.buildActivity(MoreMoodActivity.class, more).setup().get();
        moods.findViewById(R.id.ll_mood_container).findViewWithTag("cat").performClick();
        moods.findViewById(R.id.tv_ok).performClick();
        assertTrue(moods.isFinishing());
        assertEquals("cat", SPUtils.getInstance().getString(PrefKeys.KEY_MOOD));
        int catIcon = activity.getResources().getIdentifier("ic_cat_mood_1", "mipmap", activity.getPackageName());
        // The popup captured before the mood set was changed is read again, which checks that the
        // already open popup now shows the new set. The expected resource id is looked up by name
        // because it is a mipmap.
        ImageView first = popup.findViewById(R.id.img_mood_1);
        assertEquals(catIcon, shadowOf(first.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void attachedDocumentIsCopiedSavedAndRemovable() throws Exception {
        NoteDetailActivity activity = open(0);
        textBlock(activity).setText("Tickets attached");
        activity.binding.toolbar.imgPdf.performClick();
        shadowOf(activity.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.ll_import_pdf).performClick();
        Intent pick = shadowOf(activity).getNextStartedActivity();
        File pdf = new File(activity.getCacheDir(), "Tickets.pdf");
        // Writes a file that begins with a PDF header into the cache, then serves it through the
        // app's FileProvider authority. registerInputStream is what lets the shadow content
        // resolver open that uri.
        Files.write(pdf.toPath(), "%PDF-1.4 tickets".getBytes());
        Uri uri = FileProvider.getUriForFile(activity, activity.getPackageName() + ".fileprovider", pdf);
        shadowOf(activity.getContentResolver()).registerInputStream(uri, new FileInputStream(pdf));
        // Hands the uri back to the editor as if the document picker it started had returned it.
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(uri));
        idle();
        String path = EditorJobsTest.savedBlock(saveAndClose(controller), "type_pdf").getString("content");
        // The file was written as "Tickets.pdf" but is expected in the pdf directory as
        // "tickets.pdf", so the copy takes a lowercased name. An equal length shows that the whole
        // file was copied.
        assertEquals(new File(StoragePaths.getPdfDir(), "tickets.pdf").getAbsolutePath(), path);
        assertEquals(pdf.length(), new File(path).length());

        // Reopens the only saved note by its id; from this point on, controller refers to this
        // reopened editor.
        NoteDetailActivity reopened = open(NoteDatabase.getInstance().queryNotes(1, "", null, 0).get(0).noteId);
        EditorJobsTest.block(reopened, "type_pdf").findViewById(R.id.img_more).performClick();
        pickFromPopup(reopened.getString(R.string.remove));
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_delete).performClick();
        idle();
        assertFalse(saveAndClose(controller).noteContent.contains("type_pdf"));
    }

    @Test
    public void pickedEmojiIsInsertedIntoTheEditor() {
        NoteDetailActivity activity = open(0);
        AREditText editor = textBlock(activity);
        editor.requestFocus();
        editor.setText("Happy ");
        // Places the cursor at the end of the 6 characters of "Happy ", so the emoji must land at
        // offset 6.
        editor.setSelection(6);
        activity.binding.toolbar.imgFace.performClick();
        idle();
        DialogFragment picker = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("POPUP_FACE");
        // The face grid belongs to the first child fragment of the picker dialog, and its items
        // only exist once populateItems has run.
        GridView faces = picker.getChildFragmentManager().getFragments().get(0).getView().findViewById(R.id.gv_face);
        shadowOf(faces).populateItems();
        faces.performItemClick(faces.getChildAt(0), 0, 0);
        idle();
        ImageSpan[] emoji = editor.getText().getSpans(0, editor.length(), ImageSpan.class);
        assertEquals(1, emoji.length);
        assertEquals(6, editor.getText().getSpanStart(emoji[0]));
        // Choosing a face should also dismiss the picker.
        assertFalse(picker.isAdded());
    }

    @Test
    public void textSharedFromAnotherAppIsSavedAsANote() throws Exception {
        // The database is given its default rows before the share intent arrives.
        NoteDatabase.getInstance().insertDefaultData();
        // A text/plain ACTION_SEND aimed straight at the editor, as another app's share would
        // deliver it; EXTRA_TEXT must become the first text block and be saved.
        Intent share = new Intent(Intent.ACTION_SEND).setType("text/plain")
                .setClassName(RuntimeEnvironment.getApplication(), NoteDetailActivity.class.getName())
                .putExtra(Intent.EXTRA_TEXT, "Recipe from the web");
        NoteDetailActivity activity = open(share);
        assertEquals("Recipe from the web", textBlock(activity).getText().toString());
        assertEquals("Recipe from the web", EditorJobsTest.savedBlock(saveAndClose(controller), "type_edittext").getString("content"));
    }

    @Test
    public void widgetBoundToTheNoteShowsTheNewTitleAfterSaving() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AppState.currentProfile = null;
        NoteDatabase.getInstance().insertDefaultData();
        NoteDetailActivity first = open(0);
        first.binding.titleEdit.setText("Old title");
        textBlock(first).setText("body");
        Note note = saveAndClose(controller);
        ShadowAppWidgetManager widgets = shadowOf(AppWidgetManager.getInstance(app));
        // Creates a widget for AppWidget01Provider. Clicking its container starts
        // SelectNotesActivity through the application, so the started intent is read from the
        // application shadow rather than from an activity.
        int id = widgets.createWidget(AppWidget01Provider.class, R.layout.app_widget_item_01);
        widgets.getViewFor(id).findViewById(R.id.ll_main_container).performClick();
        Activity picker = Robolectric.buildActivity(SelectNotesActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        RecyclerView list = picker.findViewById(R.id.rv_data);
        waitFor("note list", () -> list.getChildCount() > 0);
        // Tapping the first row, the only note saved here, binds that note to the widget.
        list.getChildAt(0).findViewById(R.id.ll_container).performClick();

        NoteDetailActivity activity = open(note.noteId);
        // The reopened note is put into edit mode before its title can be changed.
        activity.binding.floatEditButton.performClick();
        activity.binding.titleEdit.setText("New title");
        saveAndClose(controller);
        // The widget view is fetched again on each poll until its title shows the new text.
        waitFor("widget title", () -> "New title".contentEquals(((TextView) widgets.getViewFor(id).findViewById(R.id.tv_title)).getText()));
    }

    @Test
    public void imageBlockOpensInPreviewAndIsDeleted() throws Exception {
        NoteDetailActivity activity = open(0);
        textBlock(activity).setText("Beach day");
        File png = new File(activity.getCacheDir(), "beach.png");
        // An 8 by 8 PNG is enough to stand in for a picked photo.
        Bitmap bitmap = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        ImageItem image = new ImageItem();
        image.imagePath = png.getAbsolutePath();
        ArrayList<ImageItem> chosen = new ArrayList<>();
        chosen.add(image);
        // Granting media and camera permissions lets the image button start the picker directly
        // instead of asking for permissions.
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES,
                Manifest.permission.READ_MEDIA_VIDEO, Manifest.permission.CAMERA);
        activity.binding.toolbar.imgImage.performClick();
        Intent pick = shadowOf(activity).getNextStartedActivity();
        // The picked images come back under the "arrayImages" extra as a list of ImageItem.
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, new Intent().putExtra("arrayImages", chosen));
        idle();
        View block = EditorJobsTest.block(activity, "type_image");
        block.findViewById(R.id.img_delete).performClick();
        pickFromPopup(activity.getString(R.string.view));
        assertEquals(MultiplyPreviewActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        block.findViewById(R.id.img_delete).performClick();
        pickFromPopup(activity.getString(R.string.delete));
        // Cancelling the confirmation must leave the very same block view in place.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_cancel).performClick();
        assertEquals(block, EditorJobsTest.block(activity, "type_image"));
        block.findViewById(R.id.img_delete).performClick();
        pickFromPopup(activity.getString(R.string.delete));
        // Only confirming with tv_ok removes the image block, so the saved content no longer
        // contains "type_image".
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_ok).performClick();
        idle();
        assertFalse(saveAndClose(controller).noteContent.contains("type_image"));
    }
}
