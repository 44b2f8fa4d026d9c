// Stand-in for the Doodle library (not served): IDoodleItem, one thing drawn on the board.
package cn.hzw.doodle.o;

import android.graphics.Canvas;

public interface c_2 {
    e_2 getPen();

    b_2 getColor();

    float getSize();

    void draw(Canvas canvas);
}
