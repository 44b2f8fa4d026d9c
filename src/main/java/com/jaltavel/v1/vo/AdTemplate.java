/*
 * Plain data holder: two image resource ids, two text fields and a package name.
 */
package com.jaltavel.v1.vo;

public class AdTemplate {
    public int bigImageRes;
    public int smallImageRes;
    public String title;
    public String subtitle;
    public String packageName;
}
