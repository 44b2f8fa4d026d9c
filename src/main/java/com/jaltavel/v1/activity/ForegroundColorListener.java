/*
 * Sets the text color of the editor's current selection to the picked color item, through a
 * foreground span that covers the selection range with its ends put in order.
 */
package com.jaltavel.v1.activity;

import android.text.Spannable;
import android.text.style.ForegroundColorSpan;

import com.bytsh.bytshlib.callback.IOnClickCallback;
import com.chinalwb.are.AREditText;
import com.jaltavel.v1.vo.ColorItem;

class ForegroundColorListener implements IOnClickCallback<ColorItem> {

    final AREditText editor;

    ForegroundColorListener(NoteDetailActivity activity, AREditText editor) {
        this.editor = editor;
    }

    @Override
    public void onClick(ColorItem color) {
        ForegroundColorSpan span = new ForegroundColorSpan(color.color);

        int selectionStart = Math.min(editor.getSelectionStart(), editor.getSelectionEnd());
        int selectionEnd = Math.max(editor.getSelectionStart(), editor.getSelectionEnd());

        // An exclusive start and inclusive end mean text inserted at the range's end takes on the
        // color, while text inserted before its start does not.
        editor.getText().setSpan(span, selectionStart, selectionEnd, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
    }
}
