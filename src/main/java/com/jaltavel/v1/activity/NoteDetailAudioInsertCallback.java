/*
 * Runs after an earlier permission grant on the note detail screen. It hides the keyboard,
 * requests audio permission, and only then opens a popup for recording or importing audio. A
 * returned AudioRecord is added as a record view and the scroll view is moved to the bottom. The
 * string "import_file" instead launches a system chooser limited to audio files under request code
 * 5. The popup is kept in activity.floatingPanel.
 */
package com.jaltavel.v1.activity;

import android.content.Intent;
import android.os.Handler;
import android.view.View;

import com.bytsh.bytshlib.callback.IOnClickCallback;
import com.bytsh.bytshlib.callback.IOnRequestPermissionCallback;
import com.bytsh.bytshlib.utility.Utility;
import com.jaltavel.v1.utility.AnalyticsUtils;
import com.jaltavel.v1.view.DialogHelper;
import com.jaltavel.v1.vo.AudioRecord;

/**
 * 日记详情界面插入录音的回调
 */
class NoteDetailAudioInsertCallback implements IOnRequestPermissionCallback {
    final NoteDetailActivity activity;

    NoteDetailAudioInsertCallback(NoteDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPermissionSuccess() {
        // The keyboard is hidden before the audio permission request, so it is already gone when
        // the popup appears.
        Utility.hiddenInput(activity.context, activity.binding.getRoot());
        activity.requestAudioPermission(new IOnRequestPermissionCallback() {
            @Override
            public void onPermissionSuccess() {
                // 弹出浮层，选择录音或导入音频文件
                activity.floatingPanel = DialogHelper.createPopup(activity.context, activity.getWindow()
                        .getDecorView(), 1, new IOnClickCallback() {
                    @Override
                    public void onClick(Object o) {
                        // The new record view is added with -1 and true, and then scrolled into
                        // sight.
                        if (o instanceof AudioRecord) {
                            AnalyticsUtils.logEvent("INCERTED_NOTE_VOICE");
                            activity.addRecordView((AudioRecord) o, -1, true);
                            // The scroll is posted 20 ms later, so the added view has a chance to
                            // be laid out before fullScroll measures the content.
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    activity.binding.scrollView.fullScroll(View.FOCUS_DOWN);
                                }
                            }, 20);
                        } else if (o instanceof String && Utility.getSafeString(o).equals("import_file")) {
                            Intent intent = new Intent();
                            intent.setAction(Intent.ACTION_GET_CONTENT);
                            // EXTRA_MIME_TYPES limits the picker to these five types; setType also
                            // receives them, joined by "|".
                            String[] types = new String[]{"audio/m4a", "audio/mpeg", "audio/aac", "audio/wav", "audio/ogg"};
                            intent.putExtra(Intent.EXTRA_MIME_TYPES, types);
                            final int typeCount = types.length;
                            StringBuilder builder = new StringBuilder();
                            for (int i = 0; i < typeCount; i++) {
                                builder.append(types[i]);
                                builder.append("|");
                            }
                            // The loop leaves a trailing "|", so the last character is cut; for
                            // example, "a" and "b" build "a|b|", which becomes "a|b".
                            intent.setType(builder.substring(0, builder.toString().length() - 1));
                            // The insert menu's document picker uses request code 4, so 5 keeps
                            // audio imports apart from it.
                            activity.startActivityForResult(Intent.createChooser(intent, ""), 5);
                        }
                    }
                });
            }
        });
    }
}
