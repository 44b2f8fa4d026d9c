/*
 * Resolves and creates the app's storage folders, with getOrCreateDir at the core. It uses the
 * application context, or else the current activity, to get the app-specific external files
 * folder. With no context, or when that folder is unavailable, it falls back to a folder under the
 * external storage root. The named getters wrap it for fixed subfolders. The root and image
 * folders are cached in static strings. rebasePath, stripRootPrefix and getFilePath convert
 * between absolute paths and paths relative to the current root.
 */
package com.jaltavel.v1.utility;

import android.content.Context;
import android.os.Environment;
import android.text.TextUtils;

import com.bytsh.bytshlib.utility.Utility;
import com.jaltavel.v1.MyApplication;

import java.io.File;

public class StoragePaths {
    /**
     * Empty means not resolved yet. Once set, the value is reused without checking that the folder
     * still exists.
     */
    static String imageDirCache = "";
    public static String getCachedImageDir(){
        if (Utility.isNullOrEmpty(imageDirCache)){
            imageDirCache = getOrCreateDir("imageFile");
        }
        return imageDirCache;
    }
    static String rootDirCache = "";
    public static String getRootDir() {
        if (TextUtils.isEmpty(rootDirCache)){
            rootDirCache = getOrCreateDir("");
        }
        return rootDirCache;
    }
    /**
     * Maps a path saved under another root onto the current one by replacing everything up to and
     * including the last "/files". For example, "/x/files/imageFile/a.jpg" becomes root plus
     * "/imageFile/a.jpg".
     */
    public static String rebasePath(String filePath){
        if (Utility.isNullOrEmpty(filePath)){
            return "";
        }else {
            int lastIndexOf = filePath.lastIndexOf("/files");
            // The 6 is the length of "/files". Index 0 is excluded, so a path that begins with
            // "/files" is returned unchanged.
            if (lastIndexOf > 0) {
                String rootPath = filePath.substring(0, lastIndexOf+6);
                String relativePath = filePath.replace(rootPath, "");
                String rebasePath = getOrCreateDir("") + relativePath;
                return rebasePath;
            }else{
                return filePath;
            }
        }
    }
    public static String getOrCreateDir(String folder){
        Context context = MyApplication.getInstance();
        if (context == null) {
            context = AppState.currentActivity;
        }
        File file;
        // With no context at all, the folder sits directly under the external storage root and is
        // created with mkdirs.
        if (null == context) {
            File sdcard = Environment.getExternalStorageDirectory();
            String pathSdcard = sdcard.getAbsolutePath();
            file = new File(pathSdcard + File.separator + folder);
            if (!file.exists()) {
                file.mkdirs();
            }
        } else {
            // With an empty folder name this is the app's external files root, the same root the
            // path helpers strip and prepend.
            file = context.getExternalFilesDir(folder);
            if (null == file) {
                File sdcard = Environment.getExternalStorageDirectory();
                String pathSdcard = sdcard.getAbsolutePath();
                file = new File(pathSdcard + File.separator + folder);
                if (!file.exists()) {
                    file.mkdirs();
                }
            }
        }
        return file.getAbsolutePath();
    }
    public static String getRecordDir(){
        return getOrCreateDir("record");
    }

    public static String getBackgroundVipDir() {
        return getOrCreateDir("background_vip");
    }
    public static String getBakDbDir(){
        return getOrCreateDir("bak_db");
    }

    public static String getDocumentsBackupDir() {
        // Unlike the other getters, this builds a public Documents subfolder path and does not
        // create it.
        File exportFolder = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOCUMENTS + File.separator + "DiaryTime_backup");
        return exportFolder.getAbsolutePath();
    }

    public static String getDataDir() {
        return getOrCreateDir("data");
    }

    public static String getImageFileDir() {
        return getOrCreateDir("imageFile");
    }

    public static String getBackupDir() {
        return getOrCreateDir("backup");
    }

    public static String getNoteExportDir() {
        return getOrCreateDir("noteExport");
    }

    /**
     * Rebuilds an absolute path from a root-relative or absolute one. Both root plus
     * "/imageFile/a.jpg" and "imageFile/a.jpg" give root plus "/imageFile/a.jpg".
     */
    public static String getFilePath(String path) {
        String s = stripRootPrefix(path);
        if (s.startsWith("/")) {
            s = s.substring(1);
        }
        String saveFolder = getOrCreateDir("");
        return saveFolder + File.separator + s;
    }

    public static String stripRootPrefix(String filePath){
        filePath = Utility.getSafeString(filePath);
        String safeString = filePath.replace(StoragePaths.getOrCreateDir(""), "");
        return safeString;
    }

    public static String getNoteFileDir() {
        return getOrCreateDir("noteFile");
    }

    public static String getPdfDir() {
        return getOrCreateDir("pdf");
    }

    public static String getTempDir() {
        return getOrCreateDir("temp");
    }

    public static String getZipDir() {
        return getOrCreateDir("zip");
    }

    public static String getImportDir() {
        return getOrCreateDir("import");
    }

    /**
     * This also fills both static caches, so later calls to the cached getters skip the lookup.
     */
    public static void initDirectories() {
        getRootDir();
        getCachedImageDir();
        getRecordDir();
        getBackgroundVipDir();
        getBakDbDir();
        getDataDir();
        getBackupDir();
        getNoteExportDir();
        getNoteFileDir();
        getPdfDir();
        getTempDir();
        getZipDir();
        getImportDir();
    }
}
