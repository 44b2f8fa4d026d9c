/*
 * Takes a picked ColorItem, logs the change and stores its color as the current font's background.
 * It then tints the panel's background-color icon to match and reapplies the font.
 */
package com.jaltavel.v1.view;

import android.content.res.ColorStateList;
import android.graphics.Color;

import com.bytsh.bytshlib.callback.IOnClickCallback;
import com.jaltavel.v1.utility.AnalyticsUtils;
import com.jaltavel.v1.vo.ColorItem;

class BackgroundColorCallback implements IOnClickCallback {
    final FontPanel editor;

    BackgroundColorCallback(FontPanel fontPanel) {
        this.editor = fontPanel;
    }

    public void onClick(Object obj) {
        AnalyticsUtils.logEvent("TEXT_CHANGED_FONTBGCOLOR");
        ColorItem colorItem = (ColorItem) obj;
        this.editor.currentFont.backgroundColor = colorItem.color;
        // A color of 0 is fully transparent in ARGB, so the icon is tinted black to stay visible,
        // while the stored background stays 0.
        if (colorItem.color == 0) {
            this.editor.binding.includeFontSet.imgBackgroundColor.setImageTintList(ColorStateList.valueOf(Color.BLACK));
        } else {
            this.editor.binding.includeFontSet.imgBackgroundColor.setImageTintList(ColorStateList.valueOf(colorItem.color));
        }
        this.editor.applyFont();
    }
}
