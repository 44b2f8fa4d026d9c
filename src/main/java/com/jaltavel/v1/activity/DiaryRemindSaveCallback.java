/*
 * Runs once the permission request succeeds and turns the comma-separated weekday string into a
 * weekly recurrence rule in iCalendar RRULE form. It then asks CalendarUtils to add a repeating
 * event with a reminder at the activity's remind time. On success a toast is shown and the
 * activity finishes; on error only an error toast is shown, and the screen stays open.
 */
package com.jaltavel.v1.activity;

import com.bytsh.bytshlib.callback.IOnRequestPermissionCallback;
import com.bytsh.bytshlib.utility.Utility;
import com.jaltavel.v1.utility.CalendarUtils;

import diary.journal.mood.tracker.secretdiary.diarywithlock.R;

/**
 * 点击保存的回调
 */
class DiaryRemindSaveCallback implements IOnRequestPermissionCallback {
    final DiaryRemindActivity activity;
    final String weekDaysString;

    DiaryRemindSaveCallback(DiaryRemindActivity activity, String weekDaysString) {
        this.activity = activity;
        this.weekDaysString = weekDaysString;
    }

    @Override
    public void onPermissionSuccess() {
        String daysString = this.weekDaysString;
        // Entries are expected to be the digits 0 to 6, with 0 meaning Sunday. Any other entry,
        // including the single empty entry that splitting an empty string gives, leaves index at
        // -1 and adds no day.
        String[] daysList = daysString.split(",");
        final int count = daysList.length;
        String ruleString = "FREQ=WEEKLY;INTERVAL=1;WKST=SU;BYDAY=";
        for (int i = 0; i < count; i++) {
            String day = daysList[i];
            int index = -1;
            switch (day) {
                case "0":
                    index = 0;
                    break;
                case "1":
                    index = 1;
                    break;
                case "2":
                    index = 2;
                    break;
                case "3":
                    index = 3;
                    break;
                case "4":
                    index = 4;
                    break;
                case "5":
                    index = 5;
                    break;
                case "6":
                    index = 6;
                    break;
                default:
                    break;
            }
            // The second switch maps the index to the RRULE two-letter day code. For example,
            // "1,3" appends MO, then WE, giving BYDAY=MO,WE, after the trailing comma is trimmed
            // below.
            switch (index) {
                case 0:
                    ruleString += "SU,";
                    break;
                case 1:
                    ruleString += "MO,";
                    break;
                case 2:
                    ruleString += "TU,";
                    break;
                case 3:
                    ruleString += "WE,";
                    break;
                case 4:
                    ruleString += "TH,";
                    break;
                case 5:
                    ruleString += "FR,";
                    break;
                case 6:
                    ruleString += "SA,";
                    break;
                default:
                    break;
            }
        }
        // Each matched day is appended with a trailing comma, so only the last comma is stripped.
        // If no day matched, the rule ends at "BYDAY=" and is left as it is.
        if (ruleString.endsWith(",")) {
            ruleString = ruleString.substring(0, ruleString.length() - 1);
        }

        // The event title is the app name and the reminder label joined by a dash, with an empty
        // description. The event runs from remindTime to 60000 ms (one minute) later.
        CalendarUtils.addEventWithReminder(activity.context,
                1118481L,
                activity.getString(com.bytsh.bytshlib.R.string.app_name) + "-" + activity.getString(R.string.remind_per),
                "",
                -1,
                ruleString,
                activity.remindTime, activity.remindTime + 60000L, 1, new CalendarUtils.CalendarCallback() {
                    @Override
                    public void onError(CalendarUtils.CalendarCallback.CalendarErrorType errorType) {
                        Utility.toastMakeError(activity.context, activity.getString(R.string.save_err));
                    }

                    @Override
                    public void onSuccess() {
                        Utility.toastMakeSuccess(activity.context, activity.getString(R.string.has_saved));
                        // Finishing only on success keeps the reminder screen open, so the user
                        // can retry after the error toast.
                        activity.finish();
                    }
                });
    }
}
