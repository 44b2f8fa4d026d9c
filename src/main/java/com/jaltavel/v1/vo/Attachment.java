/*
 * Plain holder that links a rich-text editor to span and index bounds.
 */
package com.jaltavel.v1.vo;

import com.chinalwb.are.AREditText;

public class Attachment {
    public AREditText editText;
    public int spanStart;
    public int spanEnd;
    public int startIndex;
    public int endIndex;
}
