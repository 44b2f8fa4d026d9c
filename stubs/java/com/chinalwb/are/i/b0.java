// Stand-in for the ARE rich-text editor (not served): IARE_Style, a style that is on or off and is applied to a range of text.
package com.chinalwb.are.i;

import android.text.Editable;

public interface b0 {
    void setChecked(boolean checked);

    void b(Editable editable, int start, int end);
}
