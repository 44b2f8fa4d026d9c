/*
 * Holds a background color for the ad template view, set through a small builder.
 */
package com.jaltavel.v1.nativetemplates;

import android.graphics.drawable.ColorDrawable;

public class NativeAdStyle {
    private ColorDrawable mainBackgroundColor;

    public ColorDrawable getMainBackgroundColor() {
        return mainBackgroundColor;
    }

    public static class NativeAdStyleBuilder {
        private final NativeAdStyle style = new NativeAdStyle();

        public NativeAdStyleBuilder backgroundColor(ColorDrawable color) {
            style.mainBackgroundColor = color;
            return this;
        }

        /**
         * Same as backgroundColor.
         */
        public NativeAdStyleBuilder setBackground(ColorDrawable color) {
            return backgroundColor(color);
        }

        /**
         * Returns the same style instance every time, so later builder calls still change a style
         * already built.
         */
        public NativeAdStyle build() {
            return style;
        }
    }
}
