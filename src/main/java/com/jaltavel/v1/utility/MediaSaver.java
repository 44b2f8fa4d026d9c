/*
 * Copies media files, given as a comma-separated list of paths, into the shared DCIM gallery and
 * can toast the outcome. On Android Q and later each file is streamed into a new MediaStore row
 * chosen by MIME type. On older versions the files go through copyToGalleryRecursive, which copies
 * each one into the DCIM folder and registers it with insertMediaRecord. A file of the same name
 * is first removed through deleteMediaFile. That older path handles one file per call, because
 * after a delete it only continues from the media scan callback.
 */
package com.jaltavel.v1.utility;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;

import com.bytsh.bytshlib.utilcode.util.FileUtils;
import com.bytsh.bytshlib.utility.Utility;

import diary.journal.mood.tracker.secretdiary.diarywithlock.R;

import java.io.File;
import java.io.FileInputStream;
import java.io.OutputStream;
import java.util.Date;

public class MediaSaver {
    public static void saveToGallery(Context context, String path, boolean isSilent, String mimeType) {
        // A null or empty MIME type defaults to JPEG, which sends the Q-and-later branch to the
        // Images collection.
        if (Utility.isNullOrEmpty(mimeType)) {
            mimeType = "image/jpeg";
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            ContentResolver resolver = context.getContentResolver();
            // For example, "a.jpg,b.jpg" gives two inserts, and all files share the same mimeType.
            String[] pathArray = path.split("[,]");
            // This becomes true once any single file's row update succeeds, so the success toast
            // appears if at least one of several files was saved.
            boolean success = false;
            for (String imagePath : pathArray) {
                try {
                    String folderName = Environment.DIRECTORY_DCIM;
                    FileInputStream fis = new FileInputStream(imagePath);
                    // 设置保存参数到ContentValues中
                    ContentValues contentValues = new ContentValues();
                    Uri imageOutUri = null;
                    long createDate = new Date().getTime();
                    // RELATIVE_PATH places the row under DCIM in shared storage. The audio branch
                    // below overwrites it with the Music folder.
                    contentValues.put(MediaStore.MediaColumns.RELATIVE_PATH, folderName);
                    contentValues.put(MediaStore.MediaColumns.MIME_TYPE, mimeType);
                    contentValues.put(MediaStore.MediaColumns.DATE_ADDED, createDate);
                    contentValues.put(MediaStore.MediaColumns.DATE_MODIFIED, createDate);
                    contentValues.put(MediaStore.MediaColumns.DATE_TAKEN, createDate);
                    if (mimeType.startsWith("image")) {
                        imageOutUri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues);
                    } else if (mimeType.equals("video/mp4")) {
                        imageOutUri = resolver.insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, contentValues);
                    } else if (mimeType.equals("audio/mp3")) {
                        contentValues.put(MediaStore.Audio.Media.ALBUM_KEY, "-");
                        contentValues.put(MediaStore.Audio.Media.DATA, path);
                        contentValues.put(MediaStore.Audio.Media.RELATIVE_PATH, Environment.DIRECTORY_MUSIC);
                        imageOutUri = resolver.insert(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, contentValues);
                    }
                    OutputStream os = resolver.openOutputStream(imageOutUri);
                    // The file is copied in 1 MiB chunks until read returns -1 at end of file.
                    byte[] buff = new byte[1024 * 1024];
                    int len = 0;
                    while ((len = fis.read(buff)) > 0) {
                        os.write(buff, 0, len);
                    }
                    fis.close();
                    os.close();
                    contentValues.clear();
                    // After the copy, IS_PENDING is written as 0, and the row count from this
                    // update decides whether this file counts as saved.
                    contentValues.put(MediaStore.MediaColumns.IS_PENDING, 0);
                    int updatedNum = resolver.update(imageOutUri, contentValues, null, null);
                    if (updatedNum > 0) {
                        success = true;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            if (!isSilent) {
                if (success) {
                    File file = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM);
                    if (file != null) {
                        String fullPath = file.getAbsolutePath();
                        // With a single file, the toast names the DCIM folder plus the name
                        // Utility.getLastFileName returns for the source. With several files it
                        // shows only the folder.
                        if (pathArray.length == 1) {
                            Utility.toastMakeSuccess(context, context.getResources().getString(R.string.gallery_success) + fullPath + File.separator + Utility.getLastFileName(pathArray[0], true));
                        } else {
                            Utility.toastMakeSuccess(context, context.getResources().getString(R.string.gallery_success) + fullPath);
                        }
                    }
                } else {
                    Utility.toastMakeError(context, context.getResources().getString(R.string.unable_sync_gallery));
                }
            }
        } else {
            // Below Q, the files are processed in order from index 0 with no successes counted
            // yet.
            String[] fileArray = path.split("[,]");
            copyToGalleryRecursive(context, fileArray, 0, isSilent, 0);
        }
    }

    /**
     * 保存多张图片到手机相册Android Q以下适用
     * 把指定的文件添加到系统相册
     */
    private static void copyToGalleryRecursive(Context context, String[] files, int index, boolean isSilent, int successCount) {
        // This is the base case, once every index is done. The toast goes through runOnUiThread
        // because this point can be reached from the scan callback in deleteMediaFile, and it is
        // shown only when the context is an Activity.
        if (index == files.length) {
            if (!isSilent && (context instanceof Activity)) {
                ((Activity) context).runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // successCount counts the files whose copy step finished without throwing.
                        if (successCount > 0) {
                            File file = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM);
                            if (file != null) {
                                String fullPath = file.getAbsolutePath();
                                if (files.length == 1) {
                                    Utility.toastMakeSuccess(context, context.getResources().getString(R.string.gallery_success) + fullPath + File.separator + Utility.getLastFileName(files[0], true));
                                } else {
                                    Utility.toastMakeSuccess(context, context.getResources().getString(R.string.gallery_success) + fullPath);
                                }
                            }
                        } else {
                            Utility.toastMakeError(context, context.getResources().getString(R.string.unable_sync_gallery));
                        }
                    }
                });
            }
            return;
        }
        File file = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM);
        String dcim = file.getAbsolutePath();
        File galleryPath = new File(dcim);
        // The DCIM folder is created if it is missing, before the target path is built inside it.
        if (!galleryPath.exists()) {
            galleryPath.mkdir();
        }
        String sourcePath = files[index];
        try {
            String fileName = Utility.getLastFileName(sourcePath, true);
            String targetPath = galleryPath.getAbsolutePath() + File.separator + fileName;
            File target = new File(targetPath);
            // An existing file of the same name is deleted first. The copy and the next recursive
            // step then run from the scan callback, so the rest of the list continues on whatever
            // thread delivers that callback.
            if (target.exists()) {
                deleteMediaFile(context, targetPath, new MediaScannerConnection.OnScanCompletedListener() {
                    @Override
                    public void onScanCompleted(String path, Uri uri) {
                        copyAndInsert(sourcePath, target.getAbsolutePath(), context, isSilent);
                        copyToGalleryRecursive(context, files, index + 1, isSilent, successCount + 1);
                    }
                });
            } else {
                copyAndInsert(sourcePath, target.getAbsolutePath(), context, isSilent);
                copyToGalleryRecursive(context, files, index + 1, isSilent, successCount + 1);
            }
        } catch (Exception e) {
            e.printStackTrace();
            // On an exception this file is skipped and the count is not raised, so one bad file
            // does not stop the rest.
            copyToGalleryRecursive(context, files, index + 1, isSilent, successCount);
        }
    }

    /**
     * If the copy fails, the media record points at the source path instead of the DCIM target.
     */
    private static boolean copyAndInsert(String sourcePath, String targetPath, Context context, boolean isSilent) {
        boolean fileSaved = Utility.copyFile(new File(sourcePath), new File(targetPath), true);
        if (!fileSaved) {
            targetPath = sourcePath;
        }
        // The current time is used for all of the row's dates, and orientation and position are
        // passed as 0.
        boolean success = insertMediaRecord(context, targetPath, new Date().getTime(), 0, 0);
        return success;
    }

    /**
     * Builds the row from the file on disk and adds fixed dates, orientation and a JPEG MIME type.
     * It returns true when the insert produced a URI. With orientation and position at 0, the
     * width and height entries are skipped.
     */
    private static boolean insertMediaRecord(Context context, String path, long dateTaken, int orientation, int position) {
        ContentValues values = buildMediaValues(path, dateTaken);
        values.put(MediaStore.Images.Media.DATE_TAKEN, dateTaken);
        values.put(MediaStore.Images.Media.DATE_ADDED, dateTaken);
        values.put(MediaStore.Images.Media.DATE_MODIFIED, dateTaken);
        values.put(MediaStore.Images.Media.ORIENTATION, 0);

        if (android.os.Build.VERSION.SDK_INT > android.os.Build.VERSION_CODES.JELLY_BEAN) {
            if (orientation > 0) {
                values.put("width", 0);
            }

            if (position > 0) {
                values.put("height", 0);
            }
        }
        values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
        ContentResolver resolver = context.getApplicationContext().getContentResolver();
        Uri insertedUri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        return insertedUri != null;
    }

    /**
     * The size is read from the file at call time, so this has to run after the copy. File.length
     * returns 0 for a file that does not exist.
     */
    private static ContentValues buildMediaValues(String path, long dateTaken) {
        ContentValues values = new ContentValues();
        File file = new File(path);
        values.put(MediaStore.Images.Media.TITLE, file.getName());
        values.put(MediaStore.Images.Media.DISPLAY_NAME, file.getName());
        values.put(MediaStore.Images.Media.DATE_MODIFIED, dateTaken);
        values.put(MediaStore.Images.Media.DATE_ADDED, dateTaken);
        values.put(MediaStore.Images.ImageColumns.DATA, file.getAbsolutePath());
        values.put(MediaStore.Images.Media.SIZE, file.length());
        return values;
    }

    /**
     * Deletes the file on disk, removes any Images row whose DATA column equals path, then rescans
     * path. The listener is invoked only from inside that scan callback.
     */
    public static void deleteMediaFile(Context context, String path, MediaScannerConnection.OnScanCompletedListener listener) {
        try {
            FileUtils.delete(path);
            ContentResolver contentResolver = context.getApplicationContext().getContentResolver();
            contentResolver.delete(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, MediaStore.Images.Media.DATA + "=?", new String[]{path});
            MediaScannerConnection.scanFile(context, new String[]{path}, new String[]{"image/jepg", "video/mp4"}, new MediaScannerConnection.OnScanCompletedListener() {
                @Override
                public void onScanCompleted(String path, Uri uri) {
                    listener.onScanCompleted(path, uri);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
