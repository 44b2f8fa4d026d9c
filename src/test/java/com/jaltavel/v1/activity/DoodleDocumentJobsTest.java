/*
 * Drives two editor features through Robolectric with native graphics. The first is the doodle
 * board, where pen strokes, undo and redo, the eraser and a paper colour must all show up in the
 * saved bitmap. The second is a document block in a note, which must open, download and share with
 * its bytes intact. Helpers synthesise touch strokes in board-relative fractions, compare pixels
 * with a tolerance, unwrap chooser intents and read content URIs. setUp resets the static AppState
 * flags and the FileProvider paths held by JobTestSupport before each test.
 */
package com.jaltavel.v1.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static com.jaltavel.v1.activity.EditorMediaJobsTest.pick;
import static com.jaltavel.v1.JobTestSupport.idle;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.GridView;

import androidx.core.content.FileProvider;

import com.google.android.material.slider.Slider;
import com.jaltavel.v1.JobTestSupport;
import com.jaltavel.v1.utility.AppState;
import com.jaltavel.v1.utility.StoragePaths;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;
import java.time.Duration;

import diary.journal.mood.tracker.secretdiary.diarywithlock.R;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class DoodleDocumentJobsTest {

    @Before
    public void setUp() throws Exception {
        AppState.isSyncing = false;
        AppState.isPremium = false;
        JobTestSupport.forgetFileProviderPaths();
    }

    /**
     * Sends one drag gesture: a down, ten evenly spaced moves and an up, with coordinates given as
     * fractions of the board's current size. On a 1000 px wide board, stroke(board, 0.1f, 0.25f,
     * 0.9f, 0.25f) moves x through 180, 260 and so on up to 900. Event times step by 10 ms and the
     * up comes at 120 ms. The board must already be laid out, because a zero width or height would
     * put every point at the origin.
     */
    private static void stroke(View board, float x1, float y1, float x2, float y2) {
        float w = board.getWidth();
        float h = board.getHeight();
        long t = SystemClock.uptimeMillis();
        board.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x1 * w, y1 * h, 0));
        for (int i = 1; i <= 10; i++) {
            float x = (x1 + (x2 - x1) * i / 10) * w;
            float y = (y1 + (y2 - y1) * i / 10) * h;
            board.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, x, y, 0));
        }
        board.dispatchTouchEvent(MotionEvent.obtain(t, t + 120, MotionEvent.ACTION_UP, x2 * w, y2 * h, 0));
    }

    /**
     * Samples the pixel at the fractional position. The check passes when red, green and blue each
     * differ from the expected value by less than 24, which tolerates small colour shifts at
     * stroke edges. Alpha is ignored, and the failure message carries the actual colour in hex.
     */
    private static void assertColor(String what, int expected, Bitmap bitmap, float x, float y) {
        int actual = bitmap.getPixel((int) (x * bitmap.getWidth()), (int) (y * bitmap.getHeight()));
        boolean close = Math.abs(Color.red(actual) - Color.red(expected)) < 24
                && Math.abs(Color.green(actual) - Color.green(expected)) < 24
                && Math.abs(Color.blue(actual) - Color.blue(expected)) < 24;
        assertTrue(what + ": " + Integer.toHexString(actual), close);
    }

    /**
     * Takes the next started activity, which must be a chooser, and returns the intent wrapped in
     * its EXTRA_INTENT after checking that intent's action.
     */
    private static Intent chosen(Activity activity, String action) {
        Intent intent = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(action, intent.getAction());
        return intent;
    }

    /**
     * Reads everything behind the URI as text in the platform default charset; the
     * try-with-resources closes the stream.
     */
    private static String read(Activity activity, Uri uri) throws Exception {
        try (InputStream in = activity.getContentResolver().openInputStream(uri)) {
            return new String(in.readAllBytes());
        }
    }

    @Test
    public void doodleToolsColourEraserPaperAndUndoRedoShowInTheSavedImage() throws Exception {
        DoodleActivity doodle = Robolectric.buildActivity(DoodleActivity.class).setup().get();
        // Runs main-looper tasks due within the next 300 ms so the board has its size before
        // strokes are scaled by it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        View board = doodle.doodleView;
        doodle.findViewById(R.id.ll_pen_1).performClick();
        ((Slider) doodle.findViewById(R.id.slider_w)).setValue(0.3f);
        ((GridView) doodle.findViewById(R.id.gv_color)).performItemClick(null, 1, 1);
        // Two strokes are drawn, both are undone, and then one is redone. Only the upper stroke at
        // y 0.25 should remain, and the lower one at y 0.75 is later checked as bare paper.
        stroke(board, 0.1f, 0.25f, 0.9f, 0.25f);
        stroke(board, 0.1f, 0.75f, 0.9f, 0.75f);
        doodle.findViewById(R.id.img_undo).performClick();
        doodle.findViewById(R.id.img_undo).performClick();
        doodle.findViewById(R.id.img_redo).performClick();
        doodle.findViewById(R.id.ll_erase).performClick();
        ((Slider) doodle.findViewById(R.id.slider_erase)).setValue(0.3f);
        // The eraser cuts a vertical line at x 0.5 through the remaining stroke; that spot is
        // checked as paper at (0.5, 0.25).
        stroke(board, 0.5f, 0.1f, 0.5f, 0.4f);
        doodle.findViewById(R.id.ll_background).performClick();
        // The paper choices appear in a popup window; every grid item whose value starts with the
        // wanted colour is clicked.
        GridView papers = shadowOf(doodle.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.gv_data);
        for (int i = 0; i < papers.getCount(); i++) {
            if (String.valueOf(papers.getAdapter().getItem(i)).startsWith("#FFE1DC")) {
                papers.performItemClick(null, i, 0);
            }
        }
        // Replacing the image directory with a plain file makes the first save fail. That failure
        // must keep the activity open and show save_err, and the directory is then recreated so
        // the second save succeeds.
        File images = new File(StoragePaths.getImageFileDir());
        assertTrue(images.delete() && images.createNewFile());
        doodle.findViewById(R.id.img_save).performClick();
        idle();
        assertFalse(doodle.isFinishing());
        assertEquals(doodle.getString(R.string.save_err), ShadowToast.getTextOfLatestToast());
        assertTrue(images.delete() && images.mkdirs());
        doodle.findViewById(R.id.img_save).performClick();
        idle();

        // The successful save returns the image file path in the result intent under
        // key_image_path.
        Bitmap saved = BitmapFactory.decodeFile(shadowOf(doodle).getResultIntent().getStringExtra("key_image_path"));
        int paper = Color.parseColor("#FFE1DC");
        // The ink colour expected here is the one picked at grid position 1 before drawing.
        assertColor("first stroke", Color.parseColor("#E94B40"), saved, 0.3f, 0.25f);
        assertColor("erased", paper, saved, 0.5f, 0.25f);
        assertColor("undone stroke", paper, saved, 0.3f, 0.75f);
        assertColor("paper", paper, saved, 0.3f, 0.5f);
    }

    @Test
    public void documentBlockIsViewedDownloadedAndShared() throws Exception {
        Activity main = Robolectric.buildActivity(Activity.class).setup().get();
        // start only queues an intent on main; the detail activity is then built from that
        // captured intent.
        NoteDetailActivity.start(main, 0, 1);
        NoteDetailActivity activity = Robolectric.buildActivity(NoteDetailActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
        idle();
        // The toolbar button opens a popup whose import entry starts a picker; that picker intent
        // is answered below.
        activity.binding.toolbar.imgPdf.performClick();
        shadowOf(activity.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.ll_import_doc).performClick();
        Intent pickPdf = shadowOf(activity).getNextStartedActivity();
        // A file named .docx is written with bytes that begin like a PDF. Its FileProvider URI is
        // registered with the shadow resolver so reads through the resolver return the same bytes.
        File pdf = new File(activity.getCacheDir(), "Tickets.docx");
        byte[] content = "%PDF-1.4 tickets".getBytes();
        Files.write(pdf.toPath(), content);
        Uri picked = FileProvider.getUriForFile(activity, activity.getPackageName() + ".fileprovider", pdf);
        shadowOf(activity.getContentResolver()).registerInputStream(picked, new ByteArrayInputStream(content));
        shadowOf(activity).receiveResult(pickPdf, Activity.RESULT_OK, new Intent().setData(picked));
        idle();
        // The block of type type_pdf is located in the editor, and its more button opens the menu
        // that pick selects from.
        View menu = EditorJobsTest.block(activity, "type_pdf").findViewById(R.id.img_more);

        pick(menu, R.string.view);
        Intent view = chosen(activity, Intent.ACTION_VIEW);
        assertEquals(activity.getPackageName() + ".fileprovider", view.getData().getAuthority());
        // The expected type is the Word document type matching the .docx name, even though the
        // bytes look like a PDF.
        assertEquals("application/vnd.openxmlformats-officedocument.wordprocessingml.document", view.getType());
        assertEquals("%PDF-1.4 tickets", read(activity, view.getData()));
        pick(menu, R.string.download);
        // The download path is recovered from the success toast by stripping the save_success text
        // and the space after it. The file must lie under the public Documents directory, keep its
        // extension and hold the same bytes.
        String saved = ShadowToast.getTextOfLatestToast().replace(activity.getString(R.string.save_success) + " ", "");
        assertTrue(saved, saved.startsWith(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOCUMENTS).getPath()));
        assertTrue(saved, saved.endsWith(".docx"));
        assertEquals("%PDF-1.4 tickets", new String(Files.readAllBytes(new File(saved).toPath())));
        pick(menu, R.string.share);
        // Sharing goes through a chooser as well, with the file passed as the EXTRA_STREAM URI.
        Uri stream = chosen(activity, Intent.ACTION_SEND).getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("%PDF-1.4 tickets", read(activity, stream));
    }
}
