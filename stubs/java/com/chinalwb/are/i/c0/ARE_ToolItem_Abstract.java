// Stand-in for the ARE rich-text editor (not served): the list tool items' common part: a button that turns a list on or off for the paragraphs of the selection.
package com.chinalwb.are.i.c0;

import android.content.Context;
import android.text.Editable;
import android.text.Spanned;
import android.text.style.BulletSpan;
import android.view.View;
import android.widget.TextView;

import com.chinalwb.are.AREditText;
import com.chinalwb.are.spans.ListNumberSpan;

import java.util.Arrays;
import java.util.Comparator;

abstract class ARE_ToolItem_Abstract implements d_2 {
    private View view;
    private AREditText editText;

    abstract String label();

    abstract Class<?> spanType();

    abstract Object newSpan();

    @Override
    public void setEditText(AREditText editText) {
        this.editText = editText;
    }

    @Override
    public View d(Context context) {
        if (view == null) {
            TextView button = new TextView(context);
            button.setText(label());
            button.setPadding(24, 12, 24, 12);
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (editText != null && editText.getText() != null) {
                        toggle(editText.getText(), editText.getSelectionStart(), editText.getSelectionEnd());
                    }
                }
            });
            view = button;
        }
        return view;
    }

    private void toggle(Editable text, int selStart, int selEnd) {
        if (selStart < 0 || selEnd < 0) {
            return;
        }
        int first = paragraphStart(text, Math.min(selStart, selEnd));
        int last = paragraphEnd(text, Math.max(selStart, selEnd));
        boolean allListed = true;
        for (int start = first; start <= last; start = paragraphEnd(text, start) + 1) {
            if (text.getSpans(start, paragraphEnd(text, start), spanType()).length == 0) {
                allListed = false;
            }
        }
        for (int start = first; start <= last; start = paragraphEnd(text, start) + 1) {
            int end = paragraphEnd(text, start);
            for (Object span : text.getSpans(start, end, ListNumberSpan.class)) {
                text.removeSpan(span);
            }
            for (Object span : text.getSpans(start, end, BulletSpan.class)) {
                text.removeSpan(span);
            }
            if (!allListed) {
                text.setSpan(newSpan(), start, end, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            }
        }
        renumber(text);
    }

    private static int paragraphStart(CharSequence text, int offset) {
        int start = offset;
        while (start > 0 && text.charAt(start - 1) != '\n') {
            start--;
        }
        return start;
    }

    private static int paragraphEnd(CharSequence text, int offset) {
        int end = offset;
        while (end < text.length() && text.charAt(end) != '\n') {
            end++;
        }
        return end;
    }

    private static void renumber(final Editable text) {
        ListNumberSpan[] spans = text.getSpans(0, text.length(), ListNumberSpan.class);
        Arrays.sort(spans, new Comparator<ListNumberSpan>() {
            @Override
            public int compare(ListNumberSpan left, ListNumberSpan right) {
                return Integer.compare(text.getSpanStart(left), text.getSpanStart(right));
            }
        });
        int number = 0;
        int previousEnd = -2;
        for (ListNumberSpan span : spans) {
            int start = text.getSpanStart(span);
            number = start == previousEnd + 1 && previousEnd >= 0 && text.charAt(previousEnd) == '\n' ? number + 1 : 1;
            span.setNumber(number);
            previousEnd = text.getSpanEnd(span);
        }
    }
}
