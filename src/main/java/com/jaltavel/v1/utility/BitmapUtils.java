/*
 * Decodes, measures and saves image files with BitmapFactory. loadScaledBitmap first reads only
 * the image bounds, picks an integer inSampleSize from the longer side, then decodes the pixels.
 * getImageSize does only the bounds pass. saveBitmap writes a bitmap as JPEG at
 * PrefKeys.JPEG_QUALITY, creating parent directories first. Failures come back as null, zeros or
 * false rather than as exceptions.
 */
package com.jaltavel.v1.utility;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.jaltavel.v1.vo.PrefKeys;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

public class BitmapUtils {


    public static Bitmap loadScaledBitmap(String uristr, int reqWidth, int reqHeight) {
        // A null path becomes empty, which fails the exists check and returns null.
        if (uristr == null) {
            uristr = "";
        }
        final String path = uristr;
        File file = new File(path);
        if (!file.exists()) {

            return null;
        }

        BitmapFactory.Options options = new BitmapFactory.Options();
        // In this bounds-only pass, decodeFile fills outWidth and outHeight without allocating
        // pixels.
        options.inJustDecodeBounds = true;

        BitmapFactory.decodeFile(path, options);

        int w = options.outWidth;
        int h = options.outHeight;


        Bitmap bmp = null;

        if (reqHeight > w || reqWidth > h) {
            bmp = BitmapFactory.decodeFile(path, options);
        }
        // For a landscape image the sample size is width divided by reqHeight, truncated: 4000
        // wide with reqHeight 1000 gives 4. Portrait images use height over reqWidth. Square
        // images and images already within the limit decode at full size.
        if (w > h && w > reqHeight) {
            int newOptions = (int) (options.outWidth / ((float) reqHeight));
            // Falls back to 1 when the quotient is zero or negative.
            options.inSampleSize = newOptions > 0 ? newOptions : 1;
        } else if (w < h && h > reqWidth) {
            int newOptions = (int) (options.outHeight / ((float) reqWidth));
            options.inSampleSize = newOptions > 0 ? newOptions : 1;
        } else {
            options.inSampleSize = 1;
        }
        options.inJustDecodeBounds = false;
        // If memory runs out, the error is swallowed and bmp keeps the value it had before this
        // decode.
        try {
            bmp = BitmapFactory.decodeFile(path, options);

        } catch (OutOfMemoryError outOfMemoryError) {

        }
        return bmp;
    }

    public static int[] getImageSize(String path) {

        // Returns {width, height}. If decoding throws, the zero-filled array comes back.
        int[] result = new int[2];
        try {

            BitmapFactory.Options opts = new BitmapFactory.Options();
            opts.inJustDecodeBounds = true;

            BitmapFactory.decodeFile(path, opts);
            int w = opts.outWidth;
            int h = opts.outHeight;
            result[0] = w;
            result[1] = h;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    public static boolean saveBitmap(Bitmap bitmap, String path) {
        boolean result = false;
        FileOutputStream fos = null;
        try {
            File file = new File(path);
            File dir = file.getParentFile();
            // For a bare file name getParentFile returns null, so this throws. The general catch
            // below then returns false.
            if (!dir.exists()) {
                dir.mkdirs();
            }
            fos = new FileOutputStream(file);
            // The return value is compress's own success flag.
            result = bitmap.compress(Bitmap.CompressFormat.JPEG, PrefKeys.JPEG_QUALITY, fos);
            fos.flush();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            return false;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        } finally {
            // The stream is closed in finally on every path. A failure to close is only printed
            // and does not change the result.
            if (fos != null) {
                try {
                    fos.close();
                } catch (Exception closeException) {
                    closeException.printStackTrace();
                }
            }
        }
        return result;
    }

}
