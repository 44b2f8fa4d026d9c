/*
 * Holds the file name of one PDF export.
 */
package com.jaltavel.v1.vo;

public class PdfNote {
    public String fileName;
}
