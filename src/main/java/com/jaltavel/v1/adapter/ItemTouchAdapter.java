package com.jaltavel.v1.adapter;

public interface ItemTouchAdapter {
    void onItemMove(int fromPosition, int toPosition);

    default void onItemDismiss(int position) {
    }

    default void onItemSwiped(int position) {
        onItemDismiss(position);
    }
}
