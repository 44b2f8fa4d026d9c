/*
 * Applies choices from the font settings panel. A TextStyle is applied to the editor and sets
 * needsDefaultStyle before the font settings are updated; when isApplyAll is set, it is also
 * stored for the note's whole folder. A String is taken as a font path and the typeface is
 * reapplied. Values of any other type are ignored.
 */
package com.jaltavel.v1.activity;

import com.bytsh.bytshlib.callback.IOnClickCallback;
import com.bytsh.bytshlib.utility.Utility;
import com.jaltavel.v1.utility.AppSettings;
import com.jaltavel.v1.vo.TextStyle;

// 字体设置面板回调
class NoteDetailStyleCallback implements IOnClickCallback {
    final NoteDetailActivity activity;

    NoteDetailStyleCallback(NoteDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(Object info) {
        if (info instanceof TextStyle) {
            TextStyle textStyle = (TextStyle) info;
            activity.applyFontStyle(textStyle);
            activity.needsDefaultStyle = true;
            activity.applyFontSettings(textStyle);
            if (textStyle.isApplyAll) {
                AppSettings.applyStyleToFolder(activity.folderId, textStyle);
            }
        } else if (info instanceof String) {
            activity.fontStyle.fontPath = Utility.getSafeString(info);
            activity.applyTypeface();
        }
    }
}
