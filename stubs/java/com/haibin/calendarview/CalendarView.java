// Stand-in for CalendarView (not served): a month grid of day cells with marked days, month paging and a selected day.
package com.haibin.calendarview;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.text.DateFormatSymbols;
import java.util.HashSet;
import java.util.Set;

public class CalendarView extends LinearLayout {
    private static final int ROWS = 6;

    private final TextView[] cells = new TextView[ROWS * 7];
    private final Set<Calendar> schemeDates = new HashSet<>();
    private final int accentColor;
    private final float density;
    private ColorStateList dayTextColor;
    private int shownYear;
    private int shownMonth;
    private Calendar selectedCalendar;
    private OnMonthChangeListener monthChangeListener;
    private OnCalendarSelectListener calendarSelectListener;

    public CalendarView(Context context) {
        this(context, null);
    }

    public CalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        density = context.getResources().getDisplayMetrics().density;
        TypedValue value = new TypedValue();
        accentColor = context.getTheme().resolveAttribute(android.R.attr.colorAccent, value, true) && value.type >= TypedValue.TYPE_FIRST_COLOR_INT
                && value.type <= TypedValue.TYPE_LAST_COLOR_INT ? value.data : 0xFF1677FF;
        String[] weekdays = new DateFormatSymbols().getShortWeekdays();
        LinearLayout header = new LinearLayout(context);
        for (int i = java.util.Calendar.SUNDAY; i <= java.util.Calendar.SATURDAY; i++) {
            TextView name = new TextView(context);
            name.setGravity(Gravity.CENTER);
            name.setText(weekdays[i]);
            header.addView(name, new LayoutParams(0, (int) (32 * density), 1));
        }
        addView(header, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        for (int row = 0; row < ROWS; row++) {
            LinearLayout week = new LinearLayout(context);
            for (int col = 0; col < 7; col++) {
                TextView cell = new TextView(context);
                cell.setGravity(Gravity.CENTER);
                cell.setOnClickListener(v -> {
                    int day = (int) v.getTag();
                    if (day > 0) {
                        select(shownYear, shownMonth, day, true);
                    }
                });
                week.addView(cell, new LayoutParams(0, (int) (44 * density), 1));
                cells[row * 7 + col] = cell;
            }
            addView(week, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        }
        dayTextColor = cells[0].getTextColors();
        java.util.Calendar today = java.util.Calendar.getInstance();
        shownYear = today.get(java.util.Calendar.YEAR);
        shownMonth = today.get(java.util.Calendar.MONTH) + 1;
        selectedCalendar = create(shownYear, shownMonth, today.get(java.util.Calendar.DAY_OF_MONTH));
        render();
    }

    public void setOnMonthChangeListener(OnMonthChangeListener listener) {
        monthChangeListener = listener;
    }

    public void setOnCalendarSelectListener(OnCalendarSelectListener listener) {
        calendarSelectListener = listener;
    }

    public Calendar getSelectedCalendar() {
        return selectedCalendar;
    }

    public void f(Calendar calendar) {
        schemeDates.add(create(calendar.getYear(), calendar.getMonth(), calendar.getDay()));
        render();
    }

    public void g() {
        schemeDates.clear();
        render();
    }

    public void m(int year, int month, int day) {
        select(year, month, Math.max(1, Math.min(day, daysInMonth(year, month))), false);
    }

    public void o(boolean smoothScroll) {
        showMonth(shownMonth == 12 ? shownYear + 1 : shownYear, shownMonth == 12 ? 1 : shownMonth + 1);
    }

    public void p(boolean smoothScroll) {
        showMonth(shownMonth == 1 ? shownYear - 1 : shownYear, shownMonth == 1 ? 12 : shownMonth - 1);
    }

    private void showMonth(int year, int month) {
        java.util.Calendar today = java.util.Calendar.getInstance();
        boolean thisMonth = today.get(java.util.Calendar.YEAR) == year && today.get(java.util.Calendar.MONTH) + 1 == month;
        select(year, month, thisMonth ? today.get(java.util.Calendar.DAY_OF_MONTH) : 1, false);
    }

    private void select(int year, int month, int day, boolean isClick) {
        boolean monthChanged = year != shownYear || month != shownMonth;
        shownYear = year;
        shownMonth = month;
        selectedCalendar = create(year, month, day);
        render();
        if (monthChanged && monthChangeListener != null) {
            monthChangeListener.onMonthChange(year, month);
        }
        if (calendarSelectListener != null) {
            calendarSelectListener.onCalendarSelect(selectedCalendar, isClick);
        }
    }

    private void render() {
        java.util.Calendar first = java.util.Calendar.getInstance();
        first.clear();
        first.set(shownYear, shownMonth - 1, 1);
        int offset = first.get(java.util.Calendar.DAY_OF_WEEK) - java.util.Calendar.SUNDAY;
        int days = daysInMonth(shownYear, shownMonth);
        for (int i = 0; i < cells.length; i++) {
            TextView cell = cells[i];
            int day = i - offset + 1;
            if (day < 1 || day > days) {
                cell.setTag(0);
                cell.setText("");
                cell.setBackground(null);
                cell.setCompoundDrawables(null, null, null, null);
                continue;
            }
            Calendar calendar = create(shownYear, shownMonth, day);
            cell.setTag(day);
            cell.setText(String.valueOf(day));
            boolean selected = calendar.equals(selectedCalendar);
            if (selected) {
                GradientDrawable circle = new GradientDrawable();
                circle.setShape(GradientDrawable.OVAL);
                circle.setColor(accentColor);
                cell.setBackground(circle);
                cell.setTextColor(Color.WHITE);
            } else {
                cell.setBackground(null);
                cell.setTextColor(dayTextColor);
            }
            if (schemeDates.contains(calendar)) {
                GradientDrawable dot = new GradientDrawable();
                dot.setShape(GradientDrawable.OVAL);
                dot.setColor(selected ? Color.WHITE : accentColor);
                int size = (int) (5 * density);
                dot.setBounds(0, 0, size, size);
                cell.setCompoundDrawables(null, null, null, dot);
            } else {
                cell.setCompoundDrawables(null, null, null, null);
            }
        }
    }

    private static int daysInMonth(int year, int month) {
        java.util.Calendar calendar = java.util.Calendar.getInstance();
        calendar.clear();
        calendar.set(year, month - 1, 1);
        return calendar.getActualMaximum(java.util.Calendar.DAY_OF_MONTH);
    }

    private static Calendar create(int year, int month, int day) {
        Calendar calendar = new Calendar();
        calendar.setYear(year);
        calendar.setMonth(month);
        calendar.setDay(day);
        return calendar;
    }

    public interface OnMonthChangeListener {
        void onMonthChange(int year, int month);
    }

    public interface OnCalendarSelectListener {
        /**
         * This stub never calls this method because it sets no date range, while the library calls
         * it when a day outside the view's set range is picked.
         */
        void onCalendarOutOfRange(Calendar calendar);

        void onCalendarSelect(Calendar calendar, boolean isClick);
    }
}
