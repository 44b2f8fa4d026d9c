/*
 * Runs when the font panel's popup closes. It restores the window alpha and unregisters the
 * subscribe receiver registered in showPanel. When apply-to-all is on and the style has a folder,
 * it saves the panel's style for that folder and starts a background thread to update the folder's
 * notes.
 */
package com.jaltavel.v1.view;

import android.app.Activity;
import android.widget.PopupWindow;

import com.jaltavel.v1.utility.AppSettings;
import com.jaltavel.v1.vo.TextStyle;

class FontPanelDismissListener implements PopupWindow.OnDismissListener {
    final FontPanel panel;
    final TextStyle style;

    FontPanelDismissListener(FontPanel panel, TextStyle style) {
        this.panel = panel;
        this.style = style;
    }

    @Override
    public void onDismiss() {
        panel.setWindowAlpha((Activity) panel.context, 1f);
        panel.context.unregisterReceiver(panel.subscribeReceiver);
        if (panel.applyAll && style.folder != null) {
            AppSettings.saveFolderTextStyle(style.folder.folderId, panel.currentFont);
            new Thread(new FolderSaveTask(this)).start();
        }
    }
}
