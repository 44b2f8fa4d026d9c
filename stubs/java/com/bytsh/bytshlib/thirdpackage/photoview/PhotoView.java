// Stand-in for the maker's library com.bytsh.bytshlib (not served): an image view that shows the whole picture centred.
package com.bytsh.bytshlib.thirdpackage.photoview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class PhotoView extends ImageView {
    public PhotoView(Context context) {
        this(context, null);
    }

    public PhotoView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PhotoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // This stub has no pinch or double-tap zoom, unlike PhotoView.
        setScaleType(ScaleType.FIT_CENTER);
    }
}
