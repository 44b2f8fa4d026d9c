/*
 * Draws a donut of arcs, one per item in its own color, starting at the top and running clockwise,
 * each sized by its share of the total. Shares come from percent when any item has a positive
 * percent and otherwise from value, with negative weights counted as 0. setData copies the items
 * into its own list and redraws.
 */
package com.jaltavel.v1.view.chart.ring;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.bytsh.bytshlib.utility.Utility;

import java.util.ArrayList;
import java.util.List;

public class RingChart extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private final ArrayList<RingChartItem> items = new ArrayList<>();

    public RingChart(Context context) {
        this(context, null);
    }

    public RingChart(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
        // This 24dp ring thickness is also subtracted from the diameter when drawing.
        paint.setStrokeWidth(Utility.dip2px(context, 24));
    }

    public void setData(List<RingChartItem> data) {
        items.clear();
        if (data != null) {
            items.addAll(data);
        }
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int size = Utility.dip2px(getContext(), 160);
        setMeasuredDimension(resolveSize(size, widthMeasureSpec), resolveSize(size, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float totalPercent = 0;
        float totalValue = 0;
        for (RingChartItem item : items) {
            totalPercent += Math.max(0, item.percent);
            totalValue += Math.max(0, item.value);
        }
        boolean byPercent = totalPercent > 0;
        // Percents are normalized rather than required to sum to 100, so 30 and 20 sweep 216 and
        // 144 degrees; without percents, values 1 and 3 sweep 90 and 270. Once any percent is
        // positive, items with percent 0 get no arc.
        float total = byPercent ? totalPercent : totalValue;
        if (total <= 0) {
            return;
        }
        float width = getWidth() - getPaddingLeft() - getPaddingRight();
        float height = getHeight() - getPaddingTop() - getPaddingBottom();
        // The stroke is centred on the oval's edge, so removing one stroke width keeps half a
        // stroke inside each side.
        float diameter = Math.min(width, height) - paint.getStrokeWidth();
        if (diameter <= 0) {
            return;
        }
        float centerX = getPaddingLeft() + width / 2;
        float centerY = getPaddingTop() + height / 2;
        oval.set(centerX - diameter / 2, centerY - diameter / 2, centerX + diameter / 2, centerY + diameter / 2);
        // -90 degrees is 12 o'clock, and positive sweeps run clockwise.
        float start = -90;
        for (RingChartItem item : items) {
            float share = Math.max(0, byPercent ? item.percent : item.value) / total;
            float sweep = share * 360;
            if (sweep <= 0) {
                continue;
            }
            paint.setColor(item.color);
            canvas.drawArc(oval, start, sweep, false, paint);
            start += sweep;
        }
    }
}
