// Stand-in for the ARE rich-text editor (not served): Util, scales a bitmap to a width keeping its proportions.
package com.chinalwb.are;

import android.graphics.Bitmap;

public final class c_2 {

    private c_2() {
    }

    public static Bitmap h(Bitmap bitmap, int width) {
        if (bitmap == null || bitmap.getWidth() == 0 || width <= 0) {
            return bitmap;
        }
        int height = Math.max(1, Math.round(1f * bitmap.getHeight() * width / bitmap.getWidth()));
        return Bitmap.createScaledBitmap(bitmap, width, height, true);
    }
}
