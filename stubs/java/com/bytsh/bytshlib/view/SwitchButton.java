// Stand-in for the maker's library com.bytsh.bytshlib (not served): an on/off switch (a framework Switch, so checked state, toggle and listeners are the CompoundButton ones).
package com.bytsh.bytshlib.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Switch;

public class SwitchButton extends Switch {
    public SwitchButton(Context context) {
        super(context);
    }

    public SwitchButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SwitchButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
