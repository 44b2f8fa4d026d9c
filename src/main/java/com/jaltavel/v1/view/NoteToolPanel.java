/*
 * Plain LinearLayout subclass with the two constructors used from code and XML inflation; it adds
 * no behaviour.
 */
package com.jaltavel.v1.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class NoteToolPanel extends LinearLayout {
    public NoteToolPanel(Context context) {
        super(context);
    }

    public NoteToolPanel(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
