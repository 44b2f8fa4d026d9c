/*
 * SeekBar whose touch handling can be turned off with setIsSlider(false). The bar then consumes no
 * touches, so the user cannot drag the thumb.
 */
package com.jaltavel.v1.view.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.SeekBar;

public class SeekbarExtend extends SeekBar {
    private boolean isSlider = true;

    public SeekbarExtend(Context context) {
        super(context);
    }

    public SeekbarExtend(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setIsSlider(boolean isSlider) {
        this.isSlider = isSlider;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isSlider) {
            return false;
        }
        return super.onTouchEvent(event);
    }
}
