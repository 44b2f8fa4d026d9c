// Stand-in for the maker's library com.bytsh.bytshlib (not served): saves a bitmap to a file and compresses one to JPEG within a byte limit.
package com.bytsh.bytshlib.utilcode.util;

import android.graphics.Bitmap;

import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public final class ImageUtils {
    private ImageUtils() {
    }

    public static boolean save(Bitmap src, String filePath, Bitmap.CompressFormat format) {
        if (src == null || src.isRecycled() || filePath == null || filePath.trim().isEmpty()) {
            return false;
        }
        File file = new File(filePath);
        File parent = file.getParentFile();
        if (parent != null && !parent.exists() && !parent.mkdirs()) {
            return false;
        }
        try (OutputStream os = new BufferedOutputStream(new FileOutputStream(file))) {
            return src.compress(format, 100, os);
        } catch (IOException e) {
            LogUtils.e("ImageUtils", e);
            return false;
        }
    }

    public static byte[] compressByQuality(Bitmap src, long maxByteSize, boolean recycle) {
        if (src == null || src.isRecycled() || maxByteSize <= 0) {
            return new byte[0];
        }
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        src.compress(Bitmap.CompressFormat.JPEG, 100, baos);
        if (baos.size() > maxByteSize) {
            baos.reset();
            src.compress(Bitmap.CompressFormat.JPEG, 0, baos);
            if (baos.size() < maxByteSize) {
                int low = 0;
                int high = 100;
                int best = 0;
                while (low <= high) {
                    int mid = (low + high) / 2;
                    baos.reset();
                    src.compress(Bitmap.CompressFormat.JPEG, mid, baos);
                    if (baos.size() <= maxByteSize) {
                        best = mid;
                        low = mid + 1;
                    } else {
                        high = mid - 1;
                    }
                }
                baos.reset();
                src.compress(Bitmap.CompressFormat.JPEG, best, baos);
            }
        }
        byte[] bytes = baos.toByteArray();
        if (recycle && !src.isRecycled()) {
            src.recycle();
        }
        return bytes;
    }
}
