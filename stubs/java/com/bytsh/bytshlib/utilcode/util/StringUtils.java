// Stand-in for the maker's library com.bytsh.bytshlib (not served): text helpers.
package com.bytsh.bytshlib.utilcode.util;

public final class StringUtils {
    private StringUtils() {
    }

    public static String upperFirstLetter(String s) {
        if (s == null || s.isEmpty() || !Character.isLowerCase(s.charAt(0))) {
            return s;
        }
        return Character.toUpperCase(s.charAt(0)) + s.substring(1);
    }
}
