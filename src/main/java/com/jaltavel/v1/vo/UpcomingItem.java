/*
 * Serializable state for one item in an upcoming or checklist list. It holds text, completion and
 * focus flags, colours, size, indent and a due time.
 */
package com.jaltavel.v1.vo;

import java.io.Serializable;

public class UpcomingItem implements Serializable {
    public String text;
    public String content;
    public String value;
    public String a;
    public boolean checked;
    public boolean completed;
    public boolean focused;
    public boolean needFocus;
    public boolean expanded;
    public boolean showSort;
    public boolean isAddButton;
    public boolean d;
    public boolean h;
    public int fontColor;
    public int fontSize;
    public int textColor;
    public int textSize;
    public int indent;
    /**
     * A long time value, presumably milliseconds like the other time fields in these models.
     */
    public long dueDate;
}
