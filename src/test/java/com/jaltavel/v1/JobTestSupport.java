/*
 * Shared helpers for the Robolectric job tests. idle and waitFor move the paused main looper
 * forward, with waitFor also giving background threads real time to finish. startServer brings up
 * the stub server despite a busy port. forgetFileProviderPaths clears FileProvider's static path
 * cache between tests. drawn and backgroundPixel render an activity at a fixed size so tests can
 * check what is on screen.
 */
package com.jaltavel.v1;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import androidx.core.content.FileProvider;

import com.jaltavel.server.StubServer;

import java.io.File;
import java.lang.reflect.Field;
import java.net.BindException;
import java.time.Duration;
import java.util.Map;
import java.util.function.BooleanSupplier;

public final class JobTestSupport {

    private JobTestSupport() {
    }

    /**
     * Runs main-looper tasks due within the next 100ms, so posted UI work such as dialogs and
     * fragment transactions completes.
     */
    public static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    /**
     * Polls the condition for up to 20 seconds. Each round sleeps 50ms of real time for worker
     * threads, then advances the main looper 50ms so their posted results are delivered. On
     * timeout it fails with an assertion that names what it was waiting for.
     */
    public static void waitFor(String what, BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 20000;
        while (!done.getAsBoolean()) {
            assertTrue("timed out waiting for " + what, System.currentTimeMillis() < end);
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
    }

    /**
     * Retries every 500ms for up to 120 seconds while the port is still bound, such as by an
     * earlier run, then rethrows the last BindException.
     */
    public static void startServer(File data) throws Exception {
        long end = System.currentTimeMillis() + 120000;
        while (true) {
            try {
                StubServer.start(data);
                return;
            } catch (BindException e) {
                if (System.currentTimeMillis() > end) {
                    throw e;
                }
                Thread.sleep(500);
            }
        }
    }

    /**
     * Reads FileProvider's private static sCache by reflection and empties it. That makes the next
     * lookup rebuild path roots from the current test's storage directories instead of reusing
     * ones cached by an earlier test.
     */
    public static void forgetFileProviderPaths() throws Exception {
        Field pathCache = FileProvider.class.getDeclaredField("sCache");
        pathCache.setAccessible(true);
        ((Map<?, ?>) pathCache.get(null)).clear();
    }

    /**
     * Measures and lays out the window's decor view at exactly 540x960, then draws it into a new
     * ARGB bitmap, so the result does not depend on the emulated screen size.
     */
    public static Bitmap drawn(Activity activity) {
        View view = activity.getWindow().getDecorView();
        view.measure(View.MeasureSpec.makeMeasureSpec(540, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(960, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 540, 960);
        Bitmap bitmap = Bitmap.createBitmap(540, 960, Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    /**
     * Samples one point in the lower-left area of the 540x960 frame, at x 20 and y 700.
     */
    public static int backgroundPixel(Activity activity) {
        return drawn(activity).getPixel(20, 700);
    }
}
