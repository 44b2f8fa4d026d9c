/*
 * Runnable for one note that asks the owner's activity for calendar permission, casting the
 * context to BaseThisActivity, then schedules the reminder through ReminderPermissionCallback.
 */
package com.jaltavel.v1.view;

import com.jaltavel.v1.activity.BaseThisActivity;
import com.jaltavel.v1.vo.Note;

class ReminderRunnable implements Runnable {

    final SyncTask syncTask;
    final Note note;

    ReminderRunnable(SyncTask syncTask, Note note) {
        this.syncTask = syncTask;
        this.note = note;
    }

    @Override
    public void run() {
        ((BaseThisActivity) syncTask.owner.context).requestCalendarPermission(new ReminderPermissionCallback(ReminderRunnable.this));
    }
}
