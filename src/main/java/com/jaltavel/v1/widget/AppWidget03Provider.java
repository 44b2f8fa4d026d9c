/*
 * Supplies layout app_widget_item_03 so AppWidgetBase can render this widget variant's note, title
 * and click action.
 */
package com.jaltavel.v1.widget;

import diary.journal.mood.tracker.secretdiary.diarywithlock.R;

/**
 * Implementation of App Widget functionality.
 */
public class AppWidget03Provider extends AppWidgetBase {
    @Override
    public int getLayoutId() {
        return R.layout.app_widget_item_03;
    }
}
