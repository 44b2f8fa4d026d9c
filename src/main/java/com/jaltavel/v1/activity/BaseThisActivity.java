/*
 * Adds static hooks to the shared base activity; openPdfEditor passes its file path on to
 * handleActivityAction unchanged.
 */
package com.jaltavel.v1.activity;

import android.app.Activity;

public abstract class BaseThisActivity extends BaseFragmentActivity {
    public static void handleActivityAction(Activity activity, String activityAction) {

    }

    public static void openPdfEditor(Activity activity, String filePath) {
        handleActivityAction(activity, filePath);
    }
}
