/*
 * Shows the user's favourite notes by hosting a HomeFragment built from a Folder query object
 * whose noteList this activity fills itself. onResume runs the query again every time, so changes
 * made on other screens appear on return. It then has the fragment load the notes, turns off
 * refresh and paging, and shows an empty-state view when nothing matches.
 */
package com.jaltavel.v1.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.fragment.app.FragmentTransaction;

import com.jaltavel.binding.ActivityFavorBinding;
import com.jaltavel.v1.background.HomeFragment;
import com.jaltavel.v1.data.NoteDatabase;
import com.jaltavel.v1.vo.Folder;

import diary.journal.mood.tracker.secretdiary.diarywithlock.R;

public class FavorActivity extends BaseThisActivity {
    ActivityFavorBinding binding;
    HomeFragment fragment;
    Folder query = new Folder();

    public static void start(Context context) {
        Intent intent = new Intent(context, FavorActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void initLayout() {
        binding = ActivityFavorBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
    }

    @Override
    public void initListeners() {
        setTitleRes(R.string.collection);

        query.folderId = -1L;
        fragment = HomeFragment.newInstance(query);
        FragmentTransaction fm = getSupportFragmentManager().beginTransaction();
        // The fragment is added once here; onResume later drives its content.
        fm.add(R.id.fl_container, fragment);
        fm.commit();
    }

    @Override
    public void loadData() {

    }

    @Override
    protected void onResume() {
        super.onResume();

        // The note list is re-queried on every resume rather than once in loadData.
        query.noteList = NoteDatabase.getInstance().queryNotesFiltered(0L, "", "", 0, 1, -1, -1);
        fragment.loadNotes();
        fragment.disableRefreshAndLoad();

        if (query.noteList.size() == 0) {
            binding.llNoTag.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE keeps the empty-state view's space in the layout, whereas GONE would
            // release it.
            binding.llNoTag.setVisibility(View.INVISIBLE);
        }
    }
}
