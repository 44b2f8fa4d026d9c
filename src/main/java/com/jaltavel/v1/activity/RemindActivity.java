/*
 * Shows the reminder screen as a HomeFragment with swiping enabled, fed by a filtered database
 * query. The fragment is created and added in loadData. Each onResume reloads the list and shows
 * the no-reminder view when the list is empty.
 */
package com.jaltavel.v1.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.fragment.app.FragmentTransaction;

import com.jaltavel.binding.ActivityRemindBinding;
import com.jaltavel.v1.background.HomeFragment;
import com.jaltavel.v1.data.NoteDatabase;
import com.jaltavel.v1.vo.Folder;

import diary.journal.mood.tracker.secretdiary.diarywithlock.R;

//点击提醒界面
public class RemindActivity extends BaseThisActivity {
    ActivityRemindBinding binding;
    HomeFragment fragment;
    Folder query = new Folder();

    public static void start(Context context) {
        Intent intent = new Intent(context, RemindActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void initLayout() {
        binding = ActivityRemindBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
    }

    @Override
    public void initListeners() {
        setTitleRes(R.string.remind);
    }

    @Override
    public void loadData() {
        query.folderId = -1L;
        //展示fragment
        fragment = HomeFragment.newInstance(query);
        fragment.setSwipeable(true);
        //切换过去
        FragmentTransaction fm = getSupportFragmentManager().beginTransaction();
        fm.add(R.id.fl_container, fragment);
        fm.commit();
    }

    @Override
    protected void onResume() {
        super.onResume();

        fragment.disableRefreshAndLoad();

        // Because the list is reloaded on every resume, reminders changed on another screen appear
        // when the user returns.
        if (fragment != null) {
            // This query differs from the recycle bin's only in the fourth and sixth arguments.
            query.noteList = NoteDatabase.getInstance().queryNotesFiltered(0L, "", "", 0, -1, 1, -1);
            fragment.loadNotes();
        }

        if (query.noteList.size() == 0) {
            binding.llNoRemind.setVisibility(View.VISIBLE);
        } else {
            binding.llNoRemind.setVisibility(View.INVISIBLE);
        }
    }
}
