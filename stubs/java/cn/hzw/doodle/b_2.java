// Stand-in for the Doodle library (not served): DoodleBitmap, a picture placed on the board, size wide.
package cn.hzw.doodle;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.RectF;

import cn.hzw.doodle.o.a_2;

public class b_2 extends DoodleSelectableItemBase {
    private Bitmap bitmap;

    public b_2(a_2 doodle, Bitmap bitmap, float size, float x, float y) {
        super(doodle, h_2.BITMAP, doodle.getColor() == null ? null : doodle.getColor().copy(), size, x, y);
        this.bitmap = bitmap;
    }

    public void N(Bitmap bitmap) {
        this.bitmap = bitmap;
        doodle.e();
    }

    @Override
    float width() {
        return size;
    }

    @Override
    float height() {
        if (bitmap == null || bitmap.getWidth() == 0) {
            return size;
        }
        return size * bitmap.getHeight() / bitmap.getWidth();
    }

    @Override
    void drawContent(Canvas canvas) {
        if (bitmap != null) {
            canvas.drawBitmap(bitmap, null, new RectF(0, 0, width(), height()), null);
        }
    }
}
