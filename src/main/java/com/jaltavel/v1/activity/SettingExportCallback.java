/*
 * Receives the export result and posts each outcome with runOnUiThread before touching the screen,
 * so the callback can be invoked from any thread. Failure shows an error toast; success shares the
 * exported file through the system share sheet.
 */
package com.jaltavel.v1.activity;

import com.bytsh.bytshlib.share2.Share2;
import com.bytsh.bytshlib.utility.Utility;
import com.jaltavel.v1.data.ExportHelper;

import diary.journal.mood.tracker.secretdiary.diarywithlock.R;

import java.io.File;

// 导出完成后的回调，成功则分享导出的文件
class SettingExportCallback implements ExportHelper.ExportCallback {
    final SettingActivity activity;

    SettingExportCallback(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFail() {
        // Handle error callback
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Utility.toastMakeError(activity.context,
                        activity.getResources().getString(R.string.oper_fail));
            }
        });
    }

    @Override
    public void onSuccess(final String filePath) {
        // Handle success callback
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // 分享导出的文件
                Share2.Builder builder = new Share2.Builder(activity)
                        .setTitle(activity.getString(com.bytsh.bytshlib.R.string.app_name))
                        .setContentType("*/*")
                        .setShareFile(new File(filePath));
                Share2 share2 = builder.build();
                share2.shareBySystem();
            }
        });
    }
}
