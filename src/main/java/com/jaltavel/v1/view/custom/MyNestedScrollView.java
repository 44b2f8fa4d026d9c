/*
 * Subclass of NestedScrollView that adds no behaviour; its two constructors only pass through to
 * the base class.
 */
package com.jaltavel.v1.view.custom;

import android.content.Context;
import android.util.AttributeSet;

import androidx.core.widget.NestedScrollView;

public class MyNestedScrollView extends NestedScrollView {
    public MyNestedScrollView(Context context) {
        super(context);
    }

    public MyNestedScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
