/*
 * Plain holder for a language choice: a code, two display strings and a selection flag.
 */
package com.jaltavel.v1.vo;

public class LanguageItem {
    public String code;
    public String label;
    public String name;
    public boolean selected;
}
