// Stand-in for the Doodle library (not served): IDoodle, the drawing board as its items and tools see it.
package cn.hzw.doodle.o;

import android.graphics.Bitmap;

import java.util.List;

public interface a_2 {
    Bitmap getBitmap();

    void setPen(e_2 pen);

    e_2 getPen();

    void setShape(g_2 shape);

    g_2 getShape();

    void setColor(b_2 color);

    b_2 getColor();

    void setSize(float size);

    float getSize();

    float getUnitSize();

    void setAlphaMark(int alpha);

    int getAlphaMark();

    void setIsDrawableOutside(boolean drawableOutside);

    boolean h();

    void setDoodleMinScale(float scale);

    void setDoodleMaxScale(float scale);

    void setZoomerScale(float scale);

    void i(c_2 item);

    List<c_2> getAllItem();

    int getItemCount();

    boolean d();

    boolean a(int count);

    void clear();

    void c();

    void e();
}
