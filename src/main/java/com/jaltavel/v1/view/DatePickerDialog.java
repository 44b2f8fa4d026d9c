/*
 * Calendar dialog that lets the user change the date part of a timestamp and returns the result as
 * a string of milliseconds. showDatePicker wires the month and year buttons, keeps the title in
 * step through the month listener, and then moves the calendar to the given date. OK rebuilds the
 * timestamp from the selection.
 */
package com.jaltavel.v1.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.bytsh.bytshlib.callback.IOnClickCallback;
import com.jaltavel.binding.PopupCalendarBinding;
import com.haibin.calendarview.CalendarView;

import java.util.Calendar;

public class DatePickerDialog extends BaseDialogView {
    PopupCalendarBinding binding;

    public DatePickerDialog(Context context) {
        super(context);
    }

    private void updateTitle(int y, int m) {
        // m is 1-based and zero-padded, so month 3 shows as "03" after the year and a dash.
        binding.tvMonth.setText(String.format("%d-%02d", y, m));
    }

    @Override
    public View createView() {
        binding = PopupCalendarBinding.inflate(LayoutInflater.from(context));
        return binding.getRoot();
    }

    public <T> void showDatePicker(long dateTime, IOnClickCallback<T> callback) {

        super.showWithCallback(callback);
        if (contentView == null) {
            return;
        }
        setContainerWidthRatio(0.85f);
        binding.imgNextMonth.setOnClickListener(v -> binding.calendarView.o(true));
        // The year buttons pass the selected year plus or minus one, with the same month and day.
        binding.imgNextYear.setOnClickListener(v -> binding.calendarView.m(binding.calendarView.getSelectedCalendar().getYear() + 1, binding.calendarView.getSelectedCalendar().getMonth(), binding.calendarView.getSelectedCalendar().getDay()));
        binding.imgPreMonth.setOnClickListener(v -> binding.calendarView.p(true));
        binding.imgPreYear.setOnClickListener(v -> binding.calendarView.m(binding.calendarView.getSelectedCalendar().getYear() - 1, binding.calendarView.getSelectedCalendar().getMonth(), binding.calendarView.getSelectedCalendar().getDay()));
        binding.calendarView.setOnMonthChangeListener(new CalendarView.OnMonthChangeListener() {
            @Override
            public void onMonthChange(int year, int month) {
                updateTitle(year, month);
            }
        });
        binding.tvCancel.setOnClickListener(v -> dismiss());
        binding.tvOk.setOnClickListener(v -> {
            dismiss();
            // Starting from dateTime keeps its time of day; only the year, month and day change.
            Calendar calendar = Calendar.getInstance();
            calendar.setTimeInMillis(dateTime);
            calendar.set(Calendar.YEAR, binding.calendarView.getSelectedCalendar().getYear());
            // The calendar view's months run from 1 to 12 while Calendar.MONTH starts at 0, so a
            // selected month of 12 becomes 11.
            calendar.set(Calendar.MONTH, binding.calendarView.getSelectedCalendar().getMonth() - 1);
            calendar.set(Calendar.DAY_OF_MONTH, binding.calendarView.getSelectedCalendar().getDay());
            ((IOnClickCallback) callback).onClick(String.valueOf(calendar.getTimeInMillis()));
        });
        Calendar today = Calendar.getInstance();
        today.setTimeInMillis(dateTime);
        // Adds 1 for the same reason, so the title and the calendar view both get 1-based months.
        updateTitle(today.get(Calendar.YEAR), today.get(Calendar.MONTH) + 1);
        binding.calendarView.m(today.get(Calendar.YEAR), today.get(Calendar.MONTH) + 1, today.get(Calendar.DAY_OF_MONTH));
    }
}
