// Stand-in for the ARE rich-text editor (not served): ARE_Style_FontSize, gives the selection (or the text typed next at the cursor) a font size in dp.
package com.chinalwb.are.i.c0.f;

import android.text.Editable;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.widget.ImageView;

import com.chinalwb.are.AREditText;

public class a_2 {
    private final AREditText editText;

    public a_2(AREditText editText, ImageView button) {
        this.editText = editText;
    }

    public void a(int size) {
        Editable text = editText.getText();
        int start = Math.min(editText.getSelectionStart(), editText.getSelectionEnd());
        int end = Math.max(editText.getSelectionStart(), editText.getSelectionEnd());
        if (text == null || start < 0) {
            return;
        }
        for (AbsoluteSizeSpan span : text.getSpans(start, end, AbsoluteSizeSpan.class)) {
            int spanStart = text.getSpanStart(span);
            int spanEnd = text.getSpanEnd(span);
            int flags = text.getSpanFlags(span);
            text.removeSpan(span);
            if (spanStart < start) {
                text.setSpan(new AbsoluteSizeSpan(span.getSize(), span.getDip()), spanStart, start, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            if (spanEnd > end) {
                text.setSpan(new AbsoluteSizeSpan(span.getSize(), span.getDip()), end, spanEnd, flags);
            }
        }
        text.setSpan(new AbsoluteSizeSpan(size, true), start, end,
                start == end ? Spanned.SPAN_INCLUSIVE_INCLUSIVE : Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
    }
}
