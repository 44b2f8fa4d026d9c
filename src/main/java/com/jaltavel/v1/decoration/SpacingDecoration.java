/*
 * Spaces RecyclerView grid items evenly by splitting the gap across each row's columns, and adds
 * the same gap above every row after the first. Any layout manager other than a grid counts as one
 * column.
 */
package com.jaltavel.v1.decoration;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class SpacingDecoration extends RecyclerView.ItemDecoration {
    private final int spacing;

    public SpacingDecoration(int spacing) {
        this.spacing = spacing;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        if (position == RecyclerView.NO_POSITION) {
            return;
        }
        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        int spanCount = layoutManager instanceof GridLayoutManager ? ((GridLayoutManager) layoutManager).getSpanCount() : 1;
        // Assumes each item takes one span. Worked example with spacing 8 and 3 columns:
        // left/right come out as 0/6, 2/3 and 5/0 after integer division. Each inner gap then sums
        // to 8, and the outer edges get none.
        int column = position % spanCount;
        outRect.left = column * spacing / spanCount;
        outRect.right = spacing - (column + 1) * spacing / spanCount;
        // The first spanCount positions form the top row and get no top gap.
        if (position >= spanCount) {
            outRect.top = spacing;
        }
    }
}
