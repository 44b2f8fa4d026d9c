// Stand-in for the maker's library com.bytsh.bytshlib (not served): a ViewPager that ignores the pointer-index error multi-touch zooming can raise.
package com.bytsh.bytshlib.thirdpackage.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

public class ViewPagerWithZoomImageFixed extends ViewPager {
    public ViewPagerWithZoomImageFixed(Context context) {
        super(context);
    }

    public ViewPagerWithZoomImageFixed(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        try {
            return super.onInterceptTouchEvent(ev);
        } catch (IllegalArgumentException e) {
            return false;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        try {
            return super.onTouchEvent(ev);
        } catch (IllegalArgumentException e) {
            return false;
        }
    }
}
