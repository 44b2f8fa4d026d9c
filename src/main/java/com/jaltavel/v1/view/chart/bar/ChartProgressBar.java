/*
 * Draws a row of rounded vertical bars, each a track filled from the bottom in proportion to its
 * value, with a title beneath and, for the selected bar, its pin above. The setters only store
 * values: setDataList's list reaches bars only through build(), which also clears the selection
 * and redraws. selectBar takes a 1-based number, and onDraw reserves a text row plus a 4dp gap at
 * both top and bottom.
 */
package com.jaltavel.v1.view.chart.bar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import com.bytsh.bytshlib.utility.Utility;

import java.util.ArrayList;

public class ChartProgressBar extends View {
    private final Paint barPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    private final ArrayList<BarChartItem> bars = new ArrayList<>();
    /**
     * Held by reference; changes to it show only after build() runs again.
     */
    private ArrayList<BarChartItem> dataList = new ArrayList<>();
    private int progressColor = Color.parseColor("#0085FF");
    private int barEmptyColor = Color.parseColor("#E6E9ED");
    private int barTitleColor = Color.GRAY;
    private float maxValue = 1;
    private int selectedBar = -1;

    public ChartProgressBar(Context context) {
        this(context, null);
    }

    public ChartProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 9, getResources().getDisplayMetrics()));
    }

    /**
     * These setters do not call invalidate(), so they take effect on the next redraw, such as one
     * triggered by build().
     */
    public void setProgressColor(int color) {
        progressColor = color;
    }

    public void setBarEmptyColor(int color) {
        barEmptyColor = color;
    }

    public void setBarTitleColor(int color) {
        barTitleColor = color;
    }

    public void setMaxValue(float maxValue) {
        this.maxValue = maxValue;
    }

    public void setDataList(ArrayList<BarChartItem> dataList) {
        this.dataList = dataList;
    }

    public void build() {
        bars.clear();
        if (dataList != null) {
            bars.addAll(dataList);
        }
        selectedBar = -1;
        invalidate();
    }

    public void selectBar(int barNumber) {
        if (bars.isEmpty()) {
            return;
        }
        // The 1-based number is clamped to a real index: with 5 bars, 0 selects index 0, 3 selects
        // index 2 and 9 selects index 4.
        selectedBar = Math.max(0, Math.min(bars.size() - 1, barNumber - 1));
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = resolveSize(getSuggestedMinimumWidth(), widthMeasureSpec);
        // Unless the parent fixes the height, the chart asks for 160dp.
        int height = resolveSize(Utility.dip2px(getContext(), 160), heightMeasureSpec);
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int count = bars.size();
        float width = getWidth() - getPaddingLeft() - getPaddingRight();
        if (count == 0 || width <= 0) {
            return;
        }
        Paint.FontMetrics metrics = textPaint.getFontMetrics();
        float textHeight = metrics.descent - metrics.ascent;
        float gap = Utility.dip2px(getContext(), 4);
        float top = getPaddingTop() + textHeight + gap;
        float bottom = getHeight() - getPaddingBottom() - textHeight - gap;
        // A view too short to fit both text rows draws nothing.
        if (bottom <= top) {
            return;
        }
        float slot = width / count;
        // Bars take half their slot, capped at 12dp, and a radius of half the width rounds the
        // ends fully; for example 6 bars across 300px give 50px slots, so at 2x density the 24px
        // cap wins.
        float barWidth = Math.min(slot * 0.5f, Utility.dip2px(getContext(), 12));
        float radius = barWidth / 2;
        for (int i = 0; i < count; i++) {
            BarChartItem item = bars.get(i);
            float centerX = getPaddingLeft() + slot * i + slot / 2;
            rect.set(centerX - barWidth / 2, top, centerX + barWidth / 2, bottom);
            barPaint.setColor(barEmptyColor);
            canvas.drawRoundRect(rect, radius, radius, barPaint);
            // For example, value 3 with maxValue 4 gives 0.75, so the fill starts three quarters
            // of the way up; larger values fill fully, and a non-positive maxValue fills nothing.
            float fraction = maxValue > 0 ? Math.max(0, Math.min(1, item.value / maxValue)) : 0;
            if (fraction > 0) {
                rect.top = bottom - (bottom - top) * fraction;
                barPaint.setColor(progressColor);
                canvas.drawRoundRect(rect, radius, radius, barPaint);
            }
            boolean selected = i == selectedBar;
            textPaint.setColor(selected ? progressColor : barTitleColor);
            textPaint.setFakeBoldText(selected);
            // Ascent is negative, so subtracting it puts the text's top just below the bar plus
            // the gap.
            canvas.drawText(item.title == null ? "" : item.title, centerX, bottom + gap - metrics.ascent, textPaint);
            if (selected && item.pin != null && !item.pin.isEmpty()) {
                canvas.drawText(item.pin, centerX, getPaddingTop() - metrics.ascent, textPaint);
            }
        }
        textPaint.setFakeBoldText(false);
    }
}
