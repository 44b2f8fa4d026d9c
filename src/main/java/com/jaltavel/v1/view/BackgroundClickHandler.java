/*
 * Handles a tap on a background inside one pager tab of the picker dialog, recording it as the
 * dialog's selection and deciding whether to apply it at once. Items named "custom" and dark-mode
 * items close the dialog and go straight to the callback. An item named "more" opens the full
 * background list, and any other item is reported while the dialog stays open.
 */
package com.jaltavel.v1.view;

import com.bytsh.bytshlib.callback.IOnClickCallback;
import com.jaltavel.v1.activity.BackgroundListActivity;
import com.jaltavel.v1.vo.BackgroundImageModel;

class BackgroundClickHandler implements IOnClickCallback<BackgroundImageModel> {
    final BackgroundPickerDialog.BackgroundPagerAdapter pagerAdapter;
    /**
     * The tab's own model from the pager, which can differ from the tapped item passed to onClick.
     */
    final BackgroundImageModel background;

    BackgroundClickHandler(BackgroundPickerDialog.BackgroundPagerAdapter pagerAdapter, BackgroundImageModel background) {
        this.pagerAdapter = pagerAdapter;
        this.background = background;
    }

    @Override
    public void onClick(BackgroundImageModel data) {
        // Recorded first on every tap, so the dialog's OK button later sends the last tapped item.
        pagerAdapter.dialog.selectedBackground = data;
        if ("custom".equals(data.name)) {
            pagerAdapter.dialog.dismiss();
            if (pagerAdapter.dialog.backgroundCallback != null) {
                pagerAdapter.dialog.backgroundCallback.onClick(data);
            }
        } else if (data.isDarkmode) {
            pagerAdapter.dialog.dismiss();
            if (pagerAdapter.dialog.backgroundCallback != null) {
                pagerAdapter.dialog.backgroundCallback.onClick(data);
            }
        } else if ("more".equals(data.name)) {
            pagerAdapter.dialog.dismiss();
            // Passes this handler so the list's result is written into this tab's background and
            // reported through the same dialog callback.
            BackgroundListActivity.start(pagerAdapter.dialog.hostContext,"selectBackground", new MoreBackgroundCallback(this));
        } else {
            // The dialog stays open here, so the OK button is what confirms this choice.
            if (pagerAdapter.dialog.backgroundCallback != null) {
                pagerAdapter.dialog.backgroundCallback.onClick(data);
            }
        }
    }
}
