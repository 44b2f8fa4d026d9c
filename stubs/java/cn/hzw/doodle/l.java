// Stand-in for the Doodle library (not served): DoodleText, a line or lines of text placed on the board.
package cn.hzw.doodle;

import android.graphics.Canvas;
import android.graphics.Paint;

import cn.hzw.doodle.o.a_2;
import cn.hzw.doodle.o.b_2;

public class l extends DoodleSelectableItemBase {
    private String text;

    public l(a_2 doodle, String text, float size, b_2 color, float x, float y) {
        super(doodle, h_2.TEXT, color, size, x, y);
        this.text = text;
    }

    public String N() {
        return text;
    }

    public void O(String text) {
        this.text = text;
        doodle.e();
    }

    private Paint paint() {
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setTextSize(size);
        if (color instanceof c_2) {
            ((c_2) color).applyTo(paint);
        }
        return paint;
    }

    @Override
    float width() {
        Paint paint = paint();
        float width = 0;
        for (String line : text.split("\n")) {
            width = Math.max(width, paint.measureText(line));
        }
        return width;
    }

    @Override
    float height() {
        return paint().getFontSpacing() * text.split("\n").length;
    }

    @Override
    void drawContent(Canvas canvas) {
        Paint paint = paint();
        float lineY = -paint.ascent();
        for (String line : text.split("\n")) {
            canvas.drawText(line, 0, lineY, paint);
            lineY += paint.getFontSpacing();
        }
    }
}
