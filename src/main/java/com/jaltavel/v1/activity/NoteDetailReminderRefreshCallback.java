/*
 * Scans the direct children of the note's container for views tagged "type_upcoming". For each
 * one, it focuses the editor at position 0 of the RecyclerView tagged "recycleView" inside that
 * view.
 */
package com.jaltavel.v1.activity;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.bytsh.bytshlib.callback.IOnClickCallback;

// 找到upcoming类型的列表并处理其第一项
class NoteDetailReminderRefreshCallback implements IOnClickCallback {
    final NoteDetailActivity activity;

    NoteDetailReminderRefreshCallback(NoteDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(Object o) {
        for (int i = 0; i < activity.binding.container.getChildCount(); i++) {
            View view = activity.binding.container.getChildAt(i);
            // Every matching child is handled, not just the first. findViewWithTag returns null
            // when no view inside carries the tag, and that null is what focusEditorAt receives.
            if ("type_upcoming".equals(view.getTag())) {
                RecyclerView recyclerView = (RecyclerView) view.findViewWithTag("recycleView");
                activity.focusEditorAt(recyclerView, 0);
            }
        }
    }
}
