/*
 * Describes one picked image, with an optional separate path to show in views.
 */
package com.jaltavel.v1.vo;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.Serializable;

public class ImageItem implements Serializable {
    public String imagePath;
    public String ablumImageId;
    public String viewImagePath;
    /**
     * Being transient, this field is skipped by Java serialization, so a deserialized item has it
     * as null.
     */
    public transient Object objNoSerializabled;

    /**
     * Returns null for a null or empty path. Otherwise it decodes the whole file at full size, and
     * BitmapFactory itself yields null if the file can't be decoded.
     */
    public Bitmap getBitmap() {
        if (imagePath == null || imagePath.length() == 0) {
            return null;
        }
        return BitmapFactory.decodeFile(imagePath);
    }

    /**
     * Falls back to imagePath when no view path is set, so callers always get one of the two.
     */
    public String getViewImagePath() {
        if (viewImagePath == null || viewImagePath.length() == 0) {
            return imagePath;
        }
        return viewImagePath;
    }

    public void setViewImagePath(String viewImagePath) {
        this.viewImagePath = viewImagePath;
    }
}
