/*
 * Plain holder for a single path string.
 */
package com.jaltavel.v1.vo;

public class EmojiItem {
    public String path;
}
