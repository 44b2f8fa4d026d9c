/*
 * Formats an epoch-millisecond time as text, using the caller's pattern and the device's default
 * locale.
 */
package com.jaltavel.v1.tools;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class CollectionUtils {
    public static String formatDate(String pattern, long time) {
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date(time));
    }
}
