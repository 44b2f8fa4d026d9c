/*
 * Copies a file into one of the shared external storage directories, then asks the media scanner
 * to index the copy so other apps can see it. The other entry points differ only in how the target
 * file name is chosen and in whether the result is returned.
 */
package com.jaltavel.v1.utility;

import android.content.Context;
import android.media.MediaScannerConnection;
import android.os.Environment;

import com.bytsh.bytshlib.utility.Utility;

import java.io.File;

public class FileDownloader {

    public static boolean saveToPublicDirectory(Context context, String path, String envDir, String name) {
        File target = new File(Environment.getExternalStoragePublicDirectory(envDir), name);
        // The media scan runs only after a successful copy; a failed copy returns false without
        // scanning.
        if (!Utility.copyFile(new File(Utility.getSafeString(path)), target, true)) {
            return false;
        }
        MediaScannerConnection.scanFile(context, new String[]{target.getAbsolutePath()}, null, null);
        return true;
    }

    public static boolean copyToPublicDir(Context context, String path, String envDir) {
        return saveToPublicDirectory(context, path, envDir, new File(Utility.getSafeString(path)).getName());
    }

    public static void download(Context context, String path, String envDir, String name) {
        saveToPublicDirectory(context, path, envDir, name);
    }
}
