/*
 * Dispatches an insert-menu choice by its string key. Image, audio and draw reuse the toolbar
 * buttons' own click handlers. Doc opens a system chooser for office and PDF documents under
 * request code 4. Video asks for storage permission before opening the import screen in video
 * mode. Any other value, including null, is ignored.
 */
package com.jaltavel.v1.activity;

import android.content.Intent;

import com.bytsh.bytshlib.callback.IOnClickCallback;
import com.bytsh.bytshlib.callback.IOnRequestPermissionCallback;

// 插入菜单的选择回调
class NoteDetailInsertMenuCallback implements IOnClickCallback {
    final NoteDetailActivity activity;

    NoteDetailInsertMenuCallback(NoteDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(Object o) {
        if ("image".equals(o)) {
            // callOnClick runs the button's listener without a touch event, so these choices take
            // the same path as tapping the toolbar icon.
            activity.binding.toolbar.imgImage.callOnClick();
        } else if ("audio".equals(o)) {
            activity.binding.toolbar.imgRecord.callOnClick();
        } else if ("draw".equals(o)) {
            activity.binding.toolbar.imgDoodle.callOnClick();
        } else if ("doc".equals(o)) {
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_GET_CONTENT);
            //设置文档文件的mime类型
            String[] types = {
                    "application/pdf",
                    "application/msword",
                    "application/vnd.openxmlformats-officedocument.wordprocessingml.document",
                    "application/vnd.ms-excel",
                    "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet",
                    "application/vnd.ms-powerpoint",
                    "application/vnd.openxmlformats-officedocument.presentationml.presentation"};
            intent.putExtra(Intent.EXTRA_MIME_TYPES, types);

            // The count must equal types.length, which is 7. A different count would either skip
            // types from the setType string or read past the array and throw
            // ArrayIndexOutOfBoundsException.
            final int count = 7;
            StringBuilder builder = new StringBuilder();
            for (int i = 0; i < count; i++) {
                builder.append(types[i]);
                builder.append("|");
            }

            // The last character is the trailing "|" left by the loop, so it is cut before the
            // list is passed to setType.
            intent.setType(builder.substring(0, builder.toString().length() - 1));
            activity.startActivityForResult(Intent.createChooser(intent,
                    ""), 4);
        } else if ("video".equals(o)) {
            // The import screen opens only inside the permission callback, so nothing happens
            // until storage permission is granted.
            activity.requestStoragePermission(new IOnRequestPermissionCallback() {
                @Override
                public void onPermissionSuccess() {
                    ImportActivity.start(activity.context, "", null, "video");
                }
            });
        }
    }
}
