/*
 * Confirm-button handler that removes one tag chip from the note detail screen and unlinks that
 * tag from the current note in the database.
 */
package com.jaltavel.v1.activity;

import android.content.DialogInterface;
import android.view.View;

import com.jaltavel.v1.data.NoteDatabase;
import com.jaltavel.v1.vo.Tag;

class TagRemoveListener implements DialogInterface.OnClickListener {

    final NoteDetailActivity activity;
    final View view;
    final Tag tag;

    TagRemoveListener(NoteDetailActivity activity, View view, Tag tag) {
        this.activity = activity;
        this.view = view;
        this.tag = tag;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.binding.tagContainer.removeView(view);
        NoteDatabase.getInstance().removeTagFromNote(activity.noteId, tag.tagId);
        // Once the last chip is gone, the whole tag row is hidden so an empty container takes no
        // space.
        if (activity.binding.tagContainer.getChildCount() == 0) {
            activity.binding.tagContainer.setVisibility(View.GONE);
        }
    }
}
