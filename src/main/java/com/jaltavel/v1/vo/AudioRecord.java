/*
 * Serializable holder for a file path and one other string field.
 */
package com.jaltavel.v1.vo;

import java.io.Serializable;

public class AudioRecord implements Serializable {
    public String path;
    public String a;
}
