/*
 * Builds a horizontal tab bar from TabItem objects and switches fragments in one shared container
 * to match the chosen tab. addTab creates an equal-width cell for each item. bindFragments adds
 * every distinct tab fragment to the container, hidden, and removes any other fragment there.
 * setSelectIndex restyles the tabs and shows only the selected tab's fragment. Add all tabs before
 * calling bindFragments, because only the fragments of tabs present at that moment are managed; a
 * selection made before binding changes only the styling.
 */
package com.jaltavel.v1.view.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.bytsh.bytshlib.base.BaseFragment;
import com.bytsh.bytshlib.utility.Utility;
import com.jaltavel.v1.activity.BaseFragmentActivity;

import java.util.ArrayList;
import java.util.List;

public class TabLinearLayout extends LinearLayout {
    /**
     * A tab's position in this list equals its cell's child index, which updateTabs relies on when
     * it calls getChildAt(i).
     */
    private final ArrayList<TabItem> tabItems = new ArrayList<>();
    /**
     * The distinct fragments this bar shows and hides, filled only by bindFragments.
     */
    private final ArrayList<BaseFragment> fragments = new ArrayList<>();
    private FragmentManager fragmentManager;
    /**
     * -1 means no tab is selected yet, so every tab draws in its normal style.
     */
    private int selectedIndex = -1;
    private OnTabBarClickedCallback onTabBarClickedCallback;

    public TabLinearLayout(Context context) {
        this(context, null);
    }

    public TabLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    public void addTab(TabItem item) {
        Context context = getContext();
        LinearLayout cell = new LinearLayout(context);
        cell.setOrientation(VERTICAL);
        cell.setGravity(Gravity.CENTER);
        int iconSize = Utility.dip2px(context, 24);
        cell.addView(item.iconView, new LayoutParams(iconSize, iconSize));
        item.iconView.setImageResource(item.iconNormal);
        item.titleView.setGravity(Gravity.CENTER);
        item.titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
        item.titleView.setText(item.title);
        cell.addView(item.titleView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        // The index is fixed when the tab is created, and it matches the cell's position as long
        // as tabs are only appended.
        final int index = tabItems.size();
        cell.setOnClickListener(v -> {
            setSelectIndex(index);
            if (onTabBarClickedCallback != null) {
                onTabBarClickedCallback.onTabBarClicked(item);
            }
        });
        tabItems.add(item);
        // A width of 0 with weight 1 splits the bar's width equally among all cells.
        addView(cell, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        // Restyles every tab, so the new one gets its normal or pressed look at once.
        updateTabs();
    }

    public void bindFragments(FragmentManager manager, int containerId) {
        fragmentManager = manager;
        fragments.clear();
        FragmentTransaction transaction = manager.beginTransaction();
        for (TabItem item : tabItems) {
            // Skips tabs without a fragment, and fragments shared by several tabs, so each
            // fragment enters the transaction only once.
            if (item.fragment == null || fragments.contains(item.fragment)) {
                continue;
            }
            fragments.add(item.fragment);
            // A fragment that is already attached is only hidden, not added a second time.
            if (!item.fragment.isAdded()) {
                transaction.add(containerId, item.fragment);
            }
            transaction.hide(item.fragment);
        }
        // Any fragment in the same container that no tab owns is removed, so it cannot show
        // underneath the tab fragments.
        for (Fragment restored : manager.getFragments()) {
            if (restored.getId() == containerId && !fragments.contains(restored)) {
                transaction.remove(restored);
            }
        }
        // commitAllowingStateLoss lets this run even after the host has saved its state, but the
        // change may then be lost when that state is restored.
        transaction.commitAllowingStateLoss();
    }

    public BaseFragment getCurrentFragment() {
        if (selectedIndex < 0 || selectedIndex >= tabItems.size()) {
            return null;
        }
        return tabItems.get(selectedIndex).fragment;
    }

    public int getSelectedIndex() {
        return selectedIndex;
    }

    public List<TabItem> getTabItems() {
        return tabItems;
    }

    public void setSelectIndex(int index) {
        if (index < 0 || index >= tabItems.size()) {
            return;
        }
        selectedIndex = index;
        updateTabs();
        // Without a bound manager, only the tab styling changes.
        if (fragmentManager == null) {
            return;
        }
        BaseFragment current = tabItems.get(index).fragment;
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // Every managed fragment except the selected tab's is hidden; if the selected tab has no
        // fragment, all of them end up hidden.
        for (BaseFragment fragment : fragments) {
            if (fragment == current) {
                transaction.show(fragment);
            } else {
                transaction.hide(fragment);
            }
        }
        transaction.commitAllowingStateLoss();
    }

    public void setOnTabBarClickedCallback(OnTabBarClickedCallback callback) {
        onTabBarClickedCallback = callback;
    }

    private void updateTabs() {
        Context context = getContext();
        for (int i = 0; i < tabItems.size(); i++) {
            TabItem item = tabItems.get(i);
            boolean selected = i == selectedIndex;
            item.iconView.setImageResource(selected ? item.iconPressed : item.iconNormal);
            // Selected text takes the activity's main color and the others its gray, both looked
            // up through BaseFragmentActivity.
            item.titleView.setTextColor(selected ? BaseFragmentActivity.getMainColor(context)
                    : BaseFragmentActivity.getMainGrayColor(context));
            getChildAt(i).setSelected(selected);
        }
    }

    /**
     * Data and views for one tab. The views are created in the constructor and placed into a cell
     * by addTab, so an item should be added to only one bar.
     */
    public static class TabItem {
        public BaseFragment fragment;
        public int iconNormal;
        public int iconPressed;
        public String title;
        public TextView titleView;
        /**
         * Package-private and final; callers choose the images through iconNormal and iconPressed,
         * and updateTabs sets them on this view.
         */
        final ImageView iconView;

        public TabItem(Context context) {
            titleView = new TextView(context);
            iconView = new ImageView(context);
        }
    }

    public interface OnTabBarClickedCallback {
        void onTabBarClicked(TabItem item);
    }
}
