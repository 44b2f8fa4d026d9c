/*
 * Stores on the font panel's current font whether the chosen size should apply to all text, and
 * reapplies the font only when that choice is turned on.
 */
package com.jaltavel.v1.view;

import com.bytsh.bytshlib.callback.IOnClickCallback;
import com.bytsh.bytshlib.utility.Utility;

class ApplyFontSizeCallback implements IOnClickCallback {
    final FontPanel editor;

    ApplyFontSizeCallback(FontPanel appeditor) {
        this.editor = appeditor;
    }

    public void onClick(Object obj) {
        // Only the exact string "yes" turns the flag on, and any other value turns it off.
        this.editor.currentFont.isApplyFontSizeAll = Utility.getSafeString(obj).equals("yes");
        if (this.editor.currentFont.isApplyFontSizeAll) {
            this.editor.currentFont.isFontSizeSame = true;
            this.editor.applyFont();
        }
    }
}
