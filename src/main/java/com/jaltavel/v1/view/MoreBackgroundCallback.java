/*
 * Receives the template picked in the full background list and reports it as the tab background of
 * the handler that opened the list.
 */
package com.jaltavel.v1.view;

import com.bytsh.bytshlib.callback.IOnClickCallback;
import com.jaltavel.v1.vo.TemplateItem;

class MoreBackgroundCallback implements IOnClickCallback<TemplateItem> {
    final BackgroundClickHandler clickHandler;

    MoreBackgroundCallback(BackgroundClickHandler clickHandler) {
        this.clickHandler = clickHandler;
    }

    @Override
    public void onClick(TemplateItem data) {
        clickHandler.background.path = data.filePath.replace("file:///android_asset/", "");
        if (clickHandler.pagerAdapter.dialog.backgroundCallback != null) {
            clickHandler.pagerAdapter.dialog.backgroundCallback.onClick(clickHandler.background);
        }
    }
}
