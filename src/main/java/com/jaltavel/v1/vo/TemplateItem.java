/*
 * Describes one template entry for fonts, note backgrounds, themes or widgets. Folder entries hold
 * child entries in images, so entries form a tree. It can also build a rounded gradient from a
 * colour string via BackgroundImageModel.
 */
package com.jaltavel.v1.vo;

import android.content.res.Resources;
import android.graphics.drawable.GradientDrawable;

import java.io.Serializable;
import java.util.ArrayList;

public class TemplateItem implements Serializable {
    public String name;
    public String filePath;
    /**
     * Child entries, used when isFolder is set. The list starts empty rather than null.
     */
    public ArrayList<TemplateItem> images = new ArrayList<>();
    public boolean isFolder;
    public boolean isVip;
    public boolean isDarkBackground;
    public TemplateItemType templateItemType;
    public BackgroundImageModel backgroundImageModel;

    /**
     * Builds the gradient with BackgroundImageModel and rounds its corners to 12dp, converted with
     * the system screen density. At density 2.0 that is 24px.
     */
    public GradientDrawable getGradientDrawable(String colors) {
        GradientDrawable drawable = BackgroundImageModel.getGradientDrawable(colors);
        drawable.setCornerRadius(12 * Resources.getSystem().getDisplayMetrics().density);
        return drawable;
    }

    public enum TemplateItemType {
        TYPE_FONT,
        TYPE_NOTE_BACKGROUND,
        TYPE_THEME,
        TYPE_WIDGET
    }
}
