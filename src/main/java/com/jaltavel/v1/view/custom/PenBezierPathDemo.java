/*
 * Draws one S-shaped cubic Bézier stroke as a preview of the current pen settings. The setters for
 * cap, color and width change the shared paint and request a redraw, and onDraw rebuilds the path
 * from the current size on each pass.
 */
package com.jaltavel.v1.view.custom;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

public class PenBezierPathDemo extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();

    public PenBezierPathDemo(Context context) {
        this(context, null);
    }

    public PenBezierPathDemo(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeJoin(Paint.Join.ROUND);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setColor(Color.BLACK);
        paint.setStrokeWidth(10);
    }

    public void setCap(Paint.Cap cap) {
        paint.setStrokeCap(cap);
        invalidate();
    }

    public void setColor(int color) {
        paint.setColor(color);
        invalidate();
    }

    public void setSize(float size) {
        paint.setStrokeWidth(size);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float width = getWidth() - getPaddingLeft() - getPaddingRight();
        float height = getHeight() - getPaddingTop() - getPaddingBottom();
        // Skips drawing before layout, or when the padding takes up the whole view.
        if (width <= 0 || height <= 0) {
            return;
        }
        // Insets by half the stroke width so the thick line stays inside the padded area, capped
        // at half the smaller side so the box cannot turn inside out. Example: a 10 px stroke in a
        // 200 by 100 area gives an inset of 5.
        float inset = Math.min(paint.getStrokeWidth() / 2, Math.min(width, height) / 2);
        float left = getPaddingLeft() + inset;
        float right = getPaddingLeft() + width - inset;
        float top = getPaddingTop() + inset;
        float bottom = getPaddingTop() + height - inset;
        float middleY = (top + bottom) / 2;
        float quarter = (right - left) / 4;
        path.reset();
        path.moveTo(left, middleY);
        // Control points at one quarter and three quarters of the width, pulled to the top and the
        // bottom, give one rise and one fall between the two ends on the midline. Example: with
        // left 5 and right 195, quarter is 47.5, so the control x values are 52.5 and 147.5.
        path.cubicTo(left + quarter, top, left + quarter * 3, bottom, right, middleY);
        canvas.drawPath(path, paint);
    }
}
