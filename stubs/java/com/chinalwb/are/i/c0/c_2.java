// Stand-in for the ARE rich-text editor (not served): ARE_ToolItem_ListNumber, numbers the paragraphs of the selection (or takes the numbers off).
package com.chinalwb.are.i.c0;

import com.chinalwb.are.spans.ListNumberSpan;

public class c_2 extends ARE_ToolItem_Abstract {

    public c_2() {
    }

    @Override
    String label() {
        return "1.";
    }

    @Override
    Class<?> spanType() {
        return ListNumberSpan.class;
    }

    @Override
    Object newSpan() {
        return new ListNumberSpan(1);
    }
}
