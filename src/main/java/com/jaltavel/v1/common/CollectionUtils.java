/*
 * Treats null and zero-length strings alike as empty; whitespace counts as content.
 */
package com.jaltavel.v1.common;

public class CollectionUtils {
    public static boolean isEmpty(String text) {
        return text == null || text.length() == 0;
    }
}
