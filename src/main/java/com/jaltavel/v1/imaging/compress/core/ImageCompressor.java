/*
 * Wraps the Compressor library to shrink images into JPEG files at most 1280 pixels on either
 * side, at quality 80. Output goes to the cache directory unless setOutputDir names another one.
 */
package com.jaltavel.v1.imaging.compress.core;

import android.content.Context;
import android.graphics.Bitmap;

import java.io.File;
import java.io.IOException;

import id.zelory.compressor.Compressor;

public class ImageCompressor {
    private static final int MAX_SIZE = 1280;
    private static final int QUALITY = 80;

    public static CompressTask create(Context context) {
        return new CompressTask(context);
    }

    public static class CompressTask {
        private final Compressor compressor;

        CompressTask(Context context) {
            compressor = new Compressor(context).setMaxWidth(MAX_SIZE).setMaxHeight(MAX_SIZE).setQuality(QUALITY)
                    .setCompressFormat(Bitmap.CompressFormat.JPEG)
                    .setDestinationDirectoryPath(context.getCacheDir().getPath());
        }

        public void setOutputDir(String outputDir) {
            compressor.setDestinationDirectoryPath(outputDir);
        }

        public File compress(String path) throws IOException {
            // The output name joins the current millisecond time with the absolute value of the
            // path's hash. Two paths compressed in the same millisecond therefore usually get
            // different names.
            return compressor.compressToFile(new File(path),
                    System.currentTimeMillis() + "_" + Math.abs(path.hashCode()) + ".jpg");
        }
    }
}
