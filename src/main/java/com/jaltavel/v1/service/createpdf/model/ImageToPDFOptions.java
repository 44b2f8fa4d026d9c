/*
 * Mutable settings for turning a list of image paths into a PDF: page size and color, image
 * scaling, output name, and optional password and page numbering values. Width and height are set
 * together and default to 0.
 */
package com.jaltavel.v1.service.createpdf.model;

import java.util.ArrayList;

public class ImageToPDFOptions {
    /**
     * Starts as an empty list, so callers that set no images get an empty list rather than null.
     */
    private ArrayList<String> imagesUri = new ArrayList<>();
    private String pageSize = "A4";
    private String imageScaleType;
    private String pageNumStyle;
    private String masterPwd;
    private String password;
    private boolean passwordProtected;
    /**
     * A packed color int; CreatePdf fills each page with its red, green and blue parts and ignores
     * alpha.
     */
    private int pageColor;
    private String outFileName;
    /**
     * A value of 0 or less makes CreatePdf fall back to A4 in points (595 by 842).
     */
    private int width;
    private int height;

    public ArrayList<String> getImagesUri() {
        return imagesUri;
    }

    public void setImagesUri(ArrayList<String> imagesUri) {
        this.imagesUri = imagesUri;
    }

    public String getPageSize() {
        return pageSize;
    }

    public void setPageSize(String pageSize) {
        this.pageSize = pageSize;
    }

    public String getImageScaleType() {
        return imageScaleType;
    }

    public void setImageScaleType(String imageScaleType) {
        this.imageScaleType = imageScaleType;
    }

    public void setPageNumStyle(String pageNumStyle) {
        this.pageNumStyle = pageNumStyle;
    }

    public void setMasterPwd(String masterPwd) {
        this.masterPwd = masterPwd;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setPasswordProtected(boolean passwordProtected) {
        this.passwordProtected = passwordProtected;
    }

    public int getPageColor() {
        return pageColor;
    }

    public void setPageColor(int pageColor) {
        this.pageColor = pageColor;
    }

    public String getOutFileName() {
        return outFileName;
    }

    public void setOutFileName(String outFileName) {
        this.outFileName = outFileName;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    /**
     * Sets both page dimensions at once.
     */
    public void setSize(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
