// Stand-in for the maker's library com.bytsh.bytshlib (not served): turns a byte count into a size text such as "1.5MB".
package com.bytsh.bytshlib.utilcode.util;

public final class ConvertUtils {
    private static final long KB = 1024;
    private static final long MB = 1024 * KB;
    private static final long GB = 1024 * MB;

    private ConvertUtils() {
    }

    public static String byte2FitMemorySize(long byteSize, int precision) {
        if (precision < 0) {
            throw new IllegalArgumentException("precision shouldn't be less than zero!");
        }
        if (byteSize < 0) {
            return "";
        }
        String pattern = "%." + precision + "f";
        if (byteSize < KB) {
            return String.format(pattern + "B", (double) byteSize);
        } else if (byteSize < MB) {
            return String.format(pattern + "KB", (double) byteSize / KB);
        } else if (byteSize < GB) {
            return String.format(pattern + "MB", (double) byteSize / MB);
        }
        return String.format(pattern + "GB", (double) byteSize / GB);
    }
}
