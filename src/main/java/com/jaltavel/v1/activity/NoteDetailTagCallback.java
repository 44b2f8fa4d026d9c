/*
 * Forwards every click value unchanged to a new NoteDetailInsertMenuCallback for the same
 * activity, so both callbacks behave identically.
 */
package com.jaltavel.v1.activity;

import com.bytsh.bytshlib.callback.IOnClickCallback;

class NoteDetailTagCallback implements IOnClickCallback {
    final NoteDetailActivity activity;

    NoteDetailTagCallback(NoteDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(Object o) {
        new NoteDetailInsertMenuCallback(activity).onClick(o);
    }
}
