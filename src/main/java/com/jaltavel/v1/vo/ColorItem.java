/*
 * Plain holder for a color as an int, a hex string and a value string, plus a selection flag.
 */
package com.jaltavel.v1.vo;

public class ColorItem {
    public int color;
    public String hex;
    public String colorValue;
    public boolean selected;
}
