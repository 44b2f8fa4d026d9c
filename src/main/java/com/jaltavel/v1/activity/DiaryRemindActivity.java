/*
 * Configures the daily diary reminder: on or off, a time of day, and the weekdays it applies to.
 * loadData restores these from preferences and builds seven day toggles. The time picker callback
 * updates remindTime. save validates the choices, persists them, then requests calendar permission
 * through callbacks that carry out the rest.
 */
package com.jaltavel.v1.activity;

import android.content.Context;
import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bytsh.bytshlib.utilcode.util.SPUtils;
import com.bytsh.bytshlib.utility.Utility;
import com.jaltavel.binding.ActivityDiaryRemindBinding;
import com.jaltavel.v1.view.DialogHelper;

import diary.journal.mood.tracker.secretdiary.diarywithlock.R;

import java.text.DateFormatSymbols;
import java.util.Calendar;
import java.util.Locale;

public class DiaryRemindActivity extends BaseThisActivity {
    public static final String KEY_DIARY_REMIND_ENABLED = "diary_remind_enabled";
    public static final String KEY_DIARY_REMIND_TIME = "diary_remind_time";
    /**
     * Stored as comma-separated day indexes 0 to 6, where 0 is Sunday, the first toggle.
     */
    public static final String KEY_DIARY_REMIND_DAYS = "diary_remind_days";

    ActivityDiaryRemindBinding binding;
    /**
     * Kept as full epoch milliseconds, but only its hour and minute are read back.
     */
    long remindTime;

    public static void start(Context context) {
        Intent intent = new Intent(context, DiaryRemindActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void initLayout() {
        binding = ActivityDiaryRemindBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
    }

    @Override
    public void initListeners() {
        setTitleRes(R.string.remind);

        binding.switchNotify.setOnCheckedChangeListener((buttonView, isChecked) ->
                binding.llSetRestorePassword.setVisibility(isChecked ? View.VISIBLE : View.GONE));

        binding.llChooseTime.setOnClickListener(v -> {
            Calendar calendar = Calendar.getInstance();
            // The picker opens at the stored hour and minute.
            calendar.setTimeInMillis(remindTime);
            DialogHelper.showTimePickerDefault(context, calendar.get(Calendar.HOUR_OF_DAY),
                    calendar.get(Calendar.MINUTE), new DiaryRemindTimeCallback(this));
        });

        binding.tvSave.setOnClickListener(v -> save());
    }

    @Override
    public void loadData() {
        remindTime = SPUtils.getInstance().getLong(KEY_DIARY_REMIND_TIME, 0L);
        // With no saved time, the default is 21:00 today.
        if (remindTime <= 0) {
            Calendar calendar = Calendar.getInstance();
            calendar.set(Calendar.HOUR_OF_DAY, 21);
            calendar.set(Calendar.MINUTE, 0);
            calendar.set(Calendar.SECOND, 0);
            calendar.set(Calendar.MILLISECOND, 0);
            remindTime = calendar.getTimeInMillis();
        }
        updateTimeText();

        // Both ends are wrapped in commas so that a lookup such as ",1," can only match a whole
        // entry. The default selects all seven days.
        String days = "," + SPUtils.getInstance().getString(KEY_DIARY_REMIND_DAYS, "0,1,2,3,4,5,6") + ",";
        String[] dayNames = new DateFormatSymbols(Locale.getDefault()).getShortWeekdays();
        // Cleared first so that loading again does not add a second row of days.
        binding.llWeekContainer.removeAllViews();
        for (int i = 0; i < 7; i++) {
            TextView dayView = new TextView(context);
            // The short weekday array is indexed by Calendar day constants starting at 1, so
            // SUNDAY + i gives Sunday through Saturday for i from 0 to 6.
            dayView.setText(dayNames[Calendar.SUNDAY + i]);
            dayView.setGravity(Gravity.CENTER);
            dayView.setPadding(0, Utility.dip2px(context, 8), 0, Utility.dip2px(context, 8));
            // Zero width with weight 1 gives the seven days equal widths.
            dayView.setLayoutParams(new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
            setDaySelected(dayView, days.contains("," + i + ","));
            // Tapping toggles the view's selected state, which save later reads back by child
            // index.
            dayView.setOnClickListener(view -> setDaySelected(view, !view.isSelected()));
            binding.llWeekContainer.addView(dayView);
        }

        boolean enabled = SPUtils.getInstance().getBoolean(KEY_DIARY_REMIND_ENABLED, false);
        binding.switchNotify.setChecked(enabled);
        binding.llSetRestorePassword.setVisibility(enabled ? View.VISIBLE : View.GONE);
    }

    void updateTimeText() {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(remindTime);
        binding.tvTime.setText(String.format(Locale.getDefault(), "%02d:%02d",
                calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE)));
    }

    /**
     * Selection lives in the view's selected flag; unselected days are dimmed to 35% opacity.
     */
    private void setDaySelected(View dayView, boolean selected) {
        dayView.setSelected(selected);
        dayView.setAlpha(selected ? 1f : 0.35f);
    }

    private void save() {
        // Read before anything is overwritten, so turning off a reminder that was active can be
        // told apart from one that was never on.
        boolean wasEnabled = SPUtils.getInstance().getBoolean(KEY_DIARY_REMIND_ENABLED, false);
        if (!binding.switchNotify.isChecked()) {
            SPUtils.getInstance().put(KEY_DIARY_REMIND_ENABLED, false);
            if (wasEnabled) {
                // An active reminder that is being turned off goes through the calendar permission
                // request with DiaryRemindSuccessCallback instead of closing the screen directly.
                requestCalendarPermission(new DiaryRemindSuccessCallback(this));
            } else {
                Utility.toastMakeSuccess(context, getString(R.string.has_saved));
                finish();
            }
            return;
        }

        StringBuilder days = new StringBuilder();
        // Child index equals day index; for example, with Monday and Wednesday selected this
        // builds "1,3".
        for (int i = 0; i < binding.llWeekContainer.getChildCount(); i++) {
            if (binding.llWeekContainer.getChildAt(i).isSelected()) {
                if (days.length() > 0) {
                    days.append(",");
                }
                days.append(i);
            }
        }
        // With no day selected an error is shown and nothing is saved.
        if (days.length() == 0) {
            Utility.toastMakeError(context, getString(R.string.select_at_least_1));
            return;
        }

        // Preferences are written before the permission request, so they are stored whatever the
        // outcome of that request.
        SPUtils.getInstance().put(KEY_DIARY_REMIND_ENABLED, true);
        SPUtils.getInstance().put(KEY_DIARY_REMIND_TIME, remindTime);
        SPUtils.getInstance().put(KEY_DIARY_REMIND_DAYS, days.toString());
        requestCalendarPermission(new DiaryRemindSaveCallback(this, days.toString()));
    }
}
