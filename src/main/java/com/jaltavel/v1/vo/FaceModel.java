/*
 * Extends Face with one more path, kept in titlePath.
 */
package com.jaltavel.v1.vo;

public class FaceModel extends Face {
    public String titlePath;
}
