/*
 * Callback handed to the more-moods screen. On any click it reloads the owning mood popup's icons
 * and broadcasts the refresh action through that popup's context.
 */
package com.jaltavel.v1.view;

import android.content.Intent;

import com.bytsh.bytshlib.callback.IOnClickCallback;
import com.jaltavel.v1.vo.PrefKeys;

class MoodRefreshCallback implements IOnClickCallback {
    final MoodDialog owner;
    MoodRefreshCallback(MoodDialog owner) { this.owner = owner; }
    @Override public void onClick(Object object) {
        owner.updateMoodIcons();
        Intent it = new Intent();
        it.setAction(PrefKeys.ACTION_REFRESH);
        owner.context.sendBroadcast(it);
    }
}
