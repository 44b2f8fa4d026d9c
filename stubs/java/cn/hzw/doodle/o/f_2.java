// Stand-in for the Doodle library (not served): IDoodleSelectableItem, an item that can be picked, moved, recoloured and scaled.
package cn.hzw.doodle.o;

import android.graphics.RectF;

public interface f_2 extends c_2 {
    void setColor(b_2 color);

    void setSize(float size);

    float k();

    void p(float scale);

    void c(d_2 listener);

    void h(d_2 listener);

    RectF getBounds();

    boolean contains(float x, float y);

    void setLocation(float x, float y);
}
