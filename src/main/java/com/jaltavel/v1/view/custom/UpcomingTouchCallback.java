/*
 * Lets the user reorder upcoming items by long-press drag in a RecyclerView, but only while the
 * static expanded flag is set. A drag moves entries in the shared list in place and reports the
 * move to the adapter. When the drag ends, the whole range is rebound with a payload. The
 * add-button row can neither be dragged nor used as a drop target, and swiping is turned off.
 */
package com.jaltavel.v1.view.custom;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.jaltavel.v1.activity.NoteDetailActivity;
import com.jaltavel.v1.vo.UpcomingItem;

import java.util.ArrayList;
import java.util.Collections;

public class UpcomingTouchCallback extends ItemTouchHelper.Callback {
    /**
     * Static, so one value is shared by every instance; it controls both whether a row may move
     * and whether a long press starts a drag.
     */
    public static boolean expanded;

    private final NoteDetailActivity activity;
    private final ArrayList<UpcomingItem> items;
    private final RecyclerView.Adapter<?> adapter;

    public UpcomingTouchCallback(NoteDetailActivity activity, ArrayList<UpcomingItem> items, RecyclerView.Adapter<?> adapter) {
        this.activity = activity;
        this.items = items;
        this.adapter = adapter;
    }

    @Override
    public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        int position = viewHolder.getBindingAdapterPosition();
        // Positions outside the list, such as -1 for a holder that is no longer bound, get no
        // movement.
        if (!expanded || position < 0 || position >= items.size() || items.get(position).isAddButton) {
            return makeMovementFlags(0, 0);
        }
        return makeMovementFlags(ItemTouchHelper.UP | ItemTouchHelper.DOWN, 0);
    }

    @Override
    public boolean isLongPressDragEnabled() {
        return expanded;
    }

    @Override
    public boolean isItemViewSwipeEnabled() {
        return false;
    }

    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
        int from = viewHolder.getBindingAdapterPosition();
        int to = target.getBindingAdapterPosition();
        if (from < 0 || to < 0 || from >= items.size() || to >= items.size() || items.get(to).isAddButton) {
            return false;
        }
        // Adjacent swaps shift each item between the two positions by one, which is the change
        // notifyItemMoved describes. Example: moving from 1 to 3 in [A,B,C,D] gives [A,C,D,B].
        if (from < to) {
            for (int i = from; i < to; i++) {
                Collections.swap(items, i, i + 1);
            }
        } else {
            for (int i = from; i > to; i--) {
                Collections.swap(items, i, i - 1);
            }
        }
        adapter.notifyItemMoved(from, to);
        return true;
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
    }

    @Override
    public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        super.clearView(recyclerView, viewHolder);
        // Posted so the rebind runs after the helper has finished its own cleanup of the dragged
        // view; the payload asks the adapter for a partial bind of every row.
        recyclerView.post(() -> adapter.notifyItemRangeChanged(0, items.size(), "payload"));
    }
}
