/*
 * Data for one RingChart arc: value is fixed at construction, while color and percent are set
 * afterwards.
 */
package com.jaltavel.v1.view.chart.ring;

public class RingChartItem {
    final String title;
    final int value;
    int color;
    float percent;

    public RingChartItem(String title, int value) {
        this.title = title;
        this.value = value;
    }

    public void setColor(int color) {
        this.color = color;
    }

    public void setPercent(float percent) {
        this.percent = percent;
    }
}
