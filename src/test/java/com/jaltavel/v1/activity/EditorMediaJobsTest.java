/*
 * Checks the editor's media features under Robolectric: a photo taken from the importer's camera
 * cell, and the block menus of audio, image and video blocks. Each test opens a new note holding
 * some text and adds a media block. It then chooses menu entries through pick and checks files on
 * disk, preferences, shared intents, the media store or the saved note. Setup resets static app
 * flags because they outlive a single test.
 */
package com.jaltavel.v1.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static com.jaltavel.v1.activity.OrganizeJobsTest.find;
import static com.jaltavel.v1.JobTestSupport.idle;
import static com.jaltavel.v1.JobTestSupport.waitFor;
import static com.jaltavel.v1.activity.EditorJobsTest.saveAndClose;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentUris;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bytsh.bytshlib.utilcode.util.SPUtils;
import com.chinalwb.are.AREditText;
import com.jaltavel.v1.JobTestSupport;
import com.jaltavel.v1.utility.AppState;
import com.jaltavel.v1.utility.StoragePaths;
import com.jaltavel.v1.vo.AudioRecord;
import com.jaltavel.v1.vo.ImageItem;
import com.jaltavel.v1.vo.PrefKeys;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;

import diary.journal.mood.tracker.secretdiary.diarywithlock.R;

@RunWith(RobolectricTestRunner.class)
public class EditorMediaJobsTest {

    /**
     * Set by open; saveAndClose ends this screen.
     */
    private ActivityController<NoteDetailActivity> controller;

    @Before
    public void setUp() throws Exception {
        // Static flags keep their values across tests in one JVM, so each test starts with syncing
        // and premium off.
        AppState.isSyncing = false;
        AppState.isPremium = false;
        JobTestSupport.forgetFileProviderPaths();
    }

    /**
     * Opens a new note in folder 1 and grants the image, video, camera and audio permissions. It
     * also types Media into the text block, since an empty new note is not saved.
     */
    private NoteDetailActivity open() {
        Activity main = Robolectric.buildActivity(Activity.class).setup().get();
        NoteDetailActivity.start(main, 0, 1);
        controller = Robolectric.buildActivity(NoteDetailActivity.class,
                shadowOf(main).getNextStartedActivity()).setup();
        idle();
        NoteDetailActivity activity = controller.get();
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES,
                Manifest.permission.READ_MEDIA_VIDEO, Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
        ((AREditText) EditorJobsTest.block(activity, "type_edittext").findViewWithTag("arEditText")).setText("Media");
        return activity;
    }

    /**
     * Opens a block's menu and taps the entry for the label. The popup is measured and laid out
     * 1080 wide so its list creates rows, and find is given the label text, with a null result
     * failing the test. The match is then walked up to the row that is a direct child of the
     * RecyclerView, and that row is clicked.
     */
    static void pick(View menuButton, int label) {
        menuButton.performClick();
        View popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        popup.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        popup.layout(0, 0, 1080, popup.getMeasuredHeight());
        View row = find(popup, RuntimeEnvironment.getApplication().getString(label));
        assertNotNull("no menu item " + RuntimeEnvironment.getApplication().getString(label), row);
        while (!(row.getParent() instanceof RecyclerView)) {
            row = (View) row.getParent();
        }
        row.performClick();
        idle();
    }

    /**
     * The started activity is a chooser; the actual send intent is the one in EXTRA_INTENT, which
     * must be ACTION_SEND.
     */
    private static Intent shared(Activity activity) {
        Intent send = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        return send;
    }

    /**
     * An in-memory 8 by 8 green PNG, used as known bytes to compare copies against.
     */
    private static byte[] png() {
        Bitmap bitmap = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.GREEN);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        return out.toByteArray();
    }

    /**
     * Adds the file as a media block by faking the importer's result with one item under
     * arrayImages, without building ImportActivity.
     */
    private static void insertFromImport(NoteDetailActivity activity, File file) {
        ImageItem item = new ImageItem();
        item.imagePath = file.getAbsolutePath();
        ArrayList<ImageItem> chosen = new ArrayList<>();
        chosen.add(item);
        activity.binding.toolbar.imgImage.performClick();
        Intent pick = shadowOf(activity).getNextStartedActivity();
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, new Intent().putExtra("arrayImages", chosen));
        idle();
    }

    @Test
    public void photoTakenFromTheCameraCellIsSavedAsAnImageBlock() throws Exception {
        NoteDetailActivity activity = open();
        activity.binding.toolbar.imgImage.performClick();
        Intent pick = shadowOf(activity).getNextStartedActivity();
        ImportActivity importer = Robolectric.buildActivity(ImportActivity.class, pick).setup().get();
        GridView gallery = importer.findViewById(R.id.galleryView);
        // The gallery fills its adapter later, so the test waits for a non-empty adapter, then has
        // the shadow create child views before tapping cell 0.
        waitFor("the gallery", () -> gallery.getAdapter() != null && gallery.getAdapter().getCount() > 0);
        shadowOf(gallery).populateItems();
        gallery.performItemClick(gallery.getChildAt(0), 0, 0);
        Intent camera = shadowOf(importer).getNextStartedActivity();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        // The capture intent names an output uri, so the PNG bytes are registered for that uri and
        // the camera result carries no data.
        Uri output = camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        byte[] photo = png();
        shadowOf(importer.getContentResolver()).registerInputStream(output, new ByteArrayInputStream(photo));
        shadowOf(importer).receiveResult(camera, Activity.RESULT_OK, null);
        assertTrue(importer.isFinishing());
        // The importer's result is forwarded to the editor; the saved image must sit in the cached
        // image directory with exactly the photo's bytes.
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, shadowOf(importer).getResultIntent());
        idle();
        String path = EditorJobsTest.savedBlock(saveAndClose(controller), "type_image").getString("content");
        assertTrue(path, path.startsWith(StoragePaths.getCachedImageDir()));
        assertArrayEquals(photo, Files.readAllBytes(new File(path).toPath()));
    }

    @Test
    public void recordedAudioPlaysIsSavedToDocumentsSharedAndDeleted() throws Exception {
        NoteDetailActivity activity = open();
        activity.binding.toolbar.imgRecord.performClick();
        View recorder = shadowOf(activity.getApplication()).getLatestPopupWindow().getContentView();
        recorder.findViewById(R.id.ll_start).performClick();
        recorder.findViewById(R.id.ll_finish).performClick();
        idle();
        View block = EditorJobsTest.block(activity, "type_record");
        // The record block keeps its AudioRecord as the tag of view_model; the file is given known
        // bytes so each later copy can be compared.
        String path = ((AudioRecord) block.findViewById(R.id.view_model).getTag()).path;
        Files.write(new File(path).toPath(), "recorded sound".getBytes());
        // Registers a 4000 ms duration with no preparation delay for that path, so the shadow
        // media player can play it.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(path), new ShadowMediaPlayer.MediaInfo(4000, 0));
        // This block's menu opens from the img_delete button.
        View menu = block.findViewById(R.id.img_delete);

        pick(menu, R.string.play_video);
        ImageView play = block.findViewById(R.id.img_play);
        // Playing switches the play icon to ic_pause.
        assertEquals(R.mipmap.ic_pause, shadowOf(play.getDrawable()).getCreatedFromResId());
        pick(menu, R.string.download);
        // The success toast is the save_success text, a space and the saved path. That path must
        // end in .m4a and be the only file in the public Documents folder, holding the recorded
        // bytes.
        String saved = ShadowToast.getTextOfLatestToast().replace(activity.getString(R.string.save_success) + " ", "");
        assertTrue(saved, saved.endsWith(".m4a"));
        assertArrayEquals(new File[]{new File(saved)},
                Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOCUMENTS).listFiles());
        assertEquals("recorded sound", new String(Files.readAllBytes(new File(saved).toPath())));
        pick(menu, R.string.share);
        // The shared stream uri must open through the content resolver and yield the same bytes.
        Uri stream = shared(activity).getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("recorded sound", new String(activity.getContentResolver().openInputStream(stream).readAllBytes()));
        pick(menu, R.string.delete);
        // Delete asks for confirmation; after the positive button, the saved note has no record
        // block.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        assertFalse(saveAndClose(controller).noteContent.contains("type_record"));
    }

    @Test
    public void imageBlockIsCroppedResizedAndShared() throws Exception {
        NoteDetailActivity activity = open();
        File photo = new File(activity.getCacheDir(), "garden.png");
        Files.write(photo.toPath(), png());
        insertFromImport(activity, photo);
        View menu = EditorJobsTest.block(activity, "type_image").findViewById(R.id.img_delete);

        // Edit launches CropImageActivity, which is built for real; rotating left and saving
        // finishes it, and its result goes back to the editor.
        pick(menu, R.string.edit);
        Intent edit = shadowOf(activity).getNextStartedActivity();
        CropImageActivity crop = Robolectric.buildActivity(CropImageActivity.class, edit).setup().get();
        crop.findViewById(R.id.ll_rotate_left).performClick();
        crop.findViewById(R.id.tv_save).performClick();
        assertTrue(crop.isFinishing());
        shadowOf(activity).receiveResult(edit, Activity.RESULT_OK, shadowOf(crop).getResultIntent());
        idle();
        // Each size choice is stored as the KEY_IMAGE_SIZE preference.
        pick(menu, R.string.small_image);
        assertEquals(PrefKeys.IMAGE_SIZE_SMALL, SPUtils.getInstance().getInt(PrefKeys.KEY_IMAGE_SIZE));
        pick(menu, R.string.normal_image);
        assertEquals(PrefKeys.IMAGE_SIZE_NORMAL, SPUtils.getInstance().getInt(PrefKeys.KEY_IMAGE_SIZE));
        pick(menu, R.string.share);
        Intent send = shared(activity);
        assertEquals("image/*", send.getType());
        // After cropping, the block points at a non-empty file in the image file directory, and
        // the shared image stream ends with that file's name.
        String cropped = EditorJobsTest.savedBlock(saveAndClose(controller), "type_image").getString("content");
        assertTrue(cropped, cropped.startsWith(StoragePaths.getImageFileDir()));
        assertTrue(new File(cropped).length() > 0);
        Uri stream = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertTrue(stream.toString(), stream.toString().endsWith(new File(cropped).getName()));
    }

    @Test
    public void videoBlockIsDownloadedToTheGallery() throws Exception {
        NoteDetailActivity activity = open();
        File clip = new File(activity.getCacheDir(), "clip.mp4");
        // Any bytes serve here, since the check only compares the copied content.
        Files.write(clip.toPath(), "moving pictures".getBytes());
        insertFromImport(activity, clip);
        // Downloading must not show the unable_sync_gallery toast, and it must add a MediaStore
        // video row whose relative path starts with DCIM and whose content matches the file.
        pick(EditorJobsTest.block(activity, "type_image").findViewById(R.id.img_delete), R.string.download);
        assertFalse(ShadowToast.showedToast(activity.getString(R.string.unable_sync_gallery)));
        Uri videos = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
        try (Cursor saved = activity.getContentResolver().query(videos,
                new String[]{MediaStore.MediaColumns._ID, MediaStore.MediaColumns.RELATIVE_PATH}, null, null, null)) {
            // Only the first row of the video table is read, so this download is expected to be
            // its only entry.
            assertTrue(saved.moveToFirst());
            assertTrue(saved.getString(1), saved.getString(1).startsWith(Environment.DIRECTORY_DCIM));
            Uri row = ContentUris.withAppendedId(videos, saved.getLong(0));
            assertEquals("moving pictures", new String(activity.getContentResolver().openInputStream(row).readAllBytes()));
        }
    }
}
