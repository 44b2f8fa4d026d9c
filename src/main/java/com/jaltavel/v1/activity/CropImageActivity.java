/*
 * Crops and rotates one image whose file path arrives in the intent, then hands the result back to
 * the caller. The draw button saves the current crop to the temp directory and opens the doodle
 * editor. The drawn image it returns is loaded back into the crop view, so further cropping
 * applies to the drawn version. Save writes the crop to the image directory and returns both the
 * original and the cropped path with RESULT_OK.
 */
package com.jaltavel.v1.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;

import com.bytsh.bytshlib.utility.Utility;
import com.jaltavel.binding.ActivityCropImageBinding;
import com.jaltavel.v1.utility.StoragePaths;
import com.jaltavel.v1.vo.ImageItem;
import com.jaltavel.v1.vo.PrefKeys;

import diary.journal.mood.tracker.secretdiary.diarywithlock.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import cn.hzw.doodle.DoodleParams;

public class CropImageActivity extends BaseThisActivity {
    ActivityCropImageBinding binding;
    String imagePath;

    /**
     * From an Activity the screen is started for a result, so the caller receives the paths; from
     * any other context it runs in a new task and no result is delivered.
     */
    public static void start(Context context, String path) {
        Intent intent = new Intent(context, CropImageActivity.class);
        intent.putExtra("imagePath", path);
        if (context instanceof Activity) {
            ((Activity) context).startActivityForResult(intent, PrefKeys.REQUEST_EDIT_IMAGE);
        } else {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    }

    @Override
    public void initLayout() {
        binding = ActivityCropImageBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // Null when the extra is missing; loadData checks for that and closes the screen.
        imagePath = launchIntent.getStringExtra("imagePath");
    }

    @Override
    public void initListeners() {
        binding.llRotateLeft.setOnClickListener(v -> binding.cropImage.rotateImage(-90));
        binding.llRotateRight.setOnClickListener(v -> binding.cropImage.rotateImage(90));

        binding.llDrawImage.setOnClickListener(v -> {
            // Saved to the temp directory because this copy only serves as input for the doodle
            // editor.
            String path = saveCroppedImage(StoragePaths.getTempDir());
            if (path == null) {
                Utility.toastMakeError(context, getString(R.string.oper_err));
                return;
            }
            ImageItem item = new ImageItem();
            item.imagePath = path;
            DoodleParams params = new DoodleParams();
            params.p = path;
            params.x = StoragePaths.getImageFileDir();
            params.y = true;
            params.o0 = 2;
            Intent intent = new Intent(context, MarkupDoodleActivity.class);
            intent.putExtra("imageFile", item);
            intent.putExtra("key_doodle_params", params);
            // The edited image comes back through onActivityResult under REQUEST_DRAW.
            startActivityForResult(intent, PrefKeys.REQUEST_DRAW);
        });

        binding.tvSave.setOnClickListener(v -> {
            String path = saveCroppedImage(StoragePaths.getImageFileDir());
            if (path == null) {
                Utility.toastMakeError(context, getString(R.string.save_err));
                return;
            }
            Intent data = new Intent();
            // Both paths are returned, so the caller can match the crop to the image it replaces.
            data.putExtra("originImagePath", imagePath);
            data.putExtra("cropImagePath", path);
            setResult(RESULT_OK, data);
            finish();
        });
    }

    @Override
    public void loadData() {
        // A missing or empty path shows an error and closes the screen before anything is loaded.
        if (Utility.isNullOrEmpty(imagePath)) {
            Utility.toastMakeError(context, getString(R.string.oper_err));
            finish();
            return;
        }
        binding.cropImage.setImageUriAsync(Uri.fromFile(new File(imagePath)));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled edits and other request codes leave the current image unchanged.
        if (resultCode == RESULT_OK && requestCode == PrefKeys.REQUEST_DRAW && data != null) {
            String drawnPath = data.getStringExtra("key_image_path");
            // An empty returned path also keeps the current image.
            if (!Utility.isNullOrEmpty(drawnPath)) {
                binding.cropImage.setImageUriAsync(Uri.fromFile(new File(drawnPath)));
            }
        }
    }

    /**
     * Writes the current crop as a JPEG named after the current time in milliseconds, inside the
     * given directory, and returns its absolute path. It returns null when there is no cropped
     * bitmap or writing fails; both callers turn null into an error toast.
     */
    private String saveCroppedImage(String dir) {
        Bitmap bitmap = binding.cropImage.getCroppedImage();
        if (bitmap == null) {
            return null;
        }
        File file = new File(dir, System.currentTimeMillis() + ".jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, PrefKeys.JPEG_QUALITY, out);
            return file.getAbsolutePath();
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }
}
