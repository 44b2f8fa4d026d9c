// Stand-in for the Androids library (not served): Util, closes a stream and ignores a failure to close.
package cn.forward.androids.h;

import java.io.Closeable;
import java.io.IOException;

public final class f_2 {

    private f_2() {
    }

    public static void a(Closeable closeable) {
        if (closeable == null) {
            return;
        }
        try {
            closeable.close();
        } catch (IOException ignored) {
        }
    }
}
