// Stand-in for the Doodle library (not served): DoodleShape, the shapes a stroke can take.
package cn.hzw.doodle;

import cn.hzw.doodle.o.g_2;

public enum k implements g_2 {
    HAND_WRITE,
    ARROW,
    LINE,
    FILL_CIRCLE,
    HOLLOW_CIRCLE,
    FILL_RECT,
    HOLLOW_RECT
}
