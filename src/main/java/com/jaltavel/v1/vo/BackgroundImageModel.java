/*
 * Serializable description of a background choice. Its path may hold one or two comma-separated
 * color strings, which are turned into a top-to-bottom gradient. The nested lists allow grouping,
 * and the fragment field is transient, so serialization skips it.
 */
package com.jaltavel.v1.vo;

import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;

import androidx.fragment.app.Fragment;

import java.io.Serializable;
import java.util.ArrayList;

public class BackgroundImageModel implements Serializable {
    public String name;
    public String path;
    public String assetPath;
    public boolean isVip;
    public boolean isChecked;
    public boolean isDarkmode;
    public boolean isApplyAll;
    public ArrayList<BackgroundImageModel> arrayBackgrounds;
    public ArrayList<TemplateItem> arrayTemplateItems;
    public transient Fragment fragment;

    public static GradientDrawable getGradientDrawable(String colors) {
        // Example: "a,b" gives a gradient from a to b. A single color gives a flat fill, because
        // end repeats start. A null string gives transparent at both ends.
        String[] parts = colors == null ? new String[0] : colors.split(",");
        int start = parseColor(parts.length > 0 ? parts[0] : null);
        int end = parts.length > 1 ? parseColor(parts[1]) : start;
        return new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, new int[]{start, end});
    }

    private static int parseColor(String color) {
        try {
            return Color.parseColor(color.trim());
        } catch (RuntimeException e) {
            return Color.TRANSPARENT;
        }
    }

    public GradientDrawable getGradientDrawable() {
        return getGradientDrawable(path);
    }

    public GradientDrawable getGradientDrawableWithBorder(int borderColor) {
        GradientDrawable drawable = getGradientDrawable(path);
        // The border is one dp, rounded to whole pixels using the system display density.
        drawable.setStroke(Math.round(Resources.getSystem().getDisplayMetrics().density), borderColor);
        return drawable;
    }
}
