/*
 * Serializable holder for a name, a path and a VIP flag.
 */
package com.jaltavel.v1.vo;

import java.io.Serializable;

public class Face implements Serializable {
    public String name;
    public String path;
    public boolean isVip;
}
