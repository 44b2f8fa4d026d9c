/*
 * Click callback that ignores its argument and calls the activity's onBackPressed, so this click
 * takes the same path as the system back action.
 */
package com.jaltavel.v1.activity;

import com.bytsh.bytshlib.callback.IOnClickCallback;

class BackClickCallback implements IOnClickCallback {
    final NoteDetailActivity activity;

    BackClickCallback(NoteDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(Object object) {
        activity.onBackPressed();
    }
}
