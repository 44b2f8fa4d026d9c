// Stand-in for the ARE rich-text editor (not served): ARE_ToolbarDefault, a scrolling row of tool items that act on one editor.
package com.chinalwb.are.styles.toolbar;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import com.chinalwb.are.AREditText;
import com.chinalwb.are.i.c0.d_2;

import java.util.ArrayList;
import java.util.List;

public class ARE_ToolbarDefault extends HorizontalScrollView {
    private final LinearLayout container;
    private final List<d_2> toolItems = new ArrayList<>();
    private AREditText editText;

    public ARE_ToolbarDefault(Context context) {
        this(context, null);
    }

    public ARE_ToolbarDefault(Context context, AttributeSet attrs) {
        super(context, attrs);
        container = new LinearLayout(context);
        container.setOrientation(LinearLayout.HORIZONTAL);
        addView(container);
    }

    public void a(d_2 item) {
        toolItems.add(item);
        item.setEditText(editText);
        View view = item.d(getContext());
        if (view.getParent() == null) {
            container.addView(view);
        }
    }

    public List<d_2> getToolItems() {
        return toolItems;
    }

    public void setEditText(AREditText editText) {
        this.editText = editText;
        for (d_2 item : toolItems) {
            item.setEditText(editText);
        }
    }
}
