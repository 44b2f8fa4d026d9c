/*
 * Plain holder for a file id, a file name and a MIME type.
 */
package com.jaltavel.v1.vo;

public class AttachmentModel {
    public String fileId;
    public String fileName;
    public String mimeType;
}
