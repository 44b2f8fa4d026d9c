/*
 * Help page with three collapsible entries. In each entry the first child is a header that always
 * stays visible, and the remaining children are hidden until the header row is tapped. Expanded
 * state is read from the views themselves, not kept in a field.
 */
package com.jaltavel.v1.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;

import com.jaltavel.binding.ActivityHelperBinding;

import diary.journal.mood.tracker.secretdiary.diarywithlock.R;

public class HelperActivity extends BaseThisActivity {
    ActivityHelperBinding binding;

    public static void launch(Context context) {
        Intent intent = new Intent(context, HelperActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void initLayout() {
        binding = ActivityHelperBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
    }

    @Override
    public void initListeners() {
        setTitleRes(R.string.label_help);

        // All entries start collapsed.
        for (LinearLayout item : new LinearLayout[]{binding.llHelp0, binding.llHelp1, binding.llHelp2}) {
            setExpanded(item, false);
            item.setOnClickListener(v -> setExpanded(item, !isExpanded(item)));
        }
    }

    @Override
    public void loadData() {

    }

    private boolean isExpanded(LinearLayout item) {
        // The state is read from the second child, so an entry with only a header always counts as
        // collapsed.
        return item.getChildCount() > 1 && item.getChildAt(1).getVisibility() == View.VISIBLE;
    }

    private void setExpanded(LinearLayout item, boolean expanded) {
        // Starts at index 1 so the header row stays visible.
        for (int i = 1; i < item.getChildCount(); i++) {
            item.getChildAt(i).setVisibility(expanded ? View.VISIBLE : View.GONE);
        }
    }
}
