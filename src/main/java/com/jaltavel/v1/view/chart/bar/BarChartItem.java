/*
 * Immutable bar for ChartProgressBar: a title drawn under it, a value scaled against the maximum,
 * and a pin.
 */
package com.jaltavel.v1.view.chart.bar;

public class BarChartItem {
    final String title;
    final float value;
    final String pin;

    public BarChartItem(String title, float value, String pin) {
        this.title = title;
        this.value = value;
        this.pin = pin;
    }
}
