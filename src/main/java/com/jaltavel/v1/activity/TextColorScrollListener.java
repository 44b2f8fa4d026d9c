/*
 * Highlights one item in a RecyclerView while a view scrolls. On each scroll change, the first
 * items (up to 11) go back to the default text color, and the item at position - 1 gets a fixed
 * highlight color.
 */
package com.jaltavel.v1.activity;

import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import diary.journal.mood.tracker.secretdiary.diarywithlock.R;

class TextColorScrollListener implements View.OnScrollChangeListener {
    final NoteDetailActivity activity;
    final RecyclerView recyclerView;
    /**
     * One more than the index of the item to highlight; it also bounds the reset loop.
     */
    final int position;

    TextColorScrollListener(NoteDetailActivity activity, RecyclerView recyclerView, int position) {
        this.activity = activity;
        this.recyclerView = recyclerView;
        this.position = position;
    }

    @Override
    public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        //1.获取当前可见的item
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();

        int maxFloor = position;
        for (int i = 0; i < maxFloor; i++) {
            // The reset stops after index 10. With position 20, items 0 to 10 are reset and item
            // 19 is highlighted. Items 11 to 18 keep whatever color they had.
            if (i > 10) {
                break;
            }
            // findViewByPosition returns null for items that are not laid out, so items scrolled
            // off screen are skipped.
            View itemView = layoutManager.findViewByPosition(i);
            if (itemView != null) {
                TextView textView = itemView.findViewById(R.id.tv_text);
                if (textView != null) {
                    textView.setTextColor(activity.getColor(R.color.default_txt_color));
                }
            }

        }


        // The highlight is applied after the reset, so an item inside the reset range still ends
        // up highlighted.
        View itemView = layoutManager.findViewByPosition(maxFloor - 1);
        if (itemView != null) {
            TextView textView = itemView.findViewById(R.id.tv_text);
            if (textView != null) {
                textView.setTextColor(Color.parseColor("#E33D32"));
            }
        }
    }
}
