/*
 * Supplies layout app_widget_item_07; AppWidgetBase.updateAllWidgets also marks widgets of this
 * variant as dark.
 */
package com.jaltavel.v1.widget;

import diary.journal.mood.tracker.secretdiary.diarywithlock.R;

/**
 * Implementation of App Widget functionality.
 */
public class AppWidget07Provider extends AppWidgetBase {

    @Override
    public int getLayoutId() {
        return R.layout.app_widget_item_07;
    }
}
