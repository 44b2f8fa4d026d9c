/*
 * Robolectric test that drives NoteDetailActivity as the target of share intents from another app
 * and checks that each shared file is copied into the app's storage and saved as a note block.
 * Source files are written to the cache directory, turned into FileProvider Uris, and given
 * streams on the shadow content resolver. receive resolves the intent to its one matching
 * activity, waits for the expected blocks and types text. close leaves and destroys that activity
 * and rereads the stored note. The controller field links the two, so close must follow receive.
 */
package com.jaltavel.v1.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static com.jaltavel.v1.JobTestSupport.idle;
import static com.jaltavel.v1.JobTestSupport.waitFor;

import android.app.Application;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.net.Uri;
import android.widget.EditText;

import androidx.core.content.FileProvider;

import com.jaltavel.v1.JobTestSupport;
import com.jaltavel.v1.data.NoteDatabase;
import com.jaltavel.v1.utility.AppState;
import com.jaltavel.v1.utility.StoragePaths;
import com.jaltavel.v1.vo.Note;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SharedInJobsTest {

    /**
     * One database instance; notes are read back from it after each editor is closed.
     */
    private final NoteDatabase db = NoteDatabase.getInstance();
    /**
     * Set by receive and used by close, so it only ever refers to the most recently received
     * activity.
     */
    private ActivityController<NoteDetailActivity> controller;

    @Before
    public void setUp() throws Exception {
        // AppState fields are static and outlive a single test in the same JVM, so they are reset
        // before each test.
        AppState.isSyncing = false;
        AppState.isPremium = false;
        JobTestSupport.forgetFileProviderPaths();
    }

    /**
     * Checks only the direct children of the editor container, comparing each child's tag with the
     * block type; views nested deeper are not searched.
     */
    private static boolean hasBlock(NoteDetailActivity activity, String type) {
        for (int i = 0; i < activity.binding.container.getChildCount(); i++) {
            if (type.equals(activity.binding.container.getChildAt(i).getTag())) {
                return true;
            }
        }
        return false;
    }

    /**
     * Back is clicked first, as a user would leave the editor, then the controller runs pause,
     * stop and destroy and the looper is drained so pending main-thread work finishes. The note is
     * then reloaded by id, so the result shows what was persisted rather than the in-memory
     * object.
     */
    private Note close(NoteDetailActivity activity) {
        activity.binding.imgBack.performClick();
        controller.pause().stop().destroy();
        idle();
        return db.getNoteById(activity.note.noteId);
    }

    /**
     * The authority is the package name plus .fileprovider. Registering an input stream for the
     * Uri on the shadow resolver is what lets the activity open it under Robolectric.
     */
    private static Uri shared(File file) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Uri uri = FileProvider.getUriForFile(app, app.getPackageName() + ".fileprovider", file);
        shadowOf(app.getContentResolver()).registerInputStream(uri, new FileInputStream(file));
        return uri;
    }

    /**
     * Files.write with no options creates the file or truncates an existing one, so reusing a name
     * replaces the earlier bytes.
     */
    private static File file(String name, byte[] bytes) throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        Files.write(file.toPath(), bytes);
        return file;
    }

    /**
     * The size check proves that exactly one activity accepts this share intent, and the intent is
     * then made explicit for that class. Each named block type is awaited in order, so the editor
     * is never inspected before those blocks exist.
     */
    private NoteDetailActivity receive(Intent share, String... blocks) throws InterruptedException {
        List<ResolveInfo> targets = RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(share, 0);
        assertEquals(1, targets.size());
        share.setClassName(RuntimeEnvironment.getApplication(), targets.get(0).activityInfo.name);
        controller = Robolectric.buildActivity(NoteDetailActivity.class, share).setup();
        NoteDetailActivity activity = controller.get();
        for (String block : blocks) {
            waitFor(block, () -> hasBlock(activity, block));
        }
        // Every received note gets the text Shared in its text block before it is closed.
        type(activity, "Shared");
        return activity;
    }

    private static void type(NoteDetailActivity activity, String text) {
        ((EditText) EditorJobsTest.block(activity, "type_edittext").findViewWithTag("arEditText")).setText(text);
    }

    /**
     * A copy is proven by place and size: the saved path must lie inside the target directory,
     * with the separator keeping a sibling directory that shares the prefix from passing, and the
     * file there must be as long as the source. File.length is 0 for a missing file, so a missing
     * copy fails.
     */
    private static void assertCopied(File original, String path, String dir) {
        assertTrue(path, path.startsWith(dir + File.separator));
        assertEquals(original.length(), new File(path).length());
    }

    @Test
    public void filesSharedFromAnotherAppAreCopiedAndSavedAsBlocks() throws Exception {
        db.insertDefaultData();
        ByteArrayOutputStream image = new ByteArrayOutputStream();
        // An 8x8 bitmap encoded as PNG makes the shared image a decodable picture rather than
        // arbitrary bytes.
        Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, image);
        File png = file("photo.png", image.toByteArray());
        // ACTION_SEND carries a single Uri in EXTRA_STREAM, and the image/png type is what intent
        // filters are matched against.
        Intent send = new Intent(Intent.ACTION_SEND).setType("image/png").putExtra(Intent.EXTRA_STREAM, shared(png));
        Note photo = close(receive(send, "type_image"));
        assertCopied(png, EditorJobsTest.savedBlock(photo, "type_image").getString("content"), StoragePaths.getCachedImageDir());

        File memo = file("memo.m4a", "voice memo bytes".getBytes());
        File pdf = file("ticket.pdf", "%PDF-1.4 ticket".getBytes());
        ArrayList<Uri> uris = new ArrayList<>(List.of(shared(memo), shared(pdf)));
        Intent sendMany = new Intent(Intent.ACTION_SEND_MULTIPLE).setType("*/*").putParcelableArrayListExtra(Intent.EXTRA_STREAM, uris);
        Note files = close(receive(sendMany, "type_record", "type_pdf"));
        // The record block stores an object whose path field holds the file, while the image and
        // PDF blocks store the path string directly in content.
        JSONObject record = EditorJobsTest.savedBlock(files, "type_record").getJSONObject("content");
        assertCopied(memo, record.getString("path"), StoragePaths.getRecordDir());
        assertCopied(pdf, EditorJobsTest.savedBlock(files, "type_pdf").getString("content"), StoragePaths.getPdfDir());
    }
}
