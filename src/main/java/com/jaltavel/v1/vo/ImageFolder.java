/*
 * Groups image items under a display name, with a selection flag for a picker list.
 */
package com.jaltavel.v1.vo;

import java.util.ArrayList;

public class ImageFolder {
    public String name;
    public ArrayList<ImageItem> images = new ArrayList<>();
    public boolean selected;
}
