// Stand-in for the Doodle library (not served): DoodleTouchDetector, hands the board's touches to its gesture listener.
package cn.hzw.doodle;

import android.content.Context;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

public class m {
    final e_2 listener;
    private final float touchSlop;

    public m(Context context, e_2 listener) {
        this.listener = listener;
        this.touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public boolean onTouchEvent(MotionEvent event) {
        return listener.onTouch(event, touchSlop);
    }
}
