/*
 * RemoteViews that also carries a public Note reference; callers set it, and this class never
 * reads it.
 */
package com.jaltavel.v1.view.custom;

import android.widget.RemoteViews;

import com.jaltavel.v1.vo.Note;

public class MyRemoteViews extends RemoteViews {
    public Note note;

    public MyRemoteViews(String packageName, int layoutId) {
        super(packageName, layoutId);
    }
}
