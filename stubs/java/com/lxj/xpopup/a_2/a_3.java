// Stand-in for XPopup (not served): the popup builder under the short name some callers use.
package com.lxj.xpopup.a_2;

import android.content.Context;

import com.lxj.xpopup.XPopup;

public class a_3 extends XPopup.Builder {
    public a_3(Context context) {
        super(context);
    }
}
