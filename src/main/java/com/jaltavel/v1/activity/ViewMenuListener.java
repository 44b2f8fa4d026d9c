/*
 * Handles a choice from the main screen's view menu by matching the chosen label against localized
 * strings. Choosing select enters selection mode: the select bar replaces the title bar, the count
 * resets, the shared static select flag is set and every home fragment clears its selection.
 * Layout choices set a mode on the folder fragments or on the note list fragment. Compact view and
 * sort open dialogs whose callbacks re-lay out or reload the list, and sync opens the backup
 * screen.
 */
package com.jaltavel.v1.activity;

import android.view.View;

import com.bytsh.bytshlib.callback.IOnClickCallback;
import com.bytsh.bytshlib.utilcode.util.SPUtils;
import com.bytsh.bytshlib.utility.Utility;
import com.jaltavel.v1.MyApplication;
import com.jaltavel.v1.background.HomeFragment;
import com.jaltavel.v1.utility.AppVariant;
import com.jaltavel.v1.view.DialogHelper;
import com.jaltavel.v1.vo.Folder;
import com.jaltavel.v1.vo.PrefKeys;
import com.lxj.xpopup.interfaces.OnSelectListener;

import diary.journal.mood.tracker.secretdiary.diarywithlock.R;

class ViewMenuListener implements OnSelectListener {

    final MainActivity activity;

    ViewMenuListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSelect(int position, String text) {
        if (text.equals(MyApplication.getInstance().getString(R.string.select))) {
            activity.binding.llSelectContainer.setVisibility(View.VISIBLE);
            activity.binding.rlTitleContainer.setVisibility(View.GONE);
            activity.updateSelectedCount(0);
            // The flag is static on HomeFragment, so every folder's fragment shares it, and it is
            // set before the fragments clear their selections.
            HomeFragment.selectMode = true;
            for (Folder folder : activity.folders) {
                if (folder.fragment instanceof HomeFragment) {
                    ((HomeFragment) folder.fragment).clearSelection(true);
                }
            }
        } else if (text.equals(MyApplication.getInstance().getString(R.string.list_view))) {
            // Mode 1 is applied to every folder whose fragment is a HomeFragment; other fragment
            // types are skipped.
            for (Folder folder : activity.folders) {
                if (folder.fragment instanceof HomeFragment) {
                    ((HomeFragment) folder.fragment).setLayoutMode(1);
                }
            }
        } else if (text.equals(MyApplication.getInstance().getString(R.string.grid_view))) {
            // Grid mode 2 goes to all home fragments in one app variant and only to the note list
            // fragment in the other; if neither variant matches, nothing changes.
            if (AppVariant.isTidyNotesPackage()) {
                for (Folder folder : activity.folders) {
                    if (folder.fragment instanceof HomeFragment) {
                        ((HomeFragment) folder.fragment).setLayoutMode(2);
                    }
                }
            } else if (AppVariant.isEasyNotesPackage()) {
                if (activity.noteListFragment != null) {
                    activity.noteListFragment.setLayoutMode(2);
                }
            }
        } else if (text.equals(MyApplication.getInstance().getString(R.string.compact_view))) {
            DialogHelper.showCompactViewDialog(activity.context, new IOnClickCallback() {
                @Override
                public void onClick(Object value) {
                    if (activity.noteListFragment != null) {
                        activity.noteListFragment.applyLayout(false);
                    }
                }
            });
        } else if (text.equals(MyApplication.getInstance().getString(R.string.sort))) {
            DialogHelper.showEmailBackupGuide(activity.context, new IOnClickCallback() {
                @Override
                public void onClick(Object value) {
                    // The dialog's callback value is stored as the sort type string, then the note
                    // list is reloaded to apply it when that fragment exists.
                    String sortOrder = Utility.getSafeString(value);

                    SPUtils.getInstance().put(PrefKeys.KEY_SORT_TYPE, sortOrder);
                    if (activity.noteListFragment != null) {
                        activity.noteListFragment.loadNotes();
                    }
                }
            });
        } else if (text.equals(MyApplication.getInstance().getString(R.string.sync))) {
            BackupSyncActivity.start(activity.context);
        }
    }
}
