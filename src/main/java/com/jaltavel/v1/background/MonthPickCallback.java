/*
 * Receives the chosen year and 1-based month from the StatsFragment month picker as int[]{year,
 * month}. It writes them into the fragment, then reloads its title, stats and bars.
 */
package com.jaltavel.v1.background;

import com.bytsh.bytshlib.callback.IOnClickCallback;

class MonthPickCallback implements IOnClickCallback {

    final StatsFragment fragment;

    MonthPickCallback(StatsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(Object obj) {
        int[] ym = (int[]) obj;
        fragment.year = ym[0];
        fragment.month = ym[1];
        fragment.updateMonthTitle();
        fragment.refreshStats();
        fragment.loadMonthBars();
    }
}
