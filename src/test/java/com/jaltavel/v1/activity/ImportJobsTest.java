/*
 * Robolectric tests of bringing media into the editor through ImportActivity. Each test inserts
 * files into the shadow MediaStore, opens the picker from the editor's toolbar, builds
 * ImportActivity from the intent the editor started, chooses a folder and items, presses import
 * and passes ImportActivity's result back to the editor. The editor is then closed and the content
 * of its image blocks is read from the single saved note's JSON. Native graphics mode is used so
 * that bitmaps are really encoded and decoded and their sizes can be checked.
 */
package com.jaltavel.v1.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static com.jaltavel.v1.activity.OrganizeJobsTest.find;
import static com.jaltavel.v1.JobTestSupport.idle;

import android.Manifest;
import android.app.Activity;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chinalwb.are.AREditText;
import com.jaltavel.v1.JobTestSupport;
import com.jaltavel.v1.data.NoteDatabase;
import com.jaltavel.v1.utility.AppState;
import com.jaltavel.v1.utility.StoragePaths;
import com.jaltavel.v1.vo.ImageItem;
import com.jaltavel.v1.vo.Note;

import org.json.JSONArray;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import java.util.function.BooleanSupplier;

import diary.journal.mood.tracker.secretdiary.diarywithlock.R;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ImportJobsTest {

    /**
     * Set by open and then driven through to destroy by savedImages.
     */
    private ActivityController<NoteDetailActivity> controller;

    @Before
    public void setUp() throws Exception {
        AppState.isSyncing = false;
        AppState.isPremium = false;
        JobTestSupport.forgetFileProviderPaths();
    }

    /**
     * Opens a new note with id 0, grants the media and camera permissions the insert buttons
     * check, and types "Trip" into its text block before any media is added.
     */
    private NoteDetailActivity open() {
        Activity main = Robolectric.buildActivity(Activity.class).setup().get();
        NoteDetailActivity.start(main, 0, 1);
        controller = Robolectric.buildActivity(NoteDetailActivity.class,
                shadowOf(main).getNextStartedActivity()).setup();
        idle();
        NoteDetailActivity activity = controller.get();
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES,
                Manifest.permission.READ_MEDIA_VIDEO, Manifest.permission.CAMERA);
        ((AREditText) EditorJobsTest.block(activity, "type_edittext").findViewWithTag("arEditText")).setText("Trip");
        return activity;
    }

    /**
     * Polls every 50 ms and calls idle() between polls, so main-looper work posted by background
     * loaders gets to run. It fails after 30 seconds.
     */
    private static void waitFor(String what, BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 30000;
        while (!done.getAsBoolean()) {
            assertTrue("timed out waiting for " + what, System.currentTimeMillis() < end);
            Thread.sleep(50);
            idle();
        }
    }

    /**
     * Inserts a MediaStore row with the given name, mime type and relative folder, writes the
     * bytes into it, then reads back the DATA column. That file path is what the gallery reports
     * as ImageItem.imagePath, and tap matches on it.
     */
    private static String store(Uri collection, String folder, String name, String mime, byte[] bytes) throws Exception {
        ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();
        ContentValues values = new ContentValues();
        values.put(MediaStore.MediaColumns.DISPLAY_NAME, name);
        values.put(MediaStore.MediaColumns.MIME_TYPE, mime);
        values.put(MediaStore.MediaColumns.RELATIVE_PATH, folder);
        Uri row = resolver.insert(collection, values);
        try (OutputStream out = resolver.openOutputStream(row)) {
            out.write(bytes);
        }
        try (Cursor cursor = resolver.query(row, new String[]{MediaStore.MediaColumns.DATA}, null, null, null)) {
            cursor.moveToFirst();
            return cursor.getString(0);
        }
    }

    /**
     * Fills every pixel with an opaque random colour from a seeded Random, so the same arguments
     * always give the same image. For example, 2000 by 2000 gives 4,000,000 pixels of 3 random
     * bytes each, about 12 MB of noise that PNG cannot shrink much, so the test can rely on that
     * file exceeding maxFileSize.
     */
    private static byte[] png(int width, int height, long seed) {
        int[] pixels = new int[width * height];
        Random random = new Random(seed);
        for (int i = 0; i < pixels.length; i++) {
            pixels[i] = 0xFF000000 | random.nextInt(0x1000000);
        }
        Bitmap bitmap = Bitmap.createBitmap(pixels, width, height, Bitmap.Config.ARGB_8888);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        return out.toByteArray();
    }

    private static ImportActivity importer(Intent pick) throws InterruptedException {
        ImportActivity importer = Robolectric.buildActivity(ImportActivity.class, pick).setup().get();
        GridView gallery = importer.findViewById(R.id.galleryView);
        // Waits until the gallery has an adapter with at least one item, since it is filled after
        // setup returns.
        waitFor("the gallery", () -> gallery.getAdapter() != null && gallery.getAdapter().getCount() > 0);
        return importer;
    }

    private static void tap(ImportActivity importer, String path) {
        GridView gallery = importer.findViewById(R.id.galleryView);
        shadowOf(gallery).populateItems();
        // Finds the item whose imagePath equals the given path and clicks the child at the same
        // index, passing the index as both position and id. An AssertionError is thrown when the
        // path is not listed.
        for (int i = 0; i < gallery.getAdapter().getCount(); i++) {
            if (path.equals(((ImageItem) gallery.getAdapter().getItem(i)).imagePath)) {
                gallery.performItemClick(gallery.getChildAt(i), i, i);
                return;
            }
        }
        throw new AssertionError("not in the gallery: " + path);
    }

    /**
     * Measures and lays out the latest popup at 1080 wide so that its RecyclerView rows exist and
     * can be found.
     */
    private static View popup() {
        View content = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        content.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        content.layout(0, 0, 1080, content.getMeasuredHeight());
        return content;
    }

    /**
     * Once ImportActivity is finishing, its result intent is delivered to the editor as the answer
     * to the original pick intent.
     */
    private void importInto(NoteDetailActivity activity, Intent pick, ImportActivity importer) throws Exception {
        importer.findViewById(R.id.importTextView).performClick();
        waitFor("the import", importer::isFinishing);
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, shadowOf(importer).getResultIntent());
        idle();
    }

    private List<String> savedImages(NoteDetailActivity activity) throws Exception {
        // Backing out and then running pause, stop and destroy is what makes the note get saved;
        // exactly one note must exist afterwards.
        activity.binding.imgBack.performClick();
        controller.pause().stop().destroy();
        idle();
        List<Note> notes = NoteDatabase.getInstance().queryNotes(1, "", null, 0);
        assertEquals(1, notes.size());
        // noteContent is a JSON array of blocks; the content of each "type_image" block is
        // collected in the order the blocks were saved.
        JSONArray blocks = new JSONArray(NoteDatabase.getInstance().getNoteById(notes.get(0).noteId).noteContent);
        List<String> images = new ArrayList<>();
        for (int i = 0; i < blocks.length(); i++) {
            if ("type_image".equals(blocks.getJSONObject(i).getString("type"))) {
                images.add(blocks.getJSONObject(i).getString("content"));
            }
        }
        return images;
    }

    /**
     * With inJustDecodeBounds set, only outWidth and outHeight are filled in and no pixels are
     * decoded.
     */
    private static BitmapFactory.Options bounds(String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        return options;
    }

    @Test
    public void imagesPickedFromAGalleryFolderBecomeImageBlocksInPickOrderAndLargeOnesAreCompressed() throws Exception {
        Uri images = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
        String mountain = store(images, "DCIM", "mountain.png", "image/png", png(2000, 2000, 1));
        String beach = store(images, "DCIM", "beach.png", "image/png", png(40, 30, 2));
        store(images, "Pictures", "receipt.png", "image/png", png(20, 20, 3));
        assertTrue(new File(mountain).length() > ImportActivity.maxFileSize);
        NoteDetailActivity activity = open();
        activity.binding.toolbar.imgImage.performClick();
        Intent pick = shadowOf(activity).getNextStartedActivity();
        ImportActivity importer = importer(pick);

        importer.findViewById(R.id.folderView).performClick();
        View folders = popup();
        // Folder labels end with their item count: three images in all, one under Pictures and two
        // under DCIM.
        assertNotNull(find(folders, activity.getString(R.string.all_images) + " (3)"));
        assertNotNull(find(folders, "Pictures (1)"));
        View dcim = find(folders, "DCIM (2)");
        while (!(dcim.getParent() instanceof RecyclerView)) {
            dcim = (View) dcim.getParent();
        }
        dcim.performClick();
        assertEquals("DCIM", ((TextView) importer.findViewById(R.id.folderView)).getText().toString());
        assertEquals(2, ((GridView) importer.findViewById(R.id.galleryView)).getAdapter().getCount());
        // Tapping the mountain before the beach fixes the expected order of the saved blocks.
        tap(importer, mountain);
        tap(importer, beach);
        importInto(activity, pick, importer);

        List<String> saved = savedImages(activity);
        assertEquals(2, saved.size());
        // The oversized mountain image is saved as a smaller copy in the cached image directory,
        // narrower than 1280 pixels, while the 40 by 30 beach image keeps its size.
        assertTrue(saved.get(0), saved.get(0).startsWith(StoragePaths.getCachedImageDir()));
        assertTrue(new File(saved.get(0)).length() < new File(mountain).length());
        int width = bounds(saved.get(0)).outWidth;
        assertTrue("width " + width, width > 0 && width < 1280);
        assertEquals(40, bounds(saved.get(1)).outWidth);
        assertEquals(30, bounds(saved.get(1)).outHeight);
    }

    @Test
    public void videoChosenFromTheInsertMenuBecomesAVideoBlock() throws Exception {
        String clip = store(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, "Movies", "surf.mp4", "video/mp4",
                "moving pictures".getBytes());
        NoteDetailActivity activity = open();
        activity.binding.toolbar.imgAttach.performClick();
        popup().findViewById(R.id.sl_video).performClick();
        Intent pick = shadowOf(activity).getNextStartedActivity();
        ImportActivity importer = importer(pick);
        // Opening from the video entry makes the importer start on the all-videos folder.
        assertEquals(activity.getString(R.string.all_videos),
                ((TextView) importer.findViewById(R.id.folderView)).getText().toString());
        tap(importer, clip);
        importInto(activity, pick, importer);
        // A video is stored as a "type_image" block and shows a visible play icon, and its saved
        // content is the MediaStore path itself.
        assertEquals(View.VISIBLE, EditorJobsTest.block(activity, "type_image").findViewById(R.id.img_play).getVisibility());
        assertEquals(List.of(clip), savedImages(activity));
    }
}
