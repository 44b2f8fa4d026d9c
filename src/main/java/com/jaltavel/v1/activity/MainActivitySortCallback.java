/*
 * Handles picks from the main screen's popup list by comparing the picked text with localized
 * strings. The search entry opens search, and the sort entry opens a sort chooser. A chosen sort
 * value is written to shared preferences under the sort key, and the home list fragment is then
 * told to reload. Any other text does nothing.
 */
package com.jaltavel.v1.activity;

import com.bytsh.bytshlib.callback.IOnClickCallback;
import com.bytsh.bytshlib.utilcode.util.SPUtils;
import com.bytsh.bytshlib.utility.Utility;
import com.jaltavel.v1.MyApplication;
import com.jaltavel.v1.background.HomeFragment;
import com.jaltavel.v1.view.DialogHelper;
import com.jaltavel.v1.vo.PrefKeys;
import com.lxj.xpopup.interfaces.OnSelectListener;

import diary.journal.mood.tracker.secretdiary.diarywithlock.R;

class MainActivitySortCallback implements OnSelectListener {
    final MainActivity activity;

    MainActivitySortCallback(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSelect(int position, String text) {
        // Matching is on display text, so the text must equal the localized resource string
        // exactly; different wording matches neither branch.
        if (MyApplication.getInstance().getString(R.string.search).equals(text)) {
            SearchActivity.start(activity.context);
        } else if (MyApplication.getInstance().getString(R.string.sort).equals(text)) {
            DialogHelper.showSortChooser(activity.context, new IOnClickCallback() {
                @Override
                public void onClick(Object obj) {
                    String value = Utility.getSafeString(obj);
                    // The value is stored before loadNotes is called, so the preference already
                    // holds the new choice when the list reloads.
                    SPUtils.getInstance().put(PrefKeys.SORT_TYPE, value);
                    HomeFragment noteListFragment = activity.noteListFragment;
                    // If the main activity has no list fragment, only the preference changes.
                    if (noteListFragment != null) {
                        noteListFragment.loadNotes();
                    }
                }
            });
        }
    }
}
