/*
 * Routes clicks from the main screen's menu. It turns the clicked value into a string key and
 * starts the matching screen for widget, category, tag, lock, sync or set. A key that matches none
 * of these six does nothing.
 */
package com.jaltavel.v1.activity;

import com.bytsh.bytshlib.callback.IOnClickCallback;
import com.bytsh.bytshlib.utility.Utility;
import com.jaltavel.v1.widget.WidgetStyleActivity;

class MainActivityMenuClickCallback implements IOnClickCallback {
    final MainActivity activity;

    MainActivityMenuClickCallback(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(Object value) {
        final String keyStr = Utility.getSafeString(value);
        if ("widget".equals(keyStr)) {
            // Widget opens the widget style screen in its new-widget mode rather than a plain
            // start.
            WidgetStyleActivity.launchForNewWidget(activity.context);
        } else if ("category".equals(keyStr)) {
            CategoryActivity.start(activity.context);
        } else if ("tag".equals(keyStr)) {
            TagActivity.start(activity.context);
        } else if ("lock".equals(keyStr)) {
            LockActivity.start(activity.context);
        } else if ("sync".equals(keyStr)) {
            BackupSyncActivity.start(activity.context);
        } else if ("set".equals(keyStr)) {
            SettingActivity.start(activity.context);
        }
    }
}
