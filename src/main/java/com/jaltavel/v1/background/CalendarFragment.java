/*
 * Shows a month calendar and the notes for one selected day. setView inflates the binding,
 * initControl wires the list, buttons and calendar listeners, and initData fills the date strings
 * from today. Selecting a day refills the shared notes list for that day and the day after it.
 * Changing the month recomputes the month bounds and reloads that month's statistics for the
 * calendar. onResume and reload run both loads again from the stored date strings, so those
 * strings must be set before either runs.
 */
package com.jaltavel.v1.background;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.bytsh.bytshlib.base.BaseFragment;
import com.bytsh.bytshlib.base.ProgressDlg;
import com.bytsh.bytshlib.callback.IOnClickCallback;
import com.bytsh.bytshlib.utilcode.util.SPUtils;
import com.bytsh.bytshlib.utility.Utility;
import com.jaltavel.binding.FragmentCalendarBinding;
import com.jaltavel.v1.activity.BaseFragmentActivity;
import com.jaltavel.v1.activity.NoteDetailActivity;
import com.jaltavel.v1.adapter.NoteListAdapter;
import com.jaltavel.v1.data.NoteDatabase;
import com.jaltavel.v1.decoration.SpacingDecoration;
import com.jaltavel.v1.utility.AppVariant;
import com.jaltavel.v1.utility.CalendarUtils;
import com.jaltavel.v1.view.DialogHelper;
import com.jaltavel.v1.view.calendar.SimpleMonthView;
import com.jaltavel.v1.vo.Folder;
import com.jaltavel.v1.vo.Note;
import com.jaltavel.v1.vo.PrefKeys;
import com.jaltavel.v1.vo.SimpleRemindStaticsModel;
import com.haibin.calendarview.CalendarView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class CalendarFragment extends BaseFragment
{
    /**
     * Built in initControl around the notes list and the filter; loadNotesForRange notifies it
     * after refilling that list.
     */
    NoteListAdapter adapter;
    /**
     * Its folderId is set to 1 in initControl and is read by every background note query.
     */
    Folder filter = new Folder();
    /**
     * The list passed to the adapter; loadNotesForRange clears and refills it in place instead of
     * replacing it.
     */
    private ArrayList<Note> notes = new ArrayList<>();

    FragmentCalendarBinding binding;
    /**
     * First and last day of the shown month as yyyy-MM-dd, set by initData and onMonthChange and
     * passed to loadRemindStats.
     */
    String monthStartDate;
    String monthEndDate;
    /**
     * The selected day and the day after it, as yyyy-MM-dd; together they are the date range
     * loadNotesForRange queries.
     */
    String selectedDate;
    String nextDate;

    ImageView nextYearButton;
    ImageView prevYearButton;

    /**
     * month is 1-based as the calendar reports it, so month 1 asks getMonthName for index 0.
     */
    private void setMonthTitle(int year, int month)
    {
        String format = String.format("%s %d", CalendarUtils.getMonthName(month - 1), year);
        binding.tvMonth.setText(format);

    }

    /**
     * Queries the notes of the filter's folder between the two dates off the main thread, then
     * swaps them into the adapter's list on the main thread.
     */
    private void loadNotesForRange(String startDate, String endDate)
    {
        // Skips the load when the inherited progress dialog does not exist.
        if (mProgressDlg == null)
            return;
        
        ProgressDlg.EventsInProgressDlg events = new ProgressDlg.EventsInProgressDlg(){
            @Override
            public Object doInBackground(String... params) {
                List<Note> list = NoteDatabase.getInstance().queryNotesByDate(filter.folderId, "", 0, startDate, endDate);
                return list;
            }

            @Override
            public void onMainExecute(Object data) {
                if (data instanceof List) {
                    notes.clear();
                    notes.addAll((List<Note>) data);
                    adapter.notifyDataSetChanged();
                    // The reminder container is shown only when the query returned no notes.
                    binding.llRemindContainer.setVisibility(notes.size() == 0 ? View.VISIBLE : View.GONE);
                }
            }
        };

        mProgressDlg.showDialog(events,false);
    }
    
    /**
     * Loads per-day statistics for the month off the main thread and marks each listed day on the
     * calendar.
     */
    private void loadRemindStats(String monthStartDate, String monthEndDate)
    {
        if (binding == null)
            return;
        if (binding.calendarView == null)
            return;
        
        // Uses its own ProgressDlg, so it does not depend on the inherited mProgressDlg that
        // loadNotesForRange checks.
        ProgressDlg progressDlg = new ProgressDlg(mCtx);

        ProgressDlg.EventsInProgressDlg events = new ProgressDlg.EventsInProgressDlg(){
            @Override
            public Object doInBackground(String... params) {
                ArrayList<SimpleRemindStaticsModel> list;
                // The diary variant loads mood statistics; every other variant loads reminder
                // counts for the same range.
                if (AppVariant.isDiaryPackage()) {
                    list = NoteDatabase.getInstance().getMoodStatsBetween(monthStartDate, monthEndDate);
                } else {
                    list = NoteDatabase.getInstance().getRemindCountsBetween(monthStartDate, monthEndDate);
                }
                return list;
            }

            @Override
            public void onMainExecute(Object data) {
                ArrayList<SimpleRemindStaticsModel> list = (ArrayList<SimpleRemindStaticsModel>) data;
                
                binding.calendarView.g();
                for (SimpleRemindStaticsModel statics : list) {
                    
                    String date = Utility.getSafeString(statics.date);// yyyy-MM-dd
                    String[] parts = date.split("-");
                    // Only dates that split into exactly three parts (year, month, day) become
                    // calendar marks; other entries are skipped.
                    if(parts.length == 3)
                    {
                        com.haibin.calendarview.Calendar schemeCalendar = new com.haibin.calendarview.Calendar();
                        schemeCalendar.setYear(Utility.getSafeInt32(parts[0]));
                        schemeCalendar.setMonth(Utility.getSafeInt32(parts[1]));
                        schemeCalendar.setDay(Utility.getSafeInt32(parts[2]));
                        binding.calendarView.f(schemeCalendar);
                        
                    }
                }
                // The list is also stored in a static field, so the month view reads the same
                // statistics that were just marked.
                SimpleMonthView.remindStatics = list;
            }
        };

        progressDlg.showDialog(events, false);
    }   

    @Override
    public View setView(LayoutInflater localInflater) {
        // binding is assigned only here, and every other method reads it.
        binding = FragmentCalendarBinding.inflate(localInflater);
        return binding.getRoot();
    }

    @Override
    public void initControl(View rootView) {
        // The year buttons are found by tag in the root view, not through the binding.
        nextYearButton = rootView.findViewWithTag("imgNextYear");
        prevYearButton = rootView.findViewWithTag("imgPreYear");
        
/*
 * 初始化 RecyclerView
 */
        int layoutMode = SPUtils.getInstance().getInt(PrefKeys.KEY_LAYOUT_MODE, 2);
        // The saved layout mode defaults to 2 and the item type to 3; the diary variant always
        // uses layout mode 1.
        int itemStype = SPUtils.getInstance().getInt(PrefKeys.KEY_ITEM_TYPE, 3);
        if (AppVariant.isDiaryPackage()) {
            layoutMode = 1;
        }
        
        binding.rvData.setHasFixedSize(false);
        
        // Mode 1 gives a single-column list; any other mode gives a two-column grid.
        if (layoutMode == 1) {
            binding.rvData.setLayoutManager(new LinearLayoutManager(mCtx));
        } else {
            binding.rvData.setLayoutManager(new GridLayoutManager(mCtx, 2));
        }
 
        filter.folderId = 1L;
        adapter = new NoteListAdapter(notes, filter, mCtx);
        adapter.setLayoutMode(layoutMode);
        
        adapter.setItemType(itemStype);
        adapter.setShowRemindTime(false);
        
        adapter.setOnItemClicked(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Note note = (Note) v.getTag();
                // A locked note opens only after the unlock dialog calls back with "ok"; the
                // return stops the unlocked path below from opening it anyway.
                if (note.locked == 1L) {
                    DialogHelper.showUnlockDialog(mCtx, 1,getView(),new IOnClickCallback() {
                                @Override
                                public void onClick(Object callbackFromDialog) {
                                    if ("ok".equals(Utility.getSafeString(callbackFromDialog))) {
                                        NoteDetailActivity.start(mCtx, note.noteId,note.folderId);
                                    }
                                }
                            });
                    return;
                }
                
                NoteDetailActivity.start(mCtx, note.noteId,note.folderId);
            }
        });
        binding.rvData.setAdapter(adapter);
        binding.rvData.addItemDecoration(new SpacingDecoration( 0));

        if(AppVariant.isDiaryPackage()) {
            // The year buttons keep the selected month and day and pass the year shifted by one to
            // the calendar view.
            prevYearButton.setOnClickListener(view -> {
                int prevYear = binding.calendarView.getSelectedCalendar().getYear() - 1;
                int month = binding.calendarView.getSelectedCalendar().getMonth();
                int day = binding.calendarView.getSelectedCalendar().getDay();
                binding.calendarView.m(prevYear, month, day);
            });

            nextYearButton.setOnClickListener(view -> {
                int nextYear = binding.calendarView.getSelectedCalendar().getYear() + 1;
                int month = binding.calendarView.getSelectedCalendar().getMonth();
                int day = binding.calendarView.getSelectedCalendar().getDay();
                binding.calendarView.m(nextYear, month, day);
            });

            // The fixed tint is applied first, so the dark-theme tint set at the end of this
            // method overrides it.
            ColorStateList cs = ColorStateList.valueOf(Color.parseColor("#333333"));
            
            binding.imgNextMonth.setImageTintList(cs);
            nextYearButton.setImageTintList(cs);
            binding.imgPreMonth.setImageTintList(cs);
            prevYearButton.setImageTintList(cs);
        }


        binding.imgPreMonth.setOnClickListener(view -> {
            boolean isSmoothTo = true;
            binding.calendarView.p(isSmoothTo);
        });

        binding.imgNextMonth.setOnClickListener(view -> {
            boolean isSmoothTo = true;
            binding.calendarView.o(isSmoothTo);
        });

        binding.calendarView.setOnMonthChangeListener(new CalendarView.OnMonthChangeListener() {
            @Override
            public void onMonthChange(int year, int month) {
                // The listener month is 1-based while java.util.Calendar months are 0-based, hence
                // month - 1 below.
                setMonthTitle(year, month);
                Calendar cal = Calendar.getInstance();
                cal.set(Calendar.YEAR, year);
                cal.set(Calendar.MONTH, month - 1);
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                //monthStartDate
                cal.set(Calendar.DAY_OF_MONTH, 1);
                monthStartDate = sdf.format(cal.getTime());

                // getActualMaximum gives the length of that month, for example 29 for February in
                // a leap year, which becomes the end date.
                int day = cal.getActualMaximum(Calendar.DATE);
                cal.set(Calendar.DAY_OF_MONTH, day);
                monthEndDate = sdf.format(cal.getTime());

                // Only the month statistics reload here; the notes list keeps showing the selected
                // day.
                loadRemindStats(monthStartDate, monthEndDate);
            }
        });

        binding.calendarView.setOnCalendarSelectListener(new CalendarView.OnCalendarSelectListener() {
            @Override
            public void onCalendarSelect(com.haibin.calendarview.Calendar calendar, boolean isClick) {
                // The next day is found with Calendar.add, which rolls over month ends: the last
                // day of a month yields the first day of the next.
                Calendar cal = Calendar.getInstance();
                cal.setTimeInMillis(calendar.getTimeInMillis());
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                selectedDate = sdf.format(cal.getTime());
                cal.add(Calendar.DAY_OF_MONTH, 1);
                nextDate = sdf.format(cal.getTime());
                loadNotesForRange(selectedDate, nextDate);
                
            }

            @Override
            public void onCalendarOutOfRange(com.haibin.calendarview.Calendar calendar) {
            }
        });


        if (BaseFragmentActivity.isDarkThemeEnabled()) {

            binding.imgPreMonth.setImageTintList(DialogHelper.getDarkModeTint());
            binding.imgNextMonth.setImageTintList(DialogHelper.getDarkModeTint());

            prevYearButton.setImageTintList(DialogHelper.getDarkModeTint());
            nextYearButton.setImageTintList(DialogHelper.getDarkModeTint());
        }

    }


    @Override
    public void initData(View rootView) {
        Calendar cal = Calendar.getInstance();
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        // selectedDate is today. cal is moved to tomorrow for nextDate, then back to today, so
        // every value derived below is computed from today.
        selectedDate = sdf.format(new Date());
        
        cal.add(Calendar.DAY_OF_MONTH, 1);
        nextDate = sdf.format(cal.getTime());
        cal.add(Calendar.DAY_OF_MONTH, -1);
        // MONTH is 0-based, so 1 is added to match the 1-based month that setMonthTitle expects.
        setMonthTitle(cal.get(Calendar.YEAR), cal.get(Calendar.MONTH) + 1);

        //monthStartDate
        cal.set(Calendar.DAY_OF_MONTH, 1);
        monthStartDate = sdf.format(cal.getTime());

        // The month bounds come from today's month, the same way onMonthChange computes them; no
        // data loads here, onResume does that.
        int day = cal.getActualMaximum(Calendar.DATE);
        cal.set(Calendar.DAY_OF_MONTH, day);
        monthEndDate = sdf.format(cal.getTime());
    }

    /**
     * Returns 0 when the binding, the calendar view or a selected day is missing, instead of
     * failing.
     */
    public long getSelectedMillis() {
        if (binding != null && binding.calendarView != null && binding.calendarView.getSelectedCalendar() != null) {
            return binding.calendarView.getSelectedCalendar().getTimeInMillis();
        }
        return 0;
    }

    @Override
    public void onResume() {
        super.onResume();

        // Both loads run on every resume, using the dates stored from the last selection and month
        // change.
        loadNotesForRange(selectedDate, nextDate);
        loadRemindStats(monthStartDate, monthEndDate);

    }

    /**
     * Runs the same two loads as onResume, for callers outside the fragment.
     */
    public void reload() {
        loadNotesForRange(selectedDate, nextDate);
        loadRemindStats(monthStartDate, monthEndDate);
    }
}
