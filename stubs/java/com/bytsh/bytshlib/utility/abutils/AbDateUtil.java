// Stand-in for the maker's library com.bytsh.bytshlib (not served): formats a time in milliseconds with a date pattern.
package com.bytsh.bytshlib.utility.abutils;

import java.text.SimpleDateFormat;
import java.util.Date;

public final class AbDateUtil {
    private AbDateUtil() {
    }

    public static String getStringByFormat(long milliseconds, String format) {
        try {
            return new SimpleDateFormat(format).format(new Date(milliseconds));
        } catch (IllegalArgumentException e) {
            return null;
        }
    }
}
