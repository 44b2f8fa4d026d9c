/*
 * Applies a picked ColorItem as the current font's text color. It marks the font style as changed,
 * logs the change, tints the font-color icon with the same color and reapplies the font.
 */
package com.jaltavel.v1.view;

import android.content.res.ColorStateList;
import android.widget.ImageView;

import com.bytsh.bytshlib.callback.IOnClickCallback;
import com.jaltavel.v1.utility.AnalyticsUtils;
import com.jaltavel.v1.vo.ColorItem;

class TextColorCallback implements IOnClickCallback {
    final FontPanel editor;

    TextColorCallback(FontPanel appeditor) {
        this.editor = appeditor;
    }

    public void onClick(Object obj) {
        this.editor.fontStyleChanged = true;
        AnalyticsUtils.logEvent("TEXT_CHANGED_FONTCOLOR");
        ColorItem colorItem = (ColorItem) obj;
        this.editor.currentFont.fontColor = colorItem.color;
        ImageView imageView = this.editor.binding.includeFontSet.rteFontColor;
        // The color is applied as-is, so a value of 0 makes the icon tint fully transparent.
        imageView.setImageTintList(ColorStateList.valueOf(colorItem.color));
        this.editor.applyFont();
    }
}
