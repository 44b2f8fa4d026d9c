/*
 * Lays out a row whose left padding grows with the indent level of its bound item. When gestures
 * are enabled, a horizontal swipe raises or lowers that level by one step. setIncoming binds the
 * item and applies the padding. onInterceptTouchEvent takes a mostly horizontal drag away from the
 * children, and onTouchEvent decides on release whether the swipe was long enough. The item's
 * indent field is written in place, so anyone else holding the item sees the new level.
 */
package com.jaltavel.v1.view.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;

import com.bytsh.bytshlib.utility.Utility;
import com.jaltavel.v1.vo.UpcomingItem;

public class IndentLinearLayout extends LinearLayout {
    /**
     * Highest indent level; the lowest is zero.
     */
    private static final int MAX_INDENT = 4;

    /**
     * Left padding from the layout attributes, read once in the constructor so that each indent is
     * added to it rather than to an already indented value.
     */
    private final int basePaddingLeft;
    private final int indentWidth;
    private final int touchSlop;
    private UpcomingItem item;
    private boolean isEnableGesture;
    private float downX;
    private float downY;

    public IndentLinearLayout(Context context) {
        this(context, null);
    }

    public IndentLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        basePaddingLeft = getPaddingLeft();
        // Width of one indent step, 24 dp; it is also the shortest swipe that changes the level.
        indentWidth = Utility.dip2px(context, 24);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setIncoming(UpcomingItem item) {
        this.item = item;
        applyIndent();
    }

    public void setIsEnableGesture(boolean enable) {
        isEnableGesture = enable;
    }

    private void applyIndent() {
        int indent = item == null ? 0 : item.indent;
        setPadding(basePaddingLeft + indent * indentWidth, getPaddingTop(), getPaddingRight(), getPaddingBottom());
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (!isEnableGesture || item == null) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downY = event.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = Math.abs(event.getX() - downX);
                // Intercepts only once horizontal travel passes the touch slop and also exceeds
                // vertical travel, so a parent list can still scroll vertically; the parent is
                // then told not to take the gesture back.
                if (dx > touchSlop && dx > Math.abs(event.getY() - downY)) {
                    if (getParent() != null) {
                        getParent().requestDisallowInterceptTouchEvent(true);
                    }
                    return true;
                }
                break;
            default:
                break;
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnableGesture || item == null) {
            return super.onTouchEvent(event);
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downY = event.getY();
                // Returning true on down is what keeps the rest of this gesture coming to this
                // view.
                return true;
            case MotionEvent.ACTION_UP:
                float dx = event.getX() - downX;
                // Example: indentWidth is 72 px and the swipe goes right 100 px with 20 px of
                // vertical travel, so indent 2 becomes 3; at 4 it stays 4 because of the clamp. A
                // single release changes the level by at most one, however far the finger moves.
                if (Math.abs(dx) > indentWidth && Math.abs(dx) > Math.abs(event.getY() - downY)) {
                    int indent = item.indent + (dx > 0 ? 1 : -1);
                    item.indent = Math.max(0, Math.min(MAX_INDENT, indent));
                    applyIndent();
                }
                return true;
            default:
                return true;
        }
    }
}
