/*
 * Fills a LinearLayout with round color swatches built from an array of color strings, and tracks
 * which one is chosen. An entry may be the ADD_COLOR marker, which shows as a plus sign and passes
 * the marker to the listener instead of being selected. setup rebuilds the views and selects the
 * given index. select restyles every swatch and reports the color. getSelectedColor falls back to
 * the first real color.
 */
package com.jaltavel.v1.view.helper;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bytsh.bytshlib.utility.Utility;

public class ColorPickerHelper {
    /**
     * Marker value that may appear in the colors array in place of a color string.
     */
    public static final String ADD_COLOR = "add_color";

    private final Context context;
    private String[] colors = new String[0];
    private LinearLayout container;
    private OnColorSelectListener listener;
    private int selectedIndex;

    public ColorPickerHelper(Context context) {
        this.context = context;
    }

    /**
     * Every entry other than ADD_COLOR must be a string Color.parseColor accepts, or refresh
     * throws. listener must be non-null whenever ADD_COLOR is present, because the plus swatch
     * calls it without a check.
     */
    public void setup(String[] colors, int index, LinearLayout container, OnColorSelectListener listener) {
        this.colors = colors;
        this.container = container;
        this.listener = listener;
        container.removeAllViews();
        int size = Utility.dip2px(context, 28);
        int margin = Utility.dip2px(context, 6);
        for (int i = 0; i < colors.length; i++) {
            TextView swatch = new TextView(context);
            swatch.setGravity(Gravity.CENTER);
            if (ADD_COLOR.equals(colors[i])) {
                swatch.setText("+");
                swatch.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
                swatch.setTextColor(Color.GRAY);
            }
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(size, size);
            lp.setMargins(margin, margin, margin, margin);
            final int position = i;
            swatch.setOnClickListener(v -> {
                if (ADD_COLOR.equals(this.colors[position])) {
                    this.listener.onColorSelected(ADD_COLOR);
                } else {
                    select(position);
                }
            });
            container.addView(swatch, lp);
        }
        // Cleared before refresh so that no swatch is highlighted when index is invalid. Example:
        // index -1 leaves every swatch plain and reports nothing, while a valid index is selected
        // and reported to the listener at once.
        selectedIndex = -1;
        refresh();
        select(index);
    }

    public void select(int index) {
        if (index < 0 || index >= colors.length || ADD_COLOR.equals(colors[index])) {
            return;
        }
        selectedIndex = index;
        refresh();
        if (listener != null) {
            listener.onColorSelected(colors[index]);
        }
    }

    private void refresh() {
        int stroke = Utility.dip2px(context, 2);
        // Bounded by both the child count and the array length, so a mismatch between them cannot
        // index past either.
        for (int i = 0; i < container.getChildCount() && i < colors.length; i++) {
            View swatch = container.getChildAt(i);
            // Each swatch gets a new oval with its fill color and a border color that marks
            // whether it is selected.
            GradientDrawable drawable = new GradientDrawable();
            drawable.setShape(GradientDrawable.OVAL);
            if (ADD_COLOR.equals(colors[i])) {
                drawable.setColor(Color.TRANSPARENT);
                drawable.setStroke(stroke, Color.GRAY);
            } else {
                drawable.setColor(Color.parseColor(colors[i]));
                drawable.setStroke(stroke, i == selectedIndex ? Color.parseColor("#287EE5") : Color.parseColor("#D0D5DA"));
            }
            swatch.setBackground(drawable);
            swatch.setSelected(i == selectedIndex);
        }
    }

    public String getSelectedColor() {
        // With no valid selection, returns the first entry that is not the marker, or the fixed
        // fallback string if the array is empty or holds only the marker.
        if (selectedIndex < 0 || selectedIndex >= colors.length) {
            for (String color : colors) {
                if (!ADD_COLOR.equals(color)) {
                    return color;
                }
            }
            return "#000000";
        }
        return colors[selectedIndex];
    }

    public interface OnColorSelectListener {
        void onColorSelected(String color);
    }
}
