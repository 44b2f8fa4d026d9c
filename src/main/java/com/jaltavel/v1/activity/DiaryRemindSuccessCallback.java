/*
 * Handles a granted permission on the reminder screen. It deletes the calendar event with the
 * fixed id 1118481, then shows a saved toast and closes the activity.
 */
package com.jaltavel.v1.activity;

import com.bytsh.bytshlib.callback.IOnRequestPermissionCallback;
import com.bytsh.bytshlib.utility.Utility;
import com.jaltavel.v1.utility.CalendarUtils;

import diary.journal.mood.tracker.secretdiary.diarywithlock.R;

class DiaryRemindSuccessCallback implements IOnRequestPermissionCallback {
    final DiaryRemindActivity activity;

    DiaryRemindSuccessCallback(DiaryRemindActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPermissionSuccess() {
        try {
            // A failure here is only printed, so the toast and finish below still run.
            CalendarUtils.deleteEvent(activity.context, 1118481L);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        Utility.toastMakeSuccess(activity.context, activity.getString(R.string.has_saved));
        activity.finish();
    }
}
