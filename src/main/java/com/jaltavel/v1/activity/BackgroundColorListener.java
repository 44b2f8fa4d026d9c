/*
 * Colors the background of the editor's current selection with the picked color item. It applies a
 * background span whose end is inclusive, so text typed right after the colored range keeps the
 * color.
 */
package com.jaltavel.v1.activity;

import android.text.Spannable;
import android.text.style.BackgroundColorSpan;

import com.bytsh.bytshlib.callback.IOnClickCallback;
import com.chinalwb.are.AREditText;
import com.jaltavel.v1.vo.ColorItem;

class BackgroundColorListener implements IOnClickCallback<ColorItem> {

    final AREditText editor;

    BackgroundColorListener(NoteDetailActivity activity, AREditText editor) {
        this.editor = editor;
    }

    @Override
    public void onClick(ColorItem color) {
        BackgroundColorSpan span = new BackgroundColorSpan(color.color);

        int selectionStart = editor.getSelectionStart();
        int selectionEnd = editor.getSelectionEnd();

        // Ordering the two ends with min and max handles a selection dragged backwards, where the
        // start offset is larger than the end.
        editor.getText().setSpan(span, Math.min(selectionStart, selectionEnd), Math.max(selectionStart, selectionEnd), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
    }
}
