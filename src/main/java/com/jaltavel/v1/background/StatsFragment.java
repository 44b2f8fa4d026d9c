/*
 * Shows mood statistics for one selected month: the record count, the streak of consecutive
 * recorded days, a ring chart with each mood's share and a bar for each day. year and month
 * (1-based) start at the current month in initControl and are changed through MonthPickCallback;
 * refreshStats and loadMonthBars read them when they run. refreshStats does its reads on
 * ThreadPool and posts each result to the UI thread as soon as it is ready, while loadMonthBars
 * runs as a progress-dialog task. All statistics are reloaded on every onResume and each time the
 * fragment is shown again.
 */
package com.jaltavel.v1.background;

import android.app.Activity;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.bytsh.bytshlib.base.BaseFragment;
import com.bytsh.bytshlib.base.ProgressDlg;
import com.bytsh.bytshlib.utility.Utility;
import com.jaltavel.binding.FragmentStatsBinding;
import com.jaltavel.v1.activity.BaseFragmentActivity;
import com.jaltavel.v1.data.NoteDatabase;
import com.jaltavel.v1.utility.CalendarUtils;
import com.jaltavel.v1.utility.MoodIcons;
import com.jaltavel.v1.utility.ThreadPool;
import com.jaltavel.v1.view.DialogHelper;
import com.jaltavel.v1.view.chart.bar.BarChartItem;
import com.jaltavel.v1.view.chart.ring.RingChart;
import com.jaltavel.v1.view.chart.ring.RingChartItem;
import com.jaltavel.v1.vo.StatsMoodModel;

import diary.journal.mood.tracker.secretdiary.diarywithlock.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class StatsFragment extends BaseFragment {
    FragmentStatsBinding binding;
    /**
     * Selected month as year and 1-based month; Calendar.MONTH and CalendarUtils.getMonthName take
     * month - 1.
     */
    int year;
    int month;

    @Override
    public View setView(LayoutInflater inflater) {
        binding = FragmentStatsBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    public void initData(View currentView) {

    }

    @Override
    public void initControl(View view) {
        Calendar calendar = Calendar.getInstance();
        year = calendar.get(Calendar.YEAR);
        month = calendar.get(Calendar.MONTH) + 1;
        // The picker opens on the current selection; its callback writes the new year and month
        // back into this fragment.
        binding.tvDate.setOnClickListener((v) -> DialogHelper.showMonthPicker(mCtx, year, month, new MonthPickCallback(this)));
        updateMonthTitle();
        if (BaseFragmentActivity.shouldTintIcons()) {
            binding.imgDropdown.setImageTintList(DialogHelper.getIconTintList());
        }
    }

    @Override
    public void onClicked() {

    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // A fragment that is only unhidden gets no onResume, so the same reloads are run here.
        if (!hidden) {
            loadMoodIcons();
            refreshStats();
            loadMonthBars();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        loadMoodIcons();
        refreshStats();
        loadMonthBars();
    }

    final void refreshStats() {
        ThreadPool.executor.execute(new Runnable() {
            @Override
            public void run() {
                // Query key is the year and zero-padded month joined by a hyphen, e.g. month 3
                // ends in "-03". The same key is used for all three queries.
                String date = String.format("%02d-%02d", year, month);
                final int monthCount = NoteDatabase.getInstance().getMoodRecordCount(date);
                ((Activity) mCtx).runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        binding.tvTotalCount.setText(String.valueOf(monthCount));
                    }
                });

                Calendar calendar = Calendar.getInstance();
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                int continueCount = 0;

                // Count consecutive recorded days back from the most recent entry
                if (calendar.get(Calendar.DAY_OF_MONTH) > 1) {
                    // This block runs only after the first day of the month, so on day 1 the
                    // streak shows 0. Today and yesterday are formatted as yyyy-MM-dd to match
                    // stored dates.
                    String today = sdf.format(calendar.getTime());
                    calendar.add(Calendar.DAY_OF_MONTH, -1);
                    String mostLastDate = sdf.format(calendar.getTime());

                    // The walk below expects one entry per day, newest first.
                    List<StatsMoodModel> stats = NoteDatabase.getInstance().getDailyMoodCounts(date);
                    if (stats.size() > 0) {
                        StatsMoodModel first = stats.get(0);
                        Calendar cal1 = Calendar.getInstance();
                        try {
                            cal1.setTime(sdf.parse(first.date));
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }

                        // A streak counts only if the newest entry is today, yesterday or later
                        // than today, compared as yyyyMMdd integers; an older newest entry leaves
                        // it at 0.
                        int todayInt = Utility.getSafeInt32(today.replace("-", ""));
                        if (today.equals(first.date)
                                || mostLastDate.equals(first.date)
                                || todayInt < Utility.getSafeInt32(first.date.replace("-", ""))
                        ) {
                            // Entry i must fall exactly i days before the newest entry, and
                            // counting stops at the first gap, e.g. days 15, 14, 13 and 11 give 3.
                            for (int i = 0; i < stats.size(); i++) {
                                if (i > 0) {
                                    cal1.add(Calendar.DAY_OF_MONTH, -1);
                                }

                                String formatDate = sdf.format(cal1.getTime());
                                StatsMoodModel item = stats.get(i);
                                if (Utility.getSafeString(item.date).equals(formatDate)) {
                                    continueCount++;
                                } else break;
                            }
                        }
                    }
                }

                final int fContinueCount = continueCount;
                ((Activity) mCtx).runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        binding.tvContinueCount.setText(String.valueOf(fContinueCount));
                    }
                });

                List<StatsMoodModel> moodStats = NoteDatabase.getInstance().getMoodCountsGrouped(date);
                List<RingChartItem> ringData = new ArrayList<>();

                int total = 0;
                // The total is summed before posting, so every percentage shares one denominator;
                // with no entries the loop below does not run.
                for (StatsMoodModel item : moodStats) {
                    total += item.count;
                }

                final int totalAll = total;
                ((Activity) mCtx).runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ((TextView) view.findViewWithTag("mood_1")).setText("0%");
                        ((TextView) view.findViewWithTag("mood_2")).setText("0%");
                        ((TextView) view.findViewWithTag("mood_3")).setText("0%");
                        ((TextView) view.findViewWithTag("mood_4")).setText("0%");
                        ((TextView) view.findViewWithTag("mood_5")).setText("0%");
                        ((TextView) view.findViewWithTag("mood_6")).setText("0%");

                        // Moods with no records are absent from moodStats, so their labels keep
                        // the 0% set above. Percent is count*100/total, e.g. counts 3 and 1 give
                        // 75 and 25, and the label truncates it, so 33.3 shows as 33%.
                        for (StatsMoodModel item : moodStats) {
                            int count = item.count;
                            float percent = count * 100.0f / totalAll;
                            RingChartItem moodItem = new RingChartItem("", count);
                            moodItem.setPercent(percent);

                            // The same name, mood_N, selects both the colour resource and the tag
                            // of that mood's percent label.
                            String colorName = "mood_" + item.mood;
                            int colorId = mCtx.getResources().getIdentifier(colorName, "color", mCtx.getPackageName());
                            int color = mCtx.getColor(colorId);
                            moodItem.setColor(color);
                            ringData.add(moodItem);

                            TextView tvText = (TextView) view.findViewWithTag(colorName);
                            if (tvText != null) {
                                tvText.setText(String.format("%d%%", (int) percent));
                            }
                        }

                        // With no data, a single item of value 1 in the mood_1 colour is drawn so
                        // the ring still appears.
                        if (ringData.size() == 0) {
                            RingChartItem moodItem = new RingChartItem("", 1);
                            moodItem.setColor(mCtx.getColor(R.color.mood_1));
                            ringData.add(moodItem);
                        }

                        // A new chart is added to the container on every refresh, after the older
                        // charts are removed.
                        for (int i = binding.flRingContainer.getChildCount() - 1; i >= 0; i--) {
                            if (binding.flRingContainer.getChildAt(i) instanceof RingChart) {
                                binding.flRingContainer.removeViewAt(i);
                            }
                        }
                        RingChart ringChart = new RingChart(mCtx);
                        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(
                                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                        lp.gravity = Gravity.CENTER;
                        ringChart.setLayoutParams(lp);
                        ringChart.setData(ringData);
                        binding.flRingContainer.addView(ringChart);
                    }
                });
            }
        });
    }

    final void loadMonthBars() {
        // A new ProgressDlg is made here instead of using the inherited mProgressDlg field.
        ProgressDlg progressDlg = new ProgressDlg(mCtx);
        progressDlg.showDialog(new ProgressDlg.EventsInProgressDlg() {
            @Override
            public Object doInBackground(String... params) {
                String date = String.format("%02d-%02d", year, month);
                List<StatsMoodModel> moodStats = NoteDatabase.getInstance().getMoodStatsByDate(date);
                Calendar calendar = Calendar.getInstance();
                // The day is set to 1 before the year and month. Otherwise a current day past the
                // end of the target month, e.g. 31 when it has 30 days, would roll the lenient
                // calendar into the next month.
                calendar.set(Calendar.DAY_OF_MONTH, 1);
                calendar.set(Calendar.YEAR, year);
                calendar.set(Calendar.MONTH, month - 1);
                SimpleDateFormat sdf = new SimpleDateFormat("dd");
                String dateLabel = sdf.format(calendar.getTime());
                SimpleDateFormat sdfDate = new SimpleDateFormat("yyyy-MM-dd");

                ArrayList<BarChartItem> data = new ArrayList<>();
                // One bar per day of the selected month, labelled with its two-digit day; days
                // without a record get value 0.
                int maxDay = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
                for (int i = 0; i < maxDay; i++) {
                    calendar.set(Calendar.DAY_OF_MONTH, i + 1);
                    dateLabel = sdf.format(calendar.getTime());
                    String item1date = sdfDate.format(calendar.getTime());

                    float value = getBarValue(item1date, moodStats);

                    BarChartItem item5 = new BarChartItem(dateLabel, value, "");
                    data.add(item5);
                }
                // moodStats travels with the bars so the main thread can choose the bar to select.
                return new Object[]{moodStats, data};
            }

            @Override
            public void onMainExecute(Object o) {
                Object[] obj = (Object[]) o;
                List<StatsMoodModel> moodStats = (List<StatsMoodModel>) obj[0];
                ArrayList<BarChartItem> data = (ArrayList<BarChartItem>) obj[1];
                int themeColor = BaseFragmentActivity.getMainColor(mCtx);
                binding.chartProgressBar.setProgressColor(themeColor);
                binding.chartProgressBar.setBarEmptyColor(BaseFragmentActivity.getChartBarLineColor(mCtx));
                binding.chartProgressBar.setBarTitleColor(BaseFragmentActivity.getTextHighlightColor(mCtx));

                // Bar heights run from 0 to 5, the range getBarValue produces.
                binding.chartProgressBar.setMaxValue(5.0f);
                binding.chartProgressBar.setDataList(data);

                binding.chartProgressBar.build();
                int currentDay = 1;
                // Selects the day of the last entry in moodStats, or day 1 when the month has no
                // records.
                if (moodStats.size() > 0) {
                    StatsMoodModel last = moodStats.get(moodStats.size() - 1);
                    currentDay = last.getDay();
                }
                binding.chartProgressBar.selectBar(currentDay);
            }
        }, false);
    }

    final void updateMonthTitle() {
        // getMonthName takes a 0-based month, hence month - 1.
        binding.tvDate.setText(String.format("%s %02d", CalendarUtils.getMonthName(month - 1), year));
    }

    private void loadMoodIcons() {
        // Icons for moods 1 to 6 are looked up again on every resume and unhide.
        binding.imgMood1.setImageResource(MoodIcons.getMoodIconRes(1L));
        binding.imgMood2.setImageResource(MoodIcons.getMoodIconRes(2L));
        binding.imgMood3.setImageResource(MoodIcons.getMoodIconRes(3L));
        binding.imgMood4.setImageResource(MoodIcons.getMoodIconRes(4L));
        binding.imgMood5.setImageResource(MoodIcons.getMoodIconRes(5L));
        binding.imgMood6.setImageResource(MoodIcons.getMoodIconRes(6L));
    }

    private float getBarValue(String itemDate, List<StatsMoodModel> moodStats) {
        float value = 0.0f;
        for (StatsMoodModel item : moodStats) {
            if (Utility.getSafeString(item.date).equals(itemDate)) {
                // Lower averages give taller bars: height is 5 minus the day's average, floored at
                // 0, e.g. an average of 1.5 gives 3.5. Only the first entry matching the date is
                // used.
                value = Math.max(0.0f, 5.0f - item.avgMood);
                // When the average is 5 or more the height would be 0, which cannot be told apart
                // from an empty day, so a stub of 0.2 is shown instead.
                value = value == 0.0f ? 0.2f : value;
                break;
            }
        }
        return value;
    }
}
