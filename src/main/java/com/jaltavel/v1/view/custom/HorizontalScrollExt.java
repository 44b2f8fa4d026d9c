/*
 * Switches a horizontal scroll view's scrolling on and off. While the switch is off, this view
 * neither intercepts nor handles touches, so they stay with the children or go back up to the
 * parent.
 */
package com.jaltavel.v1.view.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.HorizontalScrollView;

public class HorizontalScrollExt extends HorizontalScrollView {
    private boolean scrollEnable = true;

    public HorizontalScrollExt(Context context) {
        super(context);
    }

    public HorizontalScrollExt(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setIsScrollEnable(boolean scrollEnable) {
        this.scrollEnable = scrollEnable;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Because of the short circuit, the base class never sees the event while disabled, so it
        // cannot begin a drag.
        return scrollEnable && super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return scrollEnable && super.onTouchEvent(ev);
    }
}
