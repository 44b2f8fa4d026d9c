// Stand-in for the ARE rich-text editor (not served): a helper bound to one editor that inserts emoji images at the selection.
package com.chinalwb.are.i.c0.f;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.Editable;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.widget.ImageView;

import com.chinalwb.are.AREditText;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

public class b_2 {
    private final AREditText editText;

    public b_2(AREditText editText, ImageView button) {
        this.editText = editText;
    }

    public void insertEmoji(String path, int start, int end) throws IOException {
        Bitmap bitmap;
        if (new File(path).exists()) {
            bitmap = BitmapFactory.decodeFile(path);
        } else {
            try (InputStream in = editText.getContext().getAssets().open(path)) {
                bitmap = BitmapFactory.decodeStream(in);
            }
        }
        if (bitmap == null) {
            throw new IOException("Cannot read " + path);
        }
        int size = (int) (editText.getTextSize() * 1.5f);
        Bitmap scaled = Bitmap.createScaledBitmap(bitmap, size, size, true);
        Editable text = editText.getText();
        int from = Math.max(0, Math.min(start, end));
        int to = Math.max(from, Math.max(start, end));
        text.replace(from, to, "\uFFFC");
        text.setSpan(new ImageSpan(editText.getContext(), scaled), from, from + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        editText.setSelection(from + 1);
    }
}
