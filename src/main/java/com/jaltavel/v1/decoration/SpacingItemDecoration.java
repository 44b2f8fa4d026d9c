/*
 * Fixed 8dp spacing, converted to pixels with the system display density and rounded.
 */
package com.jaltavel.v1.decoration;

import android.content.res.Resources;

public class SpacingItemDecoration extends SpacingDecoration {
    public SpacingItemDecoration() {
        super(Math.round(8 * Resources.getSystem().getDisplayMetrics().density));
    }
}
