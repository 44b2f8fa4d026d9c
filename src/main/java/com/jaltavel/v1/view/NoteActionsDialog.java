/*
 * Edits a note's reminder date, time and repeat mode, with the ringtone row hidden. show loads the
 * note's time and repeat mode into the hour, minute and repeatMode fields, which the pickers
 * change and the labels read. The note itself changes only on OK, which stores the chosen values,
 * saves them and adds a calendar event when the note has an id, then dismisses and passes the note
 * to the callback.
 */
package com.jaltavel.v1.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.bytsh.bytshlib.callback.IOnClickCallback;
import com.bytsh.bytshlib.utility.Utility;
import com.jaltavel.binding.DialogRemindSetBinding;
import com.jaltavel.v1.activity.BaseFragmentActivity;
import com.jaltavel.v1.data.NoteDatabase;
import com.jaltavel.v1.utility.CalendarUtils;
import com.jaltavel.v1.vo.Note;

import java.util.Calendar;

import diary.journal.mood.tracker.secretdiary.diarywithlock.R;

public class NoteActionsDialog extends BaseDialogView {
    DialogRemindSetBinding binding;
    int hour;
    int minute;
    int repeatMode;

    public NoteActionsDialog(Context context) {
        super(context);
    }

    @Override
    public View createView() {
        binding = DialogRemindSetBinding.inflate(LayoutInflater.from(context));
        return binding.getRoot();
    }

    private void updateMonth(int year, int month) {
        binding.tvMonth.setText(String.format("%d-%02d", year, month));
    }

    /**
     * For example hour 9 and minute 5 show as "09:05".
     */
    private void updateTime() {
        binding.tvTime.setText(String.format("%02d:%02d", hour, minute));
    }

    /**
     * 1 is daily, 7 weekly, 31 monthly and 365 yearly; any other value, 0 included, shows the
     * never label.
     */
    private void updateRepeat() {
        int resId = R.string.label_repeat_never;
        if (repeatMode == 1) {
            resId = R.string.label_repeat_daily;
        } else if (repeatMode == 7) {
            resId = R.string.label_repeat_weekly;
        } else if (repeatMode == 31) {
            resId = R.string.label_repeat_monthly;
        } else if (repeatMode == 365) {
            resId = R.string.label_repeat_yearly;
        }
        binding.tvRepeat.setText(resId);
    }

    public <T> void show(Note note, IOnClickCallback<T> callback) {
        super.showWithCallback(callback);
        if (contentView == null) {
            return;
        }

        setContainerWidthRatio(0.85f);

        // Without a stored reminder (remindTime 0 or less) editing starts from the current moment.
        Calendar remind = Calendar.getInstance();
        if (note.remindTime > 0) {
            remind.setTimeInMillis(note.remindTime);
        }
        hour = remind.get(Calendar.HOUR_OF_DAY);
        minute = remind.get(Calendar.MINUTE);
        repeatMode = note.repeatMode;

        // Calendar.MONTH is zero-based, hence the +1 for both the label and the calendar widget.
        updateMonth(remind.get(Calendar.YEAR), remind.get(Calendar.MONTH) + 1);
        binding.calendarView.m(remind.get(Calendar.YEAR), remind.get(Calendar.MONTH) + 1, remind.get(Calendar.DAY_OF_MONTH));
        binding.calendarView.setOnMonthChangeListener((year, month) -> updateMonth(year, month));
        binding.imgPreMonth.setOnClickListener(v -> binding.calendarView.p(true));
        binding.imgNextMonth.setOnClickListener(v -> binding.calendarView.o(true));

        updateTime();
        // The picker's result array is read as hour, then minute.
        binding.llTime.setOnClickListener(v -> DialogHelper.showTimePickerDefault(context, hour, minute, new IOnClickCallback<int[]>() {
            @Override
            public void onClick(int[] time) {
                hour = time[0];
                minute = time[1];
                updateTime();
            }
        }));

        updateRepeat();
        // Utility.getSafeInt32 converts the chooser's Object result to the int mode.
        binding.llRepeat.setOnClickListener(v -> DialogHelper.showRepeatChooser(context, repeatMode, new IOnClickCallback() {
            @Override
            public void onClick(Object mode) {
                repeatMode = Utility.getSafeInt32(mode);
                updateRepeat();
            }
        }));

        binding.llRingtone.setVisibility(View.GONE);

        binding.tvCancel.setOnClickListener(v -> dismiss());
        binding.tvOk.setOnClickListener(v -> {
            // The widget's month is 1-based, so one is subtracted; seconds and milliseconds are
            // zeroed so the time lands exactly on the chosen minute.
            com.haibin.calendarview.Calendar day = binding.calendarView.getSelectedCalendar();
            Calendar time = Calendar.getInstance();
            time.set(day.getYear(), day.getMonth() - 1, day.getDay(), hour, minute, 0);
            time.set(Calendar.MILLISECOND, 0);
            note.remindTime = time.getTimeInMillis();
            note.repeatMode = repeatMode;
            // Only notes with a positive id are saved and get a calendar event, which ends 60 *
            // 1000 ms after it starts; this path needs the dialog's context to be a
            // BaseFragmentActivity.
            if (note.noteId > 0) {
                NoteDatabase.getInstance().updateNoteRemind(note);
                ((BaseFragmentActivity) context).requestCalendarPermission(() -> CalendarUtils.addEventWithReminder(context, note.noteId,
                        note.noteName, "", note.repeatMode, "", note.remindTime, note.remindTime + 60 * 1000, 2, null));
            }
            dismiss();
            if (callback != null) {
                ((IOnClickCallback) callback).onClick(note);
            }
        });
    }
}
