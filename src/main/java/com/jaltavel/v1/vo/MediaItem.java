/*
 * Describes a stored media entry whose local paths are kept as one comma-joined string.
 */
package com.jaltavel.v1.vo;

import java.io.Serializable;

public class MediaItem implements Serializable {
    public static final String MEDIA_TYPE_IMAGE = "image";
    public static final String MEDIA_TYPE_MP4 = "mp4";

    public String media_type;
    public String local_file_path;

    /**
     * Splits on commas and returns the entry at index, or "" if the index is out of range or the
     * string is null. For "a.png,b.png", index 1 gives "b.png" and index 2 gives "".
     */
    public String getLocalUrlByIndex(int index) {
        if (local_file_path == null) {
            return "";
        }
        String[] paths = local_file_path.split("[,]");
        if (index < 0 || index >= paths.length) {
            return "";
        }
        return paths[index];
    }
}
