// Stand-in for the Androids library (not served): LogUtil, writes an error line to the log.
package cn.forward.androids.h;

import android.util.Log;

public final class c_2 {

    private c_2() {
    }

    public static void c(String tag, String message) {
        Log.e(tag, message);
    }
}
