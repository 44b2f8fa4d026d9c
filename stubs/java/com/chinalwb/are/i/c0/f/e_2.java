// Stand-in for the ARE rich-text editor (not served): ARE_Style_Strikethrough, strikes a range of text through when checked and clears it when not.
package com.chinalwb.are.i.c0.f;

import android.text.Editable;
import android.text.Spanned;
import android.text.style.StrikethroughSpan;
import android.widget.EditText;
import android.widget.ImageView;

import com.chinalwb.are.i.b0;
import com.chinalwb.are.i.c0.d_2;

public class e_2 implements b0 {
    private final EditText editText;
    private boolean checked;

    public e_2(EditText editText, ImageView button, d_2 toolItem) {
        this.editText = editText;
    }

    @Override
    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    @Override
    public void b(Editable editable, int start, int end) {
        for (StrikethroughSpan span : editable.getSpans(start, end, StrikethroughSpan.class)) {
            int spanStart = editable.getSpanStart(span);
            int spanEnd = editable.getSpanEnd(span);
            int flags = editable.getSpanFlags(span);
            editable.removeSpan(span);
            if (spanStart < start) {
                editable.setSpan(new StrikethroughSpan(), spanStart, start, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            if (spanEnd > end) {
                editable.setSpan(new StrikethroughSpan(), end, spanEnd, flags);
            }
        }
        if (checked) {
            editable.setSpan(new StrikethroughSpan(), start, end,
                    start == end ? Spanned.SPAN_INCLUSIVE_INCLUSIVE : Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        }
    }
}
