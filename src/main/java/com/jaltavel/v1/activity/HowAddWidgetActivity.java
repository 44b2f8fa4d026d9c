/*
 * A static instruction screen about adding the widget to the home screen; it only inflates its
 * layout and sets the title, with no listeners and no data to load.
 */
package com.jaltavel.v1.activity;

import android.content.Context;
import android.content.Intent;

import com.jaltavel.binding.ActivityHowAddWidgetBinding;

import diary.journal.mood.tracker.secretdiary.diarywithlock.R;

public class HowAddWidgetActivity extends BaseThisActivity {
    ActivityHowAddWidgetBinding binding;

    public static void launch(Context context) {
        Intent intent = new Intent(context, HowAddWidgetActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void initLayout() {
        binding = ActivityHowAddWidgetBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
    }

    @Override
    public void initListeners() {
        setTitleRes(R.string.add_to_home_screen);
    }

    @Override
    public void loadData() {

    }
}
