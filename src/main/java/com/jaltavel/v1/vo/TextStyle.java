/*
 * Holds the text formatting the editor applies: alignment, colours, font, size, the bold, italic,
 * underline and strike-through flags, and whether to apply the style to everything.
 */
package com.jaltavel.v1.vo;

import java.io.Serializable;

public class TextStyle implements Serializable {
    public String align;
    public int backgroundColor;
    public int fontColor;
    public String fontName;
    public String fontPath;
    public int fontSize;
    /**
     * A serialized TextStyle also serializes this Folder, so Folder must be Serializable for
     * writing a TextStyle to succeed.
     */
    public Folder folder;
    public boolean isApplyAll;
    public boolean isApplyFontSizeAll;
    public boolean isBold;
    public boolean isChecked;
    public boolean isFontSizeClicked;
    public boolean isFontSizeSame;
    public boolean isItalic;
    public boolean isThrough;
    public boolean isUnderline;
    public boolean isVip;
}
