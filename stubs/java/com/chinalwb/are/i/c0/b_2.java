// Stand-in for the ARE rich-text editor (not served): ARE_ToolItem_ListBullet, puts a bullet before the paragraphs of the selection (or takes it off).
package com.chinalwb.are.i.c0;

import android.text.style.BulletSpan;

public class b_2 extends ARE_ToolItem_Abstract {
    private static final int GAP_WIDTH = 40;

    public b_2() {
    }

    @Override
    String label() {
        return "\u2022";
    }

    @Override
    Class<?> spanType() {
        return BulletSpan.class;
    }

    @Override
    Object newSpan() {
        return new BulletSpan(GAP_WIDTH);
    }
}
