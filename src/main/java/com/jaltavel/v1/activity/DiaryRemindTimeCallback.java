/*
 * Applies a picked time, passed as an int array holding hour then minute, to the activity's remind
 * time. The date, seconds and milliseconds of remindTime are kept, and the time label is refreshed
 * afterwards.
 */
package com.jaltavel.v1.activity;

import com.bytsh.bytshlib.callback.IOnClickCallback;

import java.util.Calendar;

// 更改提醒时间
class DiaryRemindTimeCallback implements IOnClickCallback {
    final DiaryRemindActivity activity;

    DiaryRemindTimeCallback(DiaryRemindActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(Object o) {
        // The cast fails if the value is not an int array, and the array must hold at least two
        // entries.
        int[] values = (int[]) o;
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(activity.remindTime);

        calendar.set(Calendar.HOUR_OF_DAY, values[0]);
        calendar.set(Calendar.MINUTE, values[1]);

        activity.remindTime = calendar.getTimeInMillis();
        activity.updateTimeText();
    }
}
