// Stand-in for the maker's library (not served): dp to px and screen width from the app's display metrics.
package com.bytsh.bytshlib.xutils.common.util;

import android.util.DisplayMetrics;

import com.bytsh.bytshlib.xutils.x;

public final class DensityUtil {
    private DensityUtil() {
    }

    private static DisplayMetrics metrics() {
        return x.app().getResources().getDisplayMetrics();
    }

    public static int dip2px(float dpValue) {
        return (int) (dpValue * metrics().density + 0.5f);
    }

    public static int getScreenWidth() {
        return metrics().widthPixels;
    }
}
