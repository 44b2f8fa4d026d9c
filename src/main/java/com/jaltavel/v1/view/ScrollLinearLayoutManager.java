/*
 * Linear layout manager whose canScrollVertically always returns false, so the RecyclerView using
 * it does not scroll vertically.
 */
package com.jaltavel.v1.view;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;

public class ScrollLinearLayoutManager extends LinearLayoutManager {
    public ScrollLinearLayoutManager(Context context) {
        super(context);
    }

    @Override
    public boolean canScrollVertically() {
        return false;
    }
}
