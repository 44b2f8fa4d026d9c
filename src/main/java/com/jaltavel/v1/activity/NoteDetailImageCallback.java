/*
 * Once the permission is granted, opens the import screen in image mode with an empty first
 * argument and null data.
 */
package com.jaltavel.v1.activity;

import com.bytsh.bytshlib.callback.IOnRequestPermissionCallback;

class NoteDetailImageCallback implements IOnRequestPermissionCallback {
    final NoteDetailActivity activity;

    NoteDetailImageCallback(NoteDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPermissionSuccess() {
        ImportActivity.start(activity.context, "", null, "image");
    }
}
