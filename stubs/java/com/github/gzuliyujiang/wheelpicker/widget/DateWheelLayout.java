// Stand-in for AndroidPicker WheelPicker (not served): year and month wheels kept inside a date range.
package com.github.gzuliyujiang.wheelpicker.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import com.github.gzuliyujiang.wheelpicker.entity.DateEntity;

import java.util.Calendar;

/**
 * Unlike the library's DateWheelLayout, this stub has no day wheel. The day in each DateEntity,
 * including the default, is never read, so no selected day is available.
 */
public class DateWheelLayout extends LinearLayout {
    private final NumberPicker yearWheel;
    private final NumberPicker monthWheel;
    private DateEntity startValue;
    private DateEntity endValue;

    public DateWheelLayout(Context context) {
        this(context, null);
    }

    public DateWheelLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
        yearWheel = new NumberPicker(context);
        monthWheel = new NumberPicker(context);
        monthWheel.setFormatter(value -> String.format("%02d", value));
        yearWheel.setOnValueChangedListener((picker, oldValue, newValue) -> changeMonthRange());
        addView(yearWheel, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        addView(monthWheel, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        Calendar now = Calendar.getInstance();
        int year = now.get(Calendar.YEAR);
        setRange(DateEntity.target(year - 10, 1, 1), DateEntity.target(year + 10, 12, 31),
                DateEntity.target(year, now.get(Calendar.MONTH) + 1, now.get(Calendar.DAY_OF_MONTH)));
    }

    public void setRange(DateEntity startValue, DateEntity endValue, DateEntity defaultValue) {
        this.startValue = startValue;
        this.endValue = endValue;
        setWheelRange(yearWheel, startValue.getYear(), endValue.getYear());
        if (defaultValue != null) {
            yearWheel.setValue(defaultValue.getYear());
        }
        changeMonthRange();
        if (defaultValue != null) {
            monthWheel.setValue(defaultValue.getMonth());
        }
    }

    public int getSelectedYear() {
        return yearWheel.getValue();
    }

    public int getSelectedMonth() {
        return monthWheel.getValue();
    }

    private void changeMonthRange() {
        int year = yearWheel.getValue();
        setWheelRange(monthWheel, year == startValue.getYear() ? Math.max(1, startValue.getMonth()) : 1,
                year == endValue.getYear() ? Math.min(12, endValue.getMonth()) : 12);
    }

    private static void setWheelRange(NumberPicker wheel, int min, int max) {
        if (min > wheel.getMaxValue()) {
            wheel.setMaxValue(max);
            wheel.setMinValue(min);
        } else {
            wheel.setMinValue(min);
            wheel.setMaxValue(max);
        }
    }
}
