/*
 * Plain holder that pairs a file path with a file type string.
 */
package com.jaltavel.v1.vo;

public class AttachmentItem {
    public String filePath;
    public String fileType;
}
