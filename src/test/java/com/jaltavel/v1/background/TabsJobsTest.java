/*
 * Robolectric tests of three MainActivity tabs: calendar, mood statistics and gallery. Notes are
 * saved straight into the database with dates a set number of months back, then openTab resets
 * static flags, builds MainActivity and clicks a tab by index. Helpers lay out the window at
 * 540x1920 so visibility and drawing are meaningful, walk the view tree for shown text, and climb
 * from a text to its list row. Loading that finishes later is awaited with waitUntil, which polls
 * for up to five seconds.
 */
package com.jaltavel.v1.background;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.jaltavel.v1.activity.MainActivity;
import com.jaltavel.v1.activity.NoteDetailActivity;
import com.jaltavel.v1.activity.fragmentmedia.MultiplyPreviewActivity;
import com.jaltavel.v1.data.NoteDatabase;
import com.jaltavel.v1.utility.AppState;
import com.jaltavel.v1.utility.CalendarUtils;
import com.jaltavel.v1.vo.Note;

import diary.journal.mood.tracker.secretdiary.diarywithlock.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowCanvas;
import org.robolectric.shadows.ShadowDialog;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
public class TabsJobsTest {
    private final NoteDatabase db = NoteDatabase.getInstance();

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Returns the final check instead of asserting, so callers wrap it in assertTrue. Each round
     * sleeps 50 ms of real time and drains the looper without moving its clock.
     */
    static boolean waitUntil(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 5000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            Thread.sleep(50);
            idle();
        }
        return done.getAsBoolean();
    }

    /**
     * Forces an exact 540 by 1920 measure and layout, so isShown, text search and chart drawing
     * work on sized views.
     */
    static View laidOut(View root) {
        root.measure(View.MeasureSpec.makeMeasureSpec(540, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 540, 1920);
        return root;
    }

    /**
     * Walks the tree depth-first in child order, so texts come out in tree order. Only shown views
     * count, which leaves out hidden tabs and gone rows.
     */
    static void collect(View view, int id, List<String> out) {
        if (view.getId() == id && view instanceof TextView && view.isShown()) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), id, out);
            }
        }
    }

    static List<String> texts(Activity activity, int id) {
        List<String> out = new ArrayList<>();
        collect(laidOut(activity.getWindow().getDecorView()), id, out);
        return out;
    }

    /**
     * Returns the first shown TextView whose text matches, in depth-first order, or null.
     * contentEquals compares styled text by its characters.
     */
    static View find(View view, String text) {
        if (view instanceof TextView && view.isShown() && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View hit = find(((ViewGroup) view).getChildAt(i), text);
                if (hit != null) {
                    return hit;
                }
            }
        }
        return null;
    }

    /**
     * Climbs to the ancestor whose parent is a RecyclerView or AdapterView, which is the list
     * item. The text must exist inside such a list, or find returns null or the climb fails at the
     * root.
     */
    static View row(Activity activity, String text) {
        View found = find(laidOut(activity.getWindow().getDecorView()), text);
        while (!(found.getParent() instanceof RecyclerView || found.getParent() instanceof AdapterView)) {
            found = (View) found.getParent();
        }
        return found;
    }

    /**
     * Tabs are the children of fl_container, and the first VISIBLE one is taken as the current
     * tab.
     */
    static View shownTab(Activity main) {
        ViewGroup container = main.findViewById(R.id.fl_container);
        for (int i = 0; i < container.getChildCount(); i++) {
            if (container.getChildAt(i).getVisibility() == View.VISIBLE) {
                return container.getChildAt(i);
            }
        }
        throw new AssertionError("no tab is shown");
    }

    static String tagged(Activity main, String tag) {
        return ((TextView) shownTab(main).findViewWithTag(tag)).getText().toString();
    }

    /**
     * A day counts as marked when its TextView has a drawable at index 3 of getCompoundDrawables,
     * which is the bottom slot.
     */
    static boolean marked(View calendar, String day) {
        return ((TextView) find(calendar, day)).getCompoundDrawables()[3] != null;
    }

    /**
     * Day 1 is set before going back a month, so the shift does not depend on today's day. For
     * monthsBack 1 and day 10 the result is the 10th of last month at 10 o'clock; minutes and
     * seconds keep the current time's values.
     */
    static Calendar day(int monthsBack, int day) {
        Calendar cal = Calendar.getInstance();
        cal.set(Calendar.DAY_OF_MONTH, 1);
        cal.add(Calendar.MONTH, -monthsBack);
        cal.set(Calendar.DAY_OF_MONTH, day);
        cal.set(Calendar.HOUR_OF_DAY, 10);
        return cal;
    }

    /**
     * Gives the month name and year, the form expected in the calendar header and gallery section
     * titles.
     */
    static String monthTitle(Calendar cal) {
        return CalendarUtils.getMonthName(cal.get(Calendar.MONTH)) + " " + cal.get(Calendar.YEAR);
    }

    /**
     * Each note has one text block holding its title, folder 2, the given mood, and equal creation
     * and modify dates. The test fails if saving returns false.
     */
    private Note note(String title, int monthsBack, int dayOfMonth, long mood) {
        Note note = new Note();
        note.noteName = title;
        note.noteContent = "[{\"type\":\"type_edittext\",\"content\":\"" + title + "\",\"style\":\"[]\"}]";
        note.folderId = 2;
        note.mood = mood;
        note.noteDate = day(monthsBack, dayOfMonth).getTimeInMillis();
        note.noteModifyDate = note.noteDate;
        assertTrue(db.saveEntity(note));
        return note;
    }

    /**
     * The sync flag and HomeFragment's select-mode flags are static, so they are cleared before
     * building MainActivity. In these tests, index 1 is the calendar, 2 mood stats and 3 the
     * gallery.
     */
    static MainActivity openTab(int index) {
        AppState.isSyncing = false;
        HomeFragment.isSelectMode = false;
        HomeFragment.selectMode = false;
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((ViewGroup) main.findViewById(R.id.tabBar)).getChildAt(index).performClick();
        idle();
        return main;
    }

    @Test
    public void calendarMarksDaysListsTheirEntriesAndStartsNewOnes() throws Exception {
        // Walk is on the 5th of this month and Rain on the 10th of last month, so only day 5 is
        // marked at first.
        Note walk = note("Walk", 0, 5, 1);
        note("Rain", 1, 10, 2);
        MainActivity main = openTab(1);
        View calendar = shownTab(main).findViewById(R.id.calendarView);
        assertTrue(waitUntil(() -> marked(calendar, "5")));
        assertFalse(marked(calendar, "6"));

        find(calendar, "5").performClick();
        assertTrue(waitUntil(() -> texts(main, R.id.tv_title).equals(List.of("Walk"))));
        row(main, "Walk").findViewById(R.id.ll_container).performClick();
        Intent open = shadowOf(main).getNextStartedActivity();
        assertEquals(NoteDetailActivity.class.getName(), open.getComponent().getClassName());
        // Clicking the row opens the editor with that note's id.
        assertEquals(walk.noteId, open.getLongExtra("noteId", 0));

        // Going back one month shows last month's title and the mark on day 10.
        shownTab(main).findViewById(R.id.img_pre_month).performClick();
        assertEquals(monthTitle(day(1, 10)), ((TextView) shownTab(main).findViewById(R.id.tv_month)).getText().toString());
        assertTrue(waitUntil(() -> marked(calendar, "10")));
        find(calendar, "10").performClick();
        assertTrue(waitUntil(() -> texts(main, R.id.tv_title).equals(List.of("Rain"))));

        // A new note started while the 10th of last month is selected gets noteId 0 and a
        // createDate on that day. Only the date part is compared.
        main.findViewById(R.id.ll_new_note).findViewById(R.id.tv_new_note).performClick();
        Intent fresh = shadowOf(main).getNextStartedActivity();
        assertEquals(0, fresh.getLongExtra("noteId", -1));
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        assertEquals(format.format(day(1, 10).getTime()), format.format(fresh.getLongExtra("createDate", 0)));

        // Moving forward a month returns the header to the current month.
        shownTab(main).findViewById(R.id.img_next_month).performClick();
        assertEquals(monthTitle(day(0, 5)), ((TextView) shownTab(main).findViewById(R.id.tv_month)).getText().toString());
    }

    /**
     * Draws the chart onto a fresh canvas and counts the recorded round rects whose top lies below
     * that of the first rect, which serves as the empty reference. The chart must already have a
     * nonzero size, or createBitmap throws.
     */
    static int filledBars(View chart) {
        Canvas canvas = new Canvas(Bitmap.createBitmap(chart.getWidth(), chart.getHeight(), Bitmap.Config.ARGB_8888));
        chart.draw(canvas);
        ShadowCanvas drawn = shadowOf(canvas);
        float emptyTop = drawn.getDrawnRoundRect(0).top;
        int filled = 0;
        for (int i = 0; i < drawn.getRoundRectPaintHistoryCount(); i++) {
            if (drawn.getDrawnRoundRect(i).top > emptyTop) {
                filled++;
            }
        }
        return filled;
    }

    @Test
    public void moodStatsShowTheMonthAndAPickedMonth() throws Exception {
        // This month holds three notes, two of mood 2 and one of mood 4. That gives a count of 3,
        // 66% for mood 2 (2 of 3 shown without rounding up) and 33% for mood 4. Tired falls in
        // last month.
        note("Fine", 0, 3, 2);
        note("Fine too", 0, 4, 2);
        note("Low", 0, 4, 4);
        note("Tired", 1, 8, 5);
        MainActivity main = openTab(2);
        TextView count = shownTab(main).findViewById(R.id.tv_total_count);
        assertTrue(waitUntil(() -> "3".equals(count.getText().toString())));
        assertTrue(waitUntil(() -> "66%".equals(tagged(main, "mood_2"))));
        assertEquals("33%", tagged(main, "mood_4"));
        assertTrue(((ViewGroup) shownTab(main).findViewById(R.id.fl_ring_container)).getChildCount() > 0);
        // The window is laid out again so the chart has its size before filledBars draws it.
        laidOut(main.getWindow().getDecorView());
        assertEquals(2, filledBars(shownTab(main).findViewById(R.id.chartProgressBar)));

        shownTab(main).findViewById(R.id.tv_date).performClick();
        Dialog picker = ShadowDialog.getLatestDialog();
        // The picker's first wheel is the year and the second the month counted from 1, so
        // Calendar.MONTH is raised by one.
        ViewGroup wheels = picker.findViewById(R.id.date_layout);
        ((NumberPicker) wheels.getChildAt(0)).setValue(day(1, 8).get(Calendar.YEAR));
        ((NumberPicker) wheels.getChildAt(1)).setValue(day(1, 8).get(Calendar.MONTH) + 1);
        picker.findViewById(R.id.tv_ok).performClick();
        // Last month holds only Tired with mood 5, giving a count of 1, 100% for mood 5 and a
        // single ring.
        assertTrue(waitUntil(() -> "1".equals(count.getText().toString())));
        assertTrue(waitUntil(() -> "100%".equals(tagged(main, "mood_5"))));
        assertEquals(1, ((ViewGroup) shownTab(main).findViewById(R.id.fl_ring_container)).getChildCount());
    }

    @Test
    public void galleryGroupsImagesByMonthAndOpensThePreview() throws Exception {
        Note beach = note("Beach", 0, 5, 1);
        Note snow = note("Snow", 1, 10, 1);
        // Beach gets two gallery images and Snow one, in different months.
        db.replaceNoteGalleries(beach.noteId, new ArrayList<>(List.of("beach1.jpg", "beach2.jpg")));
        db.replaceNoteGalleries(snow.noteId, new ArrayList<>(List.of("snow.jpg")));
        MainActivity main = openTab(3);
        // The gallery heading comes first, then this month's section, then last month's.
        List<String> titles = List.of(main.getString(R.string.label_gallery_title), monthTitle(day(0, 5)), monthTitle(day(1, 10)));
        assertTrue(waitUntil(() -> texts(main, R.id.tv_title).equals(titles)));

        // The first cover in this month's section opens the preview, which spans all three images
        // and shows page 2 of 3.
        row(main, monthTitle(day(0, 5))).findViewById(R.id.img_cover1).performClick();
        Intent preview = shadowOf(main).getNextStartedActivity();
        assertEquals(MultiplyPreviewActivity.class.getName(), preview.getComponent().getClassName());
        Activity shown = Robolectric.buildActivity(MultiplyPreviewActivity.class, preview).setup().get();
        idle();
        assertEquals("2/3", ((TextView) shown.findViewById(R.id.tv_page)).getText().toString());
    }
}
