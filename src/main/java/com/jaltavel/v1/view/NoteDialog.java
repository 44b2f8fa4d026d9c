/*
 * Lets the user pick one folder from a single-choice list and returns its id. show rebuilds the
 * folders field and a parallel name list from NoteDatabase, leaving out folders whose
 * isAllFolder() is true, so one list position indexes both. The folder matching folderId starts
 * checked with its name shown, and OK reports the checked folder's folderId.
 */
package com.jaltavel.v1.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.bytsh.bytshlib.callback.IOnClickCallback;
import com.bytsh.bytshlib.utility.Utility;
import com.jaltavel.binding.DialogCategoryBinding;
import com.jaltavel.v1.data.NoteDatabase;
import com.jaltavel.v1.vo.Folder;

import java.util.ArrayList;

import diary.journal.mood.tracker.secretdiary.diarywithlock.R;

public class NoteDialog extends BaseDialogView {
    DialogCategoryBinding binding;
    /**
     * Rebuilt on every show; list positions index into it, so it must keep the same order as the
     * adapter's names.
     */
    ArrayList<Folder> folders = new ArrayList<>();

    public NoteDialog(Context context) {
        super(context);
    }

    @Override
    public View createView() {
        binding = DialogCategoryBinding.inflate(LayoutInflater.from(context));
        return binding.getRoot();
    }

    public <T> void show(long folderId, IOnClickCallback<T> callback) {
        super.showWithCallback(callback);
        if (contentView == null) {
            return;
        }

        setWidthRatio80();

        folders.clear();
        ArrayList<String> names = new ArrayList<>();
        // A null result from getFolders leaves the list empty, after which OK can only show the
        // error.
        ArrayList<Folder> allFolders = NoteDatabase.getInstance().getFolders();
        if (allFolders != null) {
            for (Folder folder : allFolders) {
                if (folder.isAllFolder()) {
                    continue;
                }
                folders.add(folder);
                names.add(folder.folderName);
            }
        }

        binding.lvData.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        binding.lvData.setAdapter(new ArrayAdapter<>(context, android.R.layout.simple_list_item_single_choice, names));
        // If no folder matches folderId, nothing is checked and tvCategory keeps its layout text.
        for (int i = 0; i < folders.size(); i++) {
            if (folders.get(i).folderId == folderId) {
                binding.lvData.setItemChecked(i, true);
                binding.tvCategory.setText(folders.get(i).folderName);
                break;
            }
        }
        binding.lvData.setOnItemClickListener((parent, view, position, id) ->
                binding.tvCategory.setText(folders.get(position).folderName));

        binding.tvCancel.setOnClickListener(v -> dismiss());
        binding.tvOk.setOnClickListener(v -> {
            // With nothing checked the position is negative; the dialog then stays open and shows
            // an error toast instead of calling back.
            int position = binding.lvData.getCheckedItemPosition();
            if (position < 0 || position >= folders.size()) {
                Utility.toastMakeError(context, context.getString(R.string.no_category_selected));
                return;
            }
            dismiss();
            if (callback != null) {
                ((IOnClickCallback) callback).onClick(folders.get(position).folderId);
            }
        });
    }
}
