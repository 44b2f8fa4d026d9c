/*
 * Menu screen whose rows open the tag, favourite, reminder, widget, backup and settings screens,
 * and which shows the numbers of tagged notes and favourites. initControl wires each row to its
 * screen, and each onResume re-reads both counts through refreshCounts, so returning from those
 * screens updates the numbers.
 */
package com.jaltavel.v1.background;

import android.view.LayoutInflater;
import android.view.View;

import com.bytsh.bytshlib.base.BaseFragment;
import com.bytsh.bytshlib.base.ProgressDlg;
import com.jaltavel.binding.FragmentSettingBinding;
import com.jaltavel.v1.activity.BackupSyncActivity;
import com.jaltavel.v1.activity.FavorActivity;
import com.jaltavel.v1.activity.RemindActivity;
import com.jaltavel.v1.activity.SettingActivity;
import com.jaltavel.v1.activity.TagActivity;
import com.jaltavel.v1.data.NoteDatabase;
import com.jaltavel.v1.widget.WidgetStyleActivity;

public class MenuFragment extends BaseFragment {
    FragmentSettingBinding binding;


    @Override
    public View setView(LayoutInflater inflater) {
        binding = FragmentSettingBinding.inflate(inflater);
        return binding.getRoot();
    }

    @Override
    public void initData(View currentView) {

    }

    @Override
    public void initControl(View view) {
        binding.llTagContainer.setOnClickListener(v -> TagActivity.start(mCtx));
        binding.llFavorContainer.setOnClickListener(v -> FavorActivity.start(mCtx));
        binding.llRemind.setOnClickListener(v -> RemindActivity.start(mCtx));
        binding.llWidget.setOnClickListener(v -> WidgetStyleActivity.launchForNewWidget(mCtx));
        binding.llSync.setOnClickListener(v -> BackupSyncActivity.start(mCtx));
        binding.llSet.setOnClickListener(v -> SettingActivity.start(mCtx));
    }

    @Override
    public void onResume() {
        super.onResume();
        refreshCounts();
    }

    private void refreshCounts() {
        // Uses the inherited mProgressDlg, which this class does not create, and does both
        // database reads in the background task.
        mProgressDlg.showDialog(new ProgressDlg.EventsInProgressDlg() {
            @Override
            public Object doInBackground(String... params) {
                int tagCount = NoteDatabase.getInstance().getTaggedNoteCount();
                int favorCount = NoteDatabase.getInstance().getFavorCount();
                // Index 0 holds the tag count and index 1 the favourite count; onMainExecute reads
                // them in that order.
                return new int[]{tagCount, favorCount};
            }

            @Override
            public void onMainExecute(Object o) {
                int[] counts = (int[]) o;
                binding.tvTagCount.setText(String.valueOf(counts[0]));
                binding.tvFavorCount.setText(String.valueOf(counts[1]));
            }
        }, false);
    }
}
