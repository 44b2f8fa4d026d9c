// Stand-in for the Doodle library (not served): DoodlePen, the pens the board draws with.
package cn.hzw.doodle;

import cn.hzw.doodle.o.e_2;

public enum h_2 implements e_2 {
    BRUSH,
    BRUSH_INK,
    BRUSH_STEEL,
    COPY,
    ERASER,
    TEXT,
    BITMAP,
    MOSAIC
}
