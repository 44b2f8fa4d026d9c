// Stand-in for the Doodle library (not served): DoodleSelectableItemBase, the placed, movable and scalable part of text and bitmap items.
package cn.hzw.doodle;

import android.graphics.Canvas;
import android.graphics.RectF;

import cn.hzw.doodle.o.a_2;
import cn.hzw.doodle.o.b_2;
import cn.hzw.doodle.o.d_2;
import cn.hzw.doodle.o.e_2;
import cn.hzw.doodle.o.f_2;

import java.util.ArrayList;
import java.util.List;

abstract class DoodleSelectableItemBase implements f_2 {
    static final int PROPERTY_SCALE = 1;
    static final int PROPERTY_SIZE = 5;
    static final int PROPERTY_COLOR = 6;
    static final int PROPERTY_LOCATION = 7;

    final a_2 doodle;
    private final e_2 pen;
    private final List<d_2> listeners = new ArrayList<>();
    b_2 color;
    float size;
    private float x;
    private float y;
    private float scale = 1;

    DoodleSelectableItemBase(a_2 doodle, e_2 pen, b_2 color, float size, float x, float y) {
        this.doodle = doodle;
        this.pen = pen;
        this.color = color;
        this.size = size;
        this.x = x;
        this.y = y;
    }

    abstract float width();

    abstract float height();

    abstract void drawContent(Canvas canvas);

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
    public void setColor(b_2 color) {
        this.color = color;
        changed(PROPERTY_COLOR);
    }

    @Override
    public void setSize(float size) {
        this.size = size;
        changed(PROPERTY_SIZE);
    }

    @Override
    public float k() {
        return scale;
    }

    @Override
    public void p(float scale) {
        this.scale = scale;
        changed(PROPERTY_SCALE);
    }

    @Override
    public void c(d_2 listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    @Override
    public void h(d_2 listener) {
        listeners.remove(listener);
    }

    @Override
    public RectF getBounds() {
        // Bounds here are an unrotated box scaled from the top-left corner, because this stub has
        // no rotation. The library's selectable items can also be rotated.
        return new RectF(x, y, x + width() * scale, y + height() * scale);
    }

    @Override
    public boolean contains(float x, float y) {
        return getBounds().contains(x, y);
    }

    @Override
    public void setLocation(float x, float y) {
        this.x = x;
        this.y = y;
        changed(PROPERTY_LOCATION);
    }

    @Override
    public void draw(Canvas canvas) {
        canvas.save();
        canvas.translate(x, y);
        canvas.scale(scale, scale);
        drawContent(canvas);
        canvas.restore();
    }

    void changed(int property) {
        for (d_2 listener : new ArrayList<>(listeners)) {
            listener.a(property);
        }
        doodle.e();
    }
}
