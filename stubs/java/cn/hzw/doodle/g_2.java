// Stand-in for the Doodle library (not served): DoodlePath, one stroke (hand-written path, line, arrow, rectangle or circle).
package cn.hzw.doodle;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Shader;

import cn.hzw.doodle.o.a_2;
import cn.hzw.doodle.o.b_2;
import cn.hzw.doodle.o.e_2;

public class g_2 implements cn.hzw.doodle.o.c_2 {

    private static Paint.Cap cap = Paint.Cap.ROUND;
    private static g_2 drawing;

    private final a_2 doodle;
    private final e_2 pen;
    private final cn.hzw.doodle.o.g_2 shape;
    private final b_2 color;
    private final float size;
    private final Paint.Cap strokeCap;
    private final Path path = new Path();
    private final float startX;
    private final float startY;
    private float endX;
    private float endY;
    private boolean ended;

    g_2(a_2 doodle, float x, float y) {
        this.doodle = doodle;
        this.pen = doodle.getPen();
        this.shape = doodle.getShape();
        this.color = doodle.getColor() == null ? null : doodle.getColor().copy();
        this.size = doodle.getSize();
        this.strokeCap = cap;
        this.startX = x;
        this.startY = y;
        this.endX = x;
        this.endY = y;
        path.moveTo(x, y);
        path.lineTo(x, y);
        drawing = this;
    }

    public static c_2 R(a_2 doodle, int level) {
        Bitmap background = doodle.getBitmap();
        int cell = Math.max(1, level);
        Bitmap small = Bitmap.createScaledBitmap(background, Math.max(1, background.getWidth() / cell),
                Math.max(1, background.getHeight() / cell), false);
        c_2 mosaic = new c_2(Bitmap.createScaledBitmap(small, background.getWidth(), background.getHeight(), false));
        mosaic.level = level;
        return mosaic;
    }

    public static void P() {
        if (drawing != null) {
            drawing.ended = true;
            drawing = null;
        }
    }

    public static void V(Paint.Cap strokeCap) {
        cap = strokeCap;
    }

    void lineTo(float x, float y) {
        if (ended) {
            return;
        }
        path.lineTo(x, y);
        endX = x;
        endY = y;
    }

    void end() {
        ended = true;
        if (drawing == this) {
            drawing = null;
        }
    }

    boolean isEmpty() {
        return shape != k.HAND_WRITE && startX == endX && startY == endY;
    }

    @Override
    public e_2 getPen() {
        return pen;
    }

    @Override
    public b_2 getColor() {
        return color;
    }

    @Override
    public float getSize() {
        return size;
    }

    @Override
    public void draw(Canvas canvas) {
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStrokeWidth(size);
        paint.setStrokeCap(strokeCap);
        paint.setStrokeJoin(Paint.Join.ROUND);
        paint.setStyle(shape == k.FILL_RECT || shape == k.FILL_CIRCLE ? Paint.Style.FILL : Paint.Style.STROKE);
        // Only the eraser gets special paint in this stub, so the COPY pen draws like an ordinary
        // coloured stroke. The library's copy pen paints the background taken from a separate copy
        // location.
        if (pen == h_2.ERASER) {
            paint.setShader(new BitmapShader(doodle.getBitmap(), Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        } else if (color instanceof c_2) {
            ((c_2) color).applyTo(paint);
        }
        if (shape == k.LINE || shape == k.ARROW) {
            canvas.drawLine(startX, startY, endX, endY, paint);
            if (shape == k.ARROW) {
                double angle = Math.atan2(endY - startY, endX - startX);
                float head = size * 3 + 10;
                for (double side : new double[] { Math.PI / 6, -Math.PI / 6 }) {
                    canvas.drawLine(endX, endY, (float) (endX - head * Math.cos(angle + side)),
                            (float) (endY - head * Math.sin(angle + side)), paint);
                }
            }
        } else if (shape == k.FILL_RECT || shape == k.HOLLOW_RECT) {
            canvas.drawRect(Math.min(startX, endX), Math.min(startY, endY), Math.max(startX, endX), Math.max(startY, endY), paint);
        } else if (shape == k.FILL_CIRCLE || shape == k.HOLLOW_CIRCLE) {
            canvas.drawCircle(startX, startY, (float) Math.hypot(endX - startX, endY - startY), paint);
        } else {
            canvas.drawPath(path, paint);
        }
    }
}
