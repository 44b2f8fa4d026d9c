// Stand-in for the Doodle library (not served): IDoodleListener: a saved (composed picture), b ready (laid out), c touch gesture finished (pointer count).
package cn.hzw.doodle;

import android.graphics.Bitmap;

import cn.hzw.doodle.o.a_2;

public interface n {
    void a(a_2 doodle, Bitmap bitmap, Runnable callback);

    void b(a_2 doodle);

    boolean c(int pointerCount);
}
