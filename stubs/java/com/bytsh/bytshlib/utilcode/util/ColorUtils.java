// Stand-in for the maker's library com.bytsh.bytshlib (not served): writes a colour int as "#rrggbb" or "#aarrggbb".
package com.bytsh.bytshlib.utilcode.util;

public final class ColorUtils {
    private ColorUtils() {
    }

    public static String int2RgbString(int colorInt) {
        return "#" + pad(Integer.toHexString(colorInt & 0x00ffffff), 6, '0');
    }

    public static String int2ArgbString(int colorInt) {
        return "#" + pad(pad(Integer.toHexString(colorInt), 6, '0'), 8, 'f');
    }

    private static String pad(String s, int length, char c) {
        StringBuilder sb = new StringBuilder(s);
        while (sb.length() < length) {
            sb.insert(0, c);
        }
        return sb.toString();
    }
}
