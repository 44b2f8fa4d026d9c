// Stand-in for CalendarView (not served): the vertical layout that holds a calendar view.
package com.haibin.calendarview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class CalendarLayout extends LinearLayout {
    public CalendarLayout(Context context) {
        super(context);
        setOrientation(VERTICAL);
    }

    public CalendarLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }
}
