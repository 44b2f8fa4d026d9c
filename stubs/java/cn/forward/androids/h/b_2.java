// Stand-in for the Androids library (not served): ImageUtils, decodes an image file scaled down to fit a width and height.
package cn.forward.androids.h;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

public final class b_2 {

    private b_2() {
    }

    public static Bitmap d(String path, int width, int height) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int sample = 1;
        while (width > 0 && height > 0 && (options.outWidth / (sample * 2) >= width && options.outHeight / (sample * 2) >= height)) {
            sample *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        return BitmapFactory.decodeFile(path, options);
    }
}
