// Stand-in for the Doodle library (not served): DoodleOnTouchGestureListener, draws strokes and picks, drags and pinch-scales text and bitmap items.
package cn.hzw.doodle;

import android.graphics.RectF;
import android.view.MotionEvent;

import cn.hzw.doodle.o.a_2;
import cn.hzw.doodle.o.f_2;

public class e_2 {

    public interface c_2 {
        void a(a_2 doodle, f_2 item, boolean selected);

        void b(a_2 doodle, float x, float y);
    }

    private final DoodleView doodle;
    private final c_2 selectionListener;
    private f_2 selected;
    private boolean supportScaleItem = true;
    private g_2 path;
    private boolean dragging;
    private boolean moved;
    private int pointers;
    private float downX;
    private float downY;
    private float lastX;
    private float lastY;
    private float startSpacing;
    private float startScale;

    public e_2(DoodleView doodle, c_2 selectionListener) {
        this.doodle = doodle;
        this.selectionListener = selectionListener;
    }

    public void X(f_2 item) {
        f_2 old = selected;
        selected = item;
        if (old != null && old != item && selectionListener != null) {
            selectionListener.a(doodle, old, false);
        }
        if (item != null && item != old && selectionListener != null) {
            selectionListener.a(doodle, item, true);
        }
        doodle.invalidate();
    }

    public f_2 U() {
        return selected;
    }

    public void Y(boolean supportScaleItem) {
        this.supportScaleItem = supportScaleItem;
    }

    public void T() {
        if (path != null) {
            path.end();
            path = null;
            doodle.drawing = null;
        }
        dragging = false;
        startSpacing = 0;
        doodle.invalidate();
    }

    private boolean placesItems() {
        return doodle.getPen() == h_2.TEXT || doodle.getPen() == h_2.BITMAP;
    }

    private f_2 find(float x, float y) {
        for (int i = doodle.items.size() - 1; i >= 0; i--) {
            if (doodle.items.get(i) instanceof f_2 && ((f_2) doodle.items.get(i)).contains(x, y)) {
                return (f_2) doodle.items.get(i);
            }
        }
        return null;
    }

    private static float spacing(MotionEvent event) {
        return (float) Math.hypot(event.getX(0) - event.getX(1), event.getY(0) - event.getY(1));
    }

    boolean onTouch(MotionEvent event, float touchSlop) {
        float x = doodle.toX(event.getX());
        float y = doodle.toY(event.getY());
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downY = event.getY();
                lastX = x;
                lastY = y;
                moved = false;
                pointers = 1;
                if (doodle.J() || placesItems()) {
                    f_2 hit = find(x, y);
                    if (hit != null) {
                        X(hit);
                        dragging = true;
                    }
                } else {
                    path = new g_2(doodle, x, y);
                    doodle.drawing = path;
                    doodle.invalidate();
                }
                return true;
            case MotionEvent.ACTION_POINTER_DOWN:
                pointers = Math.max(pointers, event.getPointerCount());
                if (selected != null && supportScaleItem && event.getPointerCount() == 2) {
                    startSpacing = spacing(event);
                    startScale = selected.k();
                }
                return true;
            case MotionEvent.ACTION_MOVE:
                if (Math.hypot(event.getX() - downX, event.getY() - downY) > touchSlop) {
                    moved = true;
                }
                // A two-finger move only rescales the selected item here. With nothing selected,
                // this stub never zooms or pans the board, unlike the library's gesture listener,
                // which does.
                if (selected != null && startSpacing > 0 && event.getPointerCount() >= 2) {
                    selected.p(startScale * spacing(event) / startSpacing);
                } else if (dragging && selected != null) {
                    RectF bounds = selected.getBounds();
                    selected.setLocation(bounds.left + x - lastX, bounds.top + y - lastY);
                } else if (path != null) {
                    path.lineTo(x, y);
                    doodle.invalidate();
                }
                lastX = x;
                lastY = y;
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (path != null) {
                    g_2 finished = path;
                    path = null;
                    finished.end();
                    doodle.drawing = null;
                    if (!finished.isEmpty()) {
                        doodle.i(finished);
                    }
                } else if (!moved && !dragging) {
                    if (selected != null) {
                        X(null);
                    } else if (placesItems() && !doodle.J() && selectionListener != null) {
                        selectionListener.b(doodle, x, y);
                    }
                }
                dragging = false;
                startSpacing = 0;
                doodle.invalidate();
                doodle.touchFinished(pointers);
                return true;
            default:
                return true;
        }
    }
}
