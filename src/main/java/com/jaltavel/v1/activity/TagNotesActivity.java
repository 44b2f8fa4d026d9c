/*
 * Lists the notes that carry one tag by reusing HomeFragment with a Folder filter. initLayout
 * reads the Tag from the intent, and initListeners titles the screen and adds the fragment. On
 * each resume, the notes for the tag are queried again and the fragment reloads them.
 */
package com.jaltavel.v1.activity;

import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.FragmentTransaction;

import com.jaltavel.binding.ActivityTagNotesBinding;
import com.jaltavel.v1.background.HomeFragment;
import com.jaltavel.v1.data.NoteDatabase;
import com.jaltavel.v1.vo.Folder;
import com.jaltavel.v1.vo.Tag;

import diary.journal.mood.tracker.secretdiary.diarywithlock.R;

public class TagNotesActivity extends BaseThisActivity {
    ActivityTagNotesBinding binding;
    Folder noteFilter = new Folder();
    Tag tag;
    HomeFragment notesFragment;

    public static void start(Context context, Tag tag) {
        Intent intent = new Intent(context, TagNotesActivity.class);
        // Tag travels as a Serializable extra, which initLayout reads back with
        // getSerializableExtra.
        intent.putExtra("tag", tag);
        context.startActivity(intent);
    }

    @Override
    public void initListeners() {
        setTitleText(tag.tagName);
        noteFilter.folderId = -1;
        notesFragment = HomeFragment.newInstance(noteFilter);

        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.add(R.id.fl_container, notesFragment);
        transaction.commit();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The check skips the refresh until initListeners has created the fragment. After that,
        // each return to this screen reloads the notes, so changes made elsewhere appear.
        if (notesFragment != null) {
            // The fresh note list goes into the same Folder object that was handed to
            // HomeFragment.newInstance.
            noteFilter.noteList = NoteDatabase.getInstance().queryNotesByTag(tag.tagId);
            notesFragment.loadNotes();
        }
    }

    @Override
    public void loadData() {

    }

    @Override
    public void initLayout() {
        binding = ActivityTagNotesBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // The tag is read here because initListeners and onResume both use tag.tagId or
        // tag.tagName.
        tag = (Tag) getIntent().getSerializableExtra("tag");
    }
}
