// Stand-in for the maker's library com.bytsh.bytshlib (not served): a drawer whose FlowingMenuLayout child is the start-edge menu; reports when the menu has closed.
package com.bytsh.bytshlib.thirdpackage.flowingdrawer;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

public class FlowingDrawer extends DrawerLayout {
    private IOnCloseMenuListener onCloseMenuListener;

    public interface IOnCloseMenuListener {
        void onCloseMenu();
    }

    public FlowingDrawer(Context context) {
        this(context, null);
    }

    public FlowingDrawer(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FlowingDrawer(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        addDrawerListener(new SimpleDrawerListener() {
            @Override
            public void onDrawerClosed(View drawerView) {
                if (onCloseMenuListener != null) {
                    onCloseMenuListener.onCloseMenu();
                }
            }
        });
    }

    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        if (child instanceof FlowingMenuLayout) {
            LayoutParams lp = params instanceof LayoutParams ? (LayoutParams) params
                    : params instanceof MarginLayoutParams ? new LayoutParams((MarginLayoutParams) params)
                    : new LayoutParams(params);
            if (lp.gravity == Gravity.NO_GRAVITY) {
                lp.gravity = GravityCompat.START;
            }
            params = lp;
        }
        super.addView(child, index, params);
    }

    public void openMenu(boolean animate) {
        View menu = findMenu();
        if (menu != null) {
            openDrawer(menu, animate);
        } else {
            openDrawer(GravityCompat.START, animate);
        }
    }

    public void closeMenu(boolean animate) {
        View menu = findMenu();
        if (menu != null) {
            closeDrawer(menu, animate);
        } else {
            closeDrawer(GravityCompat.START, animate);
        }
    }

    public void setOnCloseMenuListener(IOnCloseMenuListener listener) {
        onCloseMenuListener = listener;
    }

    private View findMenu() {
        for (int i = 0; i < getChildCount(); i++) {
            if (getChildAt(i) instanceof FlowingMenuLayout) {
                return getChildAt(i);
            }
        }
        return null;
    }
}
