// Stand-in for the ARE rich-text editor (not served): ListNumberSpan, indents a paragraph and draws its list number in the margin.
package com.chinalwb.are.spans;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.Layout;
import android.text.Spanned;
import android.text.style.LeadingMarginSpan;

public class ListNumberSpan implements LeadingMarginSpan {
    private static final int MARGIN = 60;

    private int number;

    public ListNumberSpan(int number) {
        this.number = number;
    }

    public int getNumber() {
        return number;
    }

    public void setNumber(int number) {
        this.number = number;
    }

    @Override
    public int getLeadingMargin(boolean first) {
        return MARGIN;
    }

    @Override
    public void drawLeadingMargin(Canvas canvas, Paint paint, int x, int dir, int top, int baseline, int bottom,
            CharSequence text, int start, int end, boolean first, Layout layout) {
        if (first && text instanceof Spanned && ((Spanned) text).getSpanStart(this) == start) {
            String label = number + ".";
            canvas.drawText(label, dir > 0 ? x : x - paint.measureText(label), baseline, paint);
        }
    }
}
