// Stand-in for the ARE rich-text editor (not served): IARE_ToolItem, a toolbar item: d gives its button, which acts on the editor it is set to.
package com.chinalwb.are.i.c0;

import android.content.Context;
import android.view.View;

import com.chinalwb.are.AREditText;

public interface d_2 {
    View d(Context context);

    void setEditText(AREditText editText);
}
