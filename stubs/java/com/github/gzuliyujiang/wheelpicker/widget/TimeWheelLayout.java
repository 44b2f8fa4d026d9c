// Stand-in for AndroidPicker WheelPicker (not served): hour and minute wheels, with an AM/PM wheel in the 12-hour modes.
package com.github.gzuliyujiang.wheelpicker.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import com.github.gzuliyujiang.wheelpicker.b.c_2;

import java.util.Calendar;

/**
 * In the library, the time modes that show seconds add a seconds wheel. This stub has none, so
 * mode 3 shows only the hour, minute and AM/PM wheels, and no selected second can be read.
 */
public class TimeWheelLayout extends LinearLayout {
    private static final int HOUR_12_NO_SECOND = 2;
    private static final int HOUR_12_HAS_SECOND = 3;

    private final NumberPicker hourWheel;
    private final NumberPicker minuteWheel;
    private final NumberPicker meridiemWheel;
    private int timeMode;

    public TimeWheelLayout(Context context) {
        this(context, null);
    }

    public TimeWheelLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
        hourWheel = new NumberPicker(context);
        minuteWheel = new NumberPicker(context);
        minuteWheel.setMinValue(0);
        minuteWheel.setMaxValue(59);
        minuteWheel.setFormatter(value -> String.format("%02d", value));
        meridiemWheel = new NumberPicker(context);
        meridiemWheel.setMinValue(0);
        meridiemWheel.setMaxValue(1);
        meridiemWheel.setDisplayedValues(new String[]{"AM", "PM"});
        addView(hourWheel, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        addView(minuteWheel, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        addView(meridiemWheel, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        Calendar now = Calendar.getInstance();
        setTimeMode(0);
        showTime(now.get(Calendar.HOUR_OF_DAY), now.get(Calendar.MINUTE));
    }

    public void setTimeMode(int timeMode) {
        int hour = hourOfDay();
        this.timeMode = timeMode;
        if (v()) {
            setWheelRange(hourWheel, 1, 12);
            meridiemWheel.setVisibility(VISIBLE);
        } else {
            setWheelRange(hourWheel, 0, 23);
            meridiemWheel.setVisibility(GONE);
        }
        hourWheel.setFormatter(v() ? null : value -> String.format("%02d", value));
        showTime(hour, minuteWheel.getValue());
    }

    public void setDefaultValue(c_2 defaultValue) {
        showTime(defaultValue.getHour(), defaultValue.getMinute());
    }

    public int getSelectedHour() {
        return hourWheel.getValue();
    }

    public int getSelectedMinute() {
        return minuteWheel.getValue();
    }

    public boolean v() {
        return timeMode == HOUR_12_NO_SECOND || timeMode == HOUR_12_HAS_SECOND;
    }

    public boolean u() {
        return meridiemWheel.getValue() == 0;
    }

    private void showTime(int hour, int minute) {
        if (v()) {
            boolean anteMeridiem = hour >= 1 && hour <= 12;
            meridiemWheel.setValue(anteMeridiem ? 0 : 1);
            hourWheel.setValue(anteMeridiem ? hour : (hour == 0 ? 12 : hour - 12));
        } else {
            hourWheel.setValue(hour);
        }
        minuteWheel.setValue(minute);
    }

    private int hourOfDay() {
        int hour = hourWheel.getValue();
        if (v() && !u()) {
            hour = (hour + 12) % 24;
        }
        return hour;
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
