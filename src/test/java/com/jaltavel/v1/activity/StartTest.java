/*
 * Robolectric tests of the launch flow: StartActivity is opened from the launcher intent, and the
 * screen it starts is then built from the intent it sent. launch polls the shadow for that intent,
 * start turns it into a ready activity, and shot saves a PNG of the drawn window. The tests cover
 * the first and later runs, the Use button on the theme screen, and the password keypad shown when
 * a lock is stored. Native graphics mode lets the window be drawn into a real bitmap.
 */
package com.jaltavel.v1.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.widget.LinearLayout;

import com.bytsh.bytshlib.utilcode.util.SPUtils;
import com.jaltavel.v1.JobTestSupport;
import com.jaltavel.v1.utility.AppState;
import com.jaltavel.v1.vo.PrefKeys;

import diary.journal.mood.tracker.secretdiary.diarywithlock.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.FileOutputStream;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartTest {

    /**
     * Sleeps 100 ms of real time and drains the main looper each round until the splash has
     * started an activity or 15 seconds pass, returning null on timeout. getNextStartedActivity
     * removes the intent it returns, so a later call sees the next one.
     */
    static Intent launch(Activity splash) throws InterruptedException {
        long end = System.currentTimeMillis() + 15000;
        Intent next;
        while ((next = shadowOf(splash).getNextStartedActivity()) == null && System.currentTimeMillis() < end) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return next;
    }

    /**
     * The splash is built with the launcher action and category, and the class of the screen it
     * opens is read from the started intent's component.
     */
    static Activity start() throws InterruptedException {
        AppState.isSyncing = false;
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        Activity splash = Robolectric.buildActivity(StartActivity.class, intent).setup().get();
        Intent next = launch(splash);
        assertNotNull("the splash opened nothing", next);
        return Robolectric.buildActivity(classOf(next), next).setup().get();
    }

    @SuppressWarnings("unchecked")
    static Class<? extends Activity> classOf(Intent intent) {
        try {
            return (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * The target directory must already exist, or FileOutputStream throws.
     */
    static void shot(Activity activity, String file) throws Exception {
        Bitmap bitmap = JobTestSupport.drawn(activity);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Opened " + activity.getClass().getSimpleName() + ", screen saved as " + file);
    }

    @Test
    public void firstRunShowsThemesThenMainScreen() throws Exception {
        // Both starts run in one test: the first lands on ThemeActivity and the second on
        // MainActivity, so the first run changes where the second one goes.
        Activity first = start();
        assertEquals(ThemeActivity.class, first.getClass());
        shot(first, "target/start-first-run.png");

        Activity next = start();
        assertEquals(MainActivity.class, next.getClass());
        shot(next, "target/start-next-run.png");
    }

    @Test
    public void useOnThemeScreenSavesThemeAndOpensMain() throws Exception {
        Activity themes = start();
        // Use stores the theme name Default, starts MainActivity and finishes the theme screen.
        themes.findViewById(R.id.ll_use).performClick();
        assertEquals("Default", SPUtils.getInstance().getString(PrefKeys.KEY_THEME));
        assertEquals(MainActivity.class.getName(), shadowOf(themes).getNextStartedActivity().getComponent().getClassName());
        assertTrue(themes.isFinishing());
    }

    /**
     * Digit 0 has its own view, while 1 to 9 sit three per row, so digit d is child (d-1)%3 of row
     * (d-1)/3. For 8, (8-1)/3 = 2 picks the third row and (8-1)%3 = 1 its middle child. The code
     * must contain only digits, since any other character gives an index outside rows.
     */
    private void press(Activity keypad, String code) {
        for (char c : code.toCharArray()) {
            int digit = c - '0';
            if (digit == 0) {
                keypad.findViewById(R.id.tv_number_0).performClick();
            } else {
                int[] rows = {R.id.ll_num_container_1, R.id.ll_num_container_2, R.id.ll_num_container_3};
                ((LinearLayout) keypad.findViewById(rows[(digit - 1) / 3])).getChildAt((digit - 1) % 3).performClick();
            }
        }
    }

    @Test
    public void passwordKeypadGuardsLaterRuns() throws Exception {
        // A launch count of 1 makes this a later run, and the enabled lock flag and stored
        // password make the splash ask for the code.
        SPUtils.getInstance().put(PrefKeys.LAUNCH_COUNT, 1);
        SPUtils.getInstance().put(PrefKeys.PASSWORD_LOCK_ENABLED, true);
        SPUtils.getInstance().put(DiarySetPasswordActivity.KEY_APP_PASSWORD, "2580");
        AppState.isSyncing = false;
        Activity splash = Robolectric.buildActivity(StartActivity.class).setup().get();
        Intent lock = launch(splash);
        assertEquals(DiarySetPasswordActivity.class.getName(), lock.getComponent().getClassName());
        // launch already took the password screen's intent, so the next started intent is
        // MainActivity, which the splash also started.
        assertEquals(MainActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());

        Activity keypad = Robolectric.buildActivity(DiarySetPasswordActivity.class, lock).setup().get();
        press(keypad, "1234");
        // A wrong four-digit code shows the password_err toast and leaves the keypad open, while
        // the stored code finishes it.
        assertEquals(keypad.getString(R.string.password_err), ShadowToast.getTextOfLatestToast());
        assertFalse(keypad.isFinishing());
        press(keypad, "2580");
        assertTrue(keypad.isFinishing());
    }
}
