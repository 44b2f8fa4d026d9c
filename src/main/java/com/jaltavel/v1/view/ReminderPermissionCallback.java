/*
 * Permission callback that, once calendar access is granted, adds a calendar event with a reminder
 * for the runnable's note, using the owner's context.
 */
package com.jaltavel.v1.view;

import com.bytsh.bytshlib.callback.IOnRequestPermissionCallback;
import com.jaltavel.v1.utility.CalendarUtils;

class ReminderPermissionCallback implements IOnRequestPermissionCallback {

    final ReminderRunnable reminderRunnable;

    ReminderPermissionCallback(ReminderRunnable reminderRunnable) {
        this.reminderRunnable = reminderRunnable;
    }

    @Override
    public void onPermissionSuccess() {
        // The event starts at remindTime, ends 60 * 1000 ms (one minute) later and reuses the
        // note's repeat mode. Both string arguments are empty, and the result goes to a
        // ReminderCallbackAdapter that ignores it.
        CalendarUtils.addEventWithReminder(
                reminderRunnable.syncTask.owner.context,
                reminderRunnable.note.noteId,
                reminderRunnable.note.noteName,
                "",
                reminderRunnable.note.repeatMode,
                "",
                reminderRunnable.note.remindTime,
                reminderRunnable.note.remindTime + 60 * 1000,
                2,
                new ReminderCallbackAdapter(ReminderPermissionCallback.this));
    }
}
