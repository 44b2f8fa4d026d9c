// Stand-in for the Doodle library (not served): DoodleView, a board that shows a picture and the strokes and items drawn on it, with undo/redo and save.
package cn.hzw.doodle;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.MotionEvent;
import android.view.View;

import cn.hzw.doodle.o.a_2;
import cn.hzw.doodle.o.f_2;

import java.util.ArrayList;
import java.util.List;

public class DoodleView extends View implements a_2 {
    public e_2 p;

    private final n listener;
    /**
     * Stored but never read in this stub, unlike the library's DoodleView, which uses this flag
     * when it draws.
     */
    private final boolean optimizeDrawing;
    private Bitmap bitmap;
    private boolean backgroundChanged;
    final List<cn.hzw.doodle.o.c_2> items = new ArrayList<>();
    private final List<cn.hzw.doodle.o.c_2> redoItems = new ArrayList<>();
    g_2 drawing;
    private cn.hzw.doodle.o.e_2 pen = h_2.BRUSH;
    private cn.hzw.doodle.o.g_2 shape = k.HAND_WRITE;
    private cn.hzw.doodle.o.b_2 color = new c_2(Color.RED);
    private float size;
    private int alphaMark = -1;
    private boolean drawableOutside;
    private boolean editMode;
    /**
     * The minimum, maximum and zoomer scales are only stored in this stub and nothing reads them.
     * The library uses them to bound zooming and to size its magnifier.
     */
    private float minScale = 0.25f;
    private float maxScale = 5;
    private float zoomerScale;
    private boolean zoomerShowing;
    private m touchDetector;
    private boolean ready;
    private volatile boolean saving;
    private float centerScale = 1;
    private float transX;
    private float transY;

    public DoodleView(Context context, Bitmap bitmap, boolean optimizeDrawing, n listener) {
        super(context);
        this.bitmap = bitmap;
        this.optimizeDrawing = optimizeDrawing;
        this.listener = listener;
        this.size = 6 * context.getResources().getDisplayMetrics().density;
    }

    /**
     * Only fits and centres the picture. This stub has no user zoom, pan or rotation of the board,
     * all of which the library's view supports.
     */
    private void fit() {
        if (getWidth() <= 0 || getHeight() <= 0 || bitmap == null) {
            return;
        }
        centerScale = Math.min(1f * getWidth() / bitmap.getWidth(), 1f * getHeight() / bitmap.getHeight());
        transX = (getWidth() - bitmap.getWidth() * centerScale) / 2;
        transY = (getHeight() - bitmap.getHeight() * centerScale) / 2;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        fit();
        if (!ready && w > 0 && h > 0) {
            ready = true;
            if (listener != null) {
                listener.b(this);
            }
        }
    }

    float toX(float touchX) {
        return (touchX - transX) / centerScale;
    }

    float toY(float touchY) {
        return (touchY - transY) / centerScale;
    }

    private void drawContent(Canvas canvas) {
        canvas.drawBitmap(bitmap, 0, 0, null);
        for (cn.hzw.doodle.o.c_2 item : items) {
            item.draw(canvas);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (bitmap == null) {
            return;
        }
        canvas.save();
        canvas.translate(transX, transY);
        canvas.scale(centerScale, centerScale);
        if (!drawableOutside) {
            canvas.clipRect(0, 0, bitmap.getWidth(), bitmap.getHeight());
        }
        drawContent(canvas);
        if (drawing != null) {
            drawing.draw(canvas);
        }
        f_2 selected = touchDetector == null ? null : touchDetector.listener.U();
        if (selected != null) {
            Paint frame = new Paint(Paint.ANTI_ALIAS_FLAG);
            frame.setStyle(Paint.Style.STROKE);
            frame.setStrokeWidth(2 / centerScale);
            frame.setColor(Color.GRAY);
            RectF bounds = selected.getBounds();
            canvas.drawRect(bounds, frame);
        }
        canvas.restore();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (touchDetector != null) {
            return touchDetector.onTouchEvent(event);
        }
        return super.onTouchEvent(event);
    }

    void touchFinished(int pointerCount) {
        if (listener != null) {
            listener.c(pointerCount);
        }
    }

    public void setDefaultTouchDetector(m touchDetector) {
        this.touchDetector = touchDetector;
    }

    @Override
    public Bitmap getBitmap() {
        return bitmap;
    }

    public void Z(Bitmap bitmap) {
        this.bitmap = bitmap;
        backgroundChanged = true;
        fit();
        invalidate();
    }

    @Override
    public void setPen(cn.hzw.doodle.o.e_2 pen) {
        this.pen = pen;
    }

    @Override
    public cn.hzw.doodle.o.e_2 getPen() {
        return pen;
    }

    @Override
    public void setShape(cn.hzw.doodle.o.g_2 shape) {
        this.shape = shape;
    }

    @Override
    public cn.hzw.doodle.o.g_2 getShape() {
        return shape;
    }

    @Override
    public void setColor(cn.hzw.doodle.o.b_2 color) {
        this.color = color;
    }

    @Override
    public cn.hzw.doodle.o.b_2 getColor() {
        return color;
    }

    @Override
    public void setSize(float size) {
        this.size = size;
    }

    @Override
    public float getSize() {
        return size;
    }

    @Override
    public float getUnitSize() {
        return getResources().getDisplayMetrics().density / centerScale;
    }

    @Override
    public void setAlphaMark(int alpha) {
        this.alphaMark = alpha;
    }

    @Override
    public int getAlphaMark() {
        return alphaMark;
    }

    @Override
    public void setIsDrawableOutside(boolean drawableOutside) {
        this.drawableOutside = drawableOutside;
        invalidate();
    }

    @Override
    public boolean h() {
        return drawableOutside;
    }

    public void setEditMode(boolean editMode) {
        this.editMode = editMode;
        invalidate();
    }

    public boolean J() {
        return editMode;
    }

    public void F(boolean zoomerShowing) {
        this.zoomerShowing = zoomerShowing;
    }

    @Override
    public void setDoodleMinScale(float scale) {
        this.minScale = scale;
    }

    @Override
    public void setDoodleMaxScale(float scale) {
        this.maxScale = scale;
    }

    @Override
    public void setZoomerScale(float scale) {
        this.zoomerScale = scale;
    }

    @Override
    public void i(cn.hzw.doodle.o.c_2 item) {
        if (item == null) {
            return;
        }
        items.add(item);
        redoItems.clear();
        invalidate();
    }

    @Override
    public List<cn.hzw.doodle.o.c_2> getAllItem() {
        return new ArrayList<>(items);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public int getRedoItemCount() {
        return redoItems.size();
    }

    @Override
    public boolean d() {
        if (items.isEmpty()) {
            return false;
        }
        redoItems.add(items.remove(items.size() - 1));
        invalidate();
        return true;
    }

    @Override
    public boolean a(int count) {
        int moved = 0;
        while (moved < count && !redoItems.isEmpty()) {
            items.add(redoItems.remove(redoItems.size() - 1));
            moved++;
        }
        invalidate();
        return moved > 0;
    }

    public void B() {
        invalidate();
    }

    public boolean C() {
        return !items.isEmpty() || backgroundChanged;
    }

    @Override
    public void clear() {
        items.clear();
        redoItems.clear();
        invalidate();
    }

    @Override
    public void e() {
        invalidate();
    }

    @Override
    public void c() {
        if (saving || bitmap == null) {
            return;
        }
        saving = true;
        Bitmap result = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        drawContent(new Canvas(result));
        if (listener == null) {
            saving = false;
            return;
        }
        listener.a(this, result, new Runnable() {
            @Override
            public void run() {
                saving = false;
            }
        });
    }
}
