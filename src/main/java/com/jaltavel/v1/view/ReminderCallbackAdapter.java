/*
 * Calendar callback passed to CalendarUtils.addEventWithReminder; its constructor argument is not
 * stored, and both result methods do nothing.
 */
package com.jaltavel.v1.view;

import com.jaltavel.v1.utility.CalendarUtils;

class ReminderCallbackAdapter implements CalendarUtils.CalendarCallback {
    ReminderCallbackAdapter(ReminderPermissionCallback reminderPermissionCallback) {
    }

    @Override
    public void onSuccess() {

    }

    @Override
    public void onError(CalendarUtils.CalendarCallback.CalendarErrorType type) {

    }
}
