/*
 * Turns a Uri into a readable local file path. File Uris return their path as is. Content Uris
 * first try the media store data column. If that gives no readable file, the content is copied
 * into the app cache under its display name, and the copy's path is returned. A null Uri, any
 * other scheme, or a failed open or copy yields null.
 */
package com.jaltavel.v1.tools;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.provider.OpenableColumns;

import com.bytsh.bytshlib.utility.Utility;

import java.io.File;
import java.io.InputStream;

public class PathResolver {
    public static String getPath(Context context, Uri uri) {
        if (uri == null) {
            return null;
        }
        if (ContentResolver.SCHEME_FILE.equals(uri.getScheme())) {
            return uri.getPath();
        }
        if (!ContentResolver.SCHEME_CONTENT.equals(uri.getScheme())) {
            return null;
        }
        String path = queryColumn(context, uri, MediaStore.MediaColumns.DATA);
        // The stored path is used only if the file can actually be read; otherwise the content is
        // copied.
        if (!Utility.isNullOrEmpty(path) && new File(path).canRead()) {
            return path;
        }
        String name = queryColumn(context, uri, OpenableColumns.DISPLAY_NAME);
        if (Utility.isNullOrEmpty(name)) {
            // With no display name, the current millisecond clock value becomes the file name, so
            // the copy still gets a name.
            name = String.valueOf(System.currentTimeMillis());
        }
        // Only the last path segment of the name is kept, so separators in a display name do not
        // create subdirectories under the cache.
        File target = new File(context.getCacheDir(), new File(name).getName());
        try {
            InputStream in = context.getContentResolver().openInputStream(uri);
            if (in == null) {
                return null;
            }
            Utility.copyFile(in, target);
            return target.getAbsolutePath();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    private static String queryColumn(Context context, Uri uri, String column) {
        // Returns the named column of the first row. It returns null when the query gives no
        // cursor, has no rows, lacks the column, or throws.
        try (Cursor cursor = context.getContentResolver().query(uri, new String[]{column}, null, null, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                int index = cursor.getColumnIndex(column);
                if (index >= 0) {
                    return cursor.getString(index);
                }
            }
        } catch (Exception e) {
            return null;
        }
        return null;
    }
}
