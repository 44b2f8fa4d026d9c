/*
 * Loads device images or videos from MediaStore and groups them into folders for a picker.
 * loadFolders runs the query on the shared thread pool and hands back the result or the error on
 * the activity's UI thread, calling onFinished after either. queryFolders walks the rows newest
 * first. It puts every item that has a path into a leading all-items folder, and also into a
 * per-bucket folder created the first time that bucket name appears.
 */
package com.jaltavel.v1.data;

import android.app.Activity;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import com.bytsh.bytshlib.utility.Utility;
import com.bytsh.bytshlib.xutils.common.Callback;
import com.jaltavel.v1.utility.ThreadPool;
import com.jaltavel.v1.vo.ImageFolder;
import com.jaltavel.v1.vo.ImageItem;

import diary.journal.mood.tracker.secretdiary.diarywithlock.R;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class MediaRepository {
    private static MediaRepository instance;

    public static synchronized MediaRepository getInstance() {
        if (instance == null) {
            instance = new MediaRepository();
        }
        return instance;
    }

    public void loadFolders(Activity activity, Callback.CommonCallback<List<ImageFolder>> callback, String mediaType) {
        // Any mediaType other than exactly video, including null, loads images.
        boolean video = "video".equals(mediaType);
        ThreadPool.executor.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    List<ImageFolder> folders = queryFolders(activity, video);
                    // Results are delivered on the UI thread so callbacks can touch views;
                    // onFinished follows onSuccess in this path.
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            callback.onSuccess(folders);
                            callback.onFinished();
                        }
                    });
                } catch (Exception e) {
                    // A query failure, such as getColumnIndexOrThrow on a missing column, is
                    // passed to onError on the UI thread, followed by onFinished.
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            callback.onError(e, false);
                            callback.onFinished();
                        }
                    });
                }
            }
        });
    }

    private List<ImageFolder> queryFolders(Activity activity, boolean video) {
        Uri uri = video ? MediaStore.Video.Media.EXTERNAL_CONTENT_URI : MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
        String[] projection = {
                MediaStore.MediaColumns._ID,
                MediaStore.MediaColumns.DATA,
                MediaStore.MediaColumns.BUCKET_DISPLAY_NAME
        };

        ImageFolder allFolder = new ImageFolder();
        allFolder.name = activity.getString(video ? R.string.all_videos : R.string.all_images);
        // LinkedHashMap keeps buckets in the order first seen; with the date sort, the folder
        // holding the newest item comes first.
        Map<String, ImageFolder> folderMap = new LinkedHashMap<>();

        // No selection is given, so all rows are returned, sorted by date added with the newest
        // first.
        Cursor cursor = activity.getContentResolver().query(uri, projection, null, null,
                MediaStore.MediaColumns.DATE_ADDED + " DESC");
        // A null cursor yields only the empty all-items folder.
        if (cursor != null) {
            try {
                int idIndex = cursor.getColumnIndexOrThrow(MediaStore.MediaColumns._ID);
                int dataIndex = cursor.getColumnIndexOrThrow(MediaStore.MediaColumns.DATA);
                // The bucket column is optional. A missing column gives -1, and items then go only
                // into the all-items folder.
                int bucketIndex = cursor.getColumnIndex(MediaStore.MediaColumns.BUCKET_DISPLAY_NAME);
                while (cursor.moveToNext()) {
                    String path = cursor.getString(dataIndex);
                    // Rows without a file path are skipped entirely.
                    if (Utility.isNullOrEmpty(path)) {
                        continue;
                    }
                    ImageItem item = new ImageItem();
                    item.imagePath = path;
                    item.ablumImageId = String.valueOf(cursor.getLong(idIndex));
                    // The same ImageItem object is shared by the all-items folder and its bucket
                    // folder.
                    allFolder.images.add(item);

                    String bucket = bucketIndex >= 0 ? cursor.getString(bucketIndex) : null;
                    // Items with no bucket name appear only in the all-items folder.
                    if (Utility.isNullOrEmpty(bucket)) {
                        continue;
                    }
                    ImageFolder folder = folderMap.get(bucket);
                    if (folder == null) {
                        folder = new ImageFolder();
                        folder.name = bucket;
                        folderMap.put(bucket, folder);
                    }
                    folder.images.add(item);
                }
            } finally {
                // The finally block closes the cursor even when a column lookup throws.
                cursor.close();
            }
        }

        List<ImageFolder> folders = new ArrayList<>();
        // The all-items folder is always first, even when it is empty.
        folders.add(allFolder);
        folders.addAll(folderMap.values());
        return folders;
    }
}
