// Stand-in for AndroidPicker WheelPicker (not served): a time of day (hour 0-23, minute) for the time wheels.
package com.github.gzuliyujiang.wheelpicker.b;

public class c_2 {
    private int hour;
    private int minute;

    public int getHour() {
        return hour;
    }

    public void setHour(int hour) {
        this.hour = hour;
    }

    public int getMinute() {
        return minute;
    }

    public void setMinute(int minute) {
        this.minute = minute;
    }
}
