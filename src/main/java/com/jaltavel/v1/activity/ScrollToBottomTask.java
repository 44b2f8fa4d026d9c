/*
 * Scrolls a RecyclerView to the position equal to the size of the given list, then posts an empty
 * runnable to the activity's root view.
 */
package com.jaltavel.v1.activity;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

/**
 * The list is only read for its size when run is called, so items added before then move the
 * target position.
 */
class ScrollToBottomTask implements Runnable {
    final NoteDetailActivity activity;
    final RecyclerView recyclerView;
    final ArrayList items;

    ScrollToBottomTask(NoteDetailActivity activity, RecyclerView recyclerView, ArrayList items) {
        this.activity = activity;
        this.recyclerView = recyclerView;
        this.items = items;
    }

    @Override
    public void run() {
        recyclerView.scrollToPosition(items.size());
        activity.binding.getRoot().post(new Runnable() {
            @Override
            public void run() {
            }
        });
    }
}
