/*
 * Tests home-screen widgets through Robolectric's widget manager shadow. One test taps a widget
 * with no note bound, picks a note in the picker that opens, and checks that the widget shows the
 * note and opens it on the next tap. The other test checks that the main screen's widget entry
 * opens a how-to screen by default. When the device reports samsung with pinning supported, it
 * opens a style picker that pins a widget.
 */
package com.jaltavel.v1.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Build;
import android.os.Looper;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.jaltavel.v1.activity.HowAddWidgetActivity;
import com.jaltavel.v1.activity.MainActivity;
import com.jaltavel.v1.activity.NoteDetailActivity;
import com.jaltavel.v1.activity.SelectNotesActivity;
import com.jaltavel.v1.data.NoteDatabase;
import com.jaltavel.v1.utility.AppState;
import com.jaltavel.v1.vo.Note;

import diary.journal.mood.tracker.secretdiary.diarywithlock.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAppWidgetManager;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
public class WidgetJobsTest {

    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Used to create widgets and to read the views they currently show.
     */
    private final ShadowAppWidgetManager widgets = shadowOf(AppWidgetManager.getInstance(app));

    @Before
    public void setUp() {
        AppState.isSyncing = false;
        AppState.isPremium = false;
        AppState.currentProfile = null;
    }

    /**
     * Polls for up to 10 seconds of wall time, sleeping 50 ms and then advancing the main looper
     * clock by 50 ms each round, so there are at most about 200 rounds. The final assert fails
     * with "timed out" if the condition never held.
     */
    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
        assertTrue("timed out", done.getAsBoolean());
    }

    private Intent clickWidget(int id) {
        // The click is on the widget's root container. The activity it starts is read from the
        // application's shadow, not from an activity's.
        widgets.getViewFor(id).findViewById(R.id.ll_main_container).performClick();
        return shadowOf(app).getNextStartedActivity();
    }

    @Test
    public void unboundWidgetPicksNoteAndShowsItsTitle() throws Exception {
        NoteDatabase.getInstance().insertDefaultData();
        Note note = new Note();
        note.noteName = "Garden plan";
        // Content is a JSON list of blocks, and the widget is expected to show the edittext
        // block's text rather than the raw JSON.
        note.noteContent = "[{\"type\":\"type_edittext\",\"content\":\"tomatoes by the wall\"}]";
        note.folderId = 1;
        assertTrue(NoteDatabase.getInstance().saveEntity(note));
        // The new widget has no note bound, so the first tap opens the note picker.
        int id = widgets.createWidget(AppWidget01Provider.class, R.layout.app_widget_item_01);

        Intent pick = clickWidget(id);
        assertEquals(SelectNotesActivity.class.getName(), pick.getComponent().getClassName());
        Activity picker = Robolectric.buildActivity(SelectNotesActivity.class, pick).setup().get();
        RecyclerView list = picker.findViewById(R.id.rv_data);
        // The picker's list fills asynchronously, so the test waits for at least one row before
        // tapping the first.
        waitFor(() -> list.getChildCount() > 0);
        list.getChildAt(0).findViewById(R.id.ll_container).performClick();
        assertTrue(picker.isFinishing());

        // The widget's view is fetched again because binding a note redraws it.
        View shown = widgets.getViewFor(id);
        assertEquals("Garden plan", ((TextView) shown.findViewById(R.id.tv_title)).getText().toString());
        assertEquals("tomatoes by the wall", ((TextView) shown.findViewById(R.id.tv_content)).getText().toString());
        Intent open = clickWidget(id);
        assertEquals(NoteDetailActivity.class.getName(), open.getComponent().getClassName());
        // The default of 0 makes a missing extra fail, since a saved note has an id above 0.
        assertEquals(note.noteId, open.getLongExtra("noteId", 0));
    }

    @Test
    public void widgetMenuRoutesByDevice() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.ll_widget).performClick();
        assertEquals(HowAddWidgetActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        // Setting Build.MANUFACTURER to samsung and turning pin support on sends the same tap to
        // the style picker instead.
        ReflectionHelpers.setStaticField(Build.class, "MANUFACTURER", "samsung");
        widgets.setRequestPinAppWidgetSupported(true);
        main.findViewById(R.id.ll_widget).performClick();
        Intent style = shadowOf(main).getNextStartedActivity();
        assertEquals(WidgetStyleActivity.class.getName(), style.getComponent().getClassName());
        WidgetStyleActivity styles = Robolectric.buildActivity(WidgetStyleActivity.class, style).setup().get();
        GridView grid = styles.findViewById(R.id.gv_data);
        // populateItems creates the grid's child views so that position 2 can be clicked.
        shadowOf(grid).populateItems();
        grid.performItemClick(grid.getChildAt(2), 2, 2);
        styles.findViewById(R.id.btn_add).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Choosing position 2 and tapping add pins one AppWidget07Provider widget. The style
        // screen then finishes with RESULT_OK and shows the add_success toast.
        assertEquals(1, AppWidgetManager.getInstance(app).getAppWidgetIds(new ComponentName(app, AppWidget07Provider.class)).length);
        assertTrue(styles.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(styles).getResultCode());
        assertEquals(styles.getString(R.string.add_success), ShadowToast.getTextOfLatestToast());
    }
}
