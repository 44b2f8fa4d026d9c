// Stand-in for MagicIndicator (not served): a line under the selected tab that slides with the pager.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.View;
import android.view.ViewGroup;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;

import java.util.ArrayList;
import java.util.List;

public class LinePagerIndicator extends View implements IPagerIndicator {
    public static final int MODE_MATCH_EDGE = 0;
    public static final int MODE_WRAP_CONTENT = 1;
    public static final int MODE_EXACTLY = 2;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF lineRect = new RectF();
    private List<View> titleViews = new ArrayList<>();
    private int mode = MODE_MATCH_EDGE;
    private float lineHeight;
    private float lineWidth;
    private float roundRadius;
    private int tabCount = Integer.MAX_VALUE;
    private int color = 0xFF000000;
    private int position;
    private float positionOffset;

    public LinePagerIndicator(Context context) {
        super(context);
        lineHeight = 3 * context.getResources().getDisplayMetrics().density;
        lineWidth = 10 * context.getResources().getDisplayMetrics().density;
    }

    public void setMode(int mode) {
        this.mode = mode;
        invalidate();
    }

    public void setLineWidth(float lineWidth) {
        this.lineWidth = lineWidth;
        invalidate();
    }

    public void c(boolean rounded, int tabCount, int color) {
        this.roundRadius = rounded ? lineHeight / 2 : 0;
        this.tabCount = tabCount;
        this.color = color;
        invalidate();
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        this.position = position;
        this.positionOffset = positionOffset;
        invalidate();
    }

    @Override
    public void onPageSelected(int position) {
        this.position = position;
        this.positionOffset = 0;
        invalidate();
    }

    @Override
    public void onPositionDataProvide(List<View> titleViews) {
        this.titleViews = titleViews;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int count = Math.min(tabCount, titleViews.size());
        if (color == 0 || count == 0) {
            return;
        }
        int current = Math.max(0, Math.min(position, count - 1));
        int next = Math.min(current + 1, count - 1);
        float[] from = edges(titleViews.get(current));
        float[] to = edges(titleViews.get(next));
        float left = from[0] + (to[0] - from[0]) * positionOffset;
        float right = from[1] + (to[1] - from[1]) * positionOffset;
        lineRect.set(left, getHeight() - lineHeight, right, getHeight());
        paint.setColor(color);
        canvas.drawRoundRect(lineRect, roundRadius, roundRadius, paint);
    }

    private float[] edges(View title) {
        float left = title.getLeft();
        float right = title.getRight();
        if (mode == MODE_WRAP_CONTENT && title instanceof ViewGroup && ((ViewGroup) title).getChildCount() > 0) {
            View content = ((ViewGroup) title).getChildAt(0);
            right = left + content.getRight();
            left = left + content.getLeft();
        } else if (mode == MODE_EXACTLY) {
            float center = (left + right) / 2;
            left = center - lineWidth / 2;
            right = center + lineWidth / 2;
        }
        return new float[]{left, right};
    }
}
