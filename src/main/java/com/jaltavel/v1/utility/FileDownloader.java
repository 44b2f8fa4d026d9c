package com.jaltavel.v1.utility;

import android.content.Context;
import android.media.MediaScannerConnection;
import android.os.Environment;

import com.bytsh.bytshlib.utility.Utility;

import java.io.File;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class FileDownloader {

    public static boolean saveToPublicDirectory(Context context, String path, String envDir, String name) {
        File target = new File(Environment.getExternalStoragePublicDirectory(envDir), name);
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
        String source = Utility.getSafeString(path);
        if (!source.startsWith("http://") && !source.startsWith("https://")) {
            saveToPublicDirectory(context, source, envDir, name);
            return;
        }
        Context appContext = context.getApplicationContext();
        ThreadPool.executor.execute(new Runnable() {
            @Override
            public void run() {
                File target = new File(Environment.getExternalStoragePublicDirectory(envDir), name);
                HttpURLConnection connection = null;
                try {
                    connection = (HttpURLConnection) new URL(source).openConnection();
                    connection.setConnectTimeout(15000);
                    connection.setReadTimeout(30000);
                    if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                        return;
                    }
                    InputStream in = connection.getInputStream();
                    Utility.copyFile(in, target);
                    MediaScannerConnection.scanFile(appContext, new String[]{target.getAbsolutePath()}, null, null);
                } catch (Exception e) {
                    e.printStackTrace();
                    target.delete();
                } finally {
                    if (connection != null) {
                        connection.disconnect();
                    }
                }
            }
        });
    }
}
