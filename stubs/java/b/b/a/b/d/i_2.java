// Stand-in for Google Play services Tasks (host service, not served): Task, the outcome of a call, complete when it is handed out; listeners hear it on the main thread.
package b.b.a.b.d;

import android.os.Handler;
import android.os.Looper;

public class i_2<TResult> {
    private final TResult result;
    private final Exception exception;

    public i_2(TResult result, Exception exception) {
        this.result = result;
        this.exception = exception;
    }

    public Exception i() {
        return exception;
    }

    public TResult j() {
        if (exception != null) {
            throw new RuntimeException(exception);
        }
        return result;
    }

    public boolean m() {
        return exception == null;
    }

    public i_2<TResult> b(d_2<TResult> listener) {
        new Handler(Looper.getMainLooper()).post(() -> listener.a(this));
        return this;
    }
}
