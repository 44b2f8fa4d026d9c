/*
 * Shows a confirmation dialog for wiping all notes. Cancel only closes it. Delete closes it,
 * removes every note through the database singleton, broadcasts the refresh action so listeners
 * reload, shows a success toast, and then empties the note file directory. The binding is filled
 * in createView, so the listeners can only be attached after the base class has built the view.
 */
package com.jaltavel.v1.view;

import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.view.LayoutInflater;
import android.view.View;

import com.bytsh.bytshlib.callback.IOnClickCallback;
import com.bytsh.bytshlib.utilcode.util.FileUtils;
import com.bytsh.bytshlib.utility.Utility;
import com.jaltavel.binding.DialogClearNoteBinding;
import com.jaltavel.v1.activity.BaseFragmentActivity;
import com.jaltavel.v1.data.NoteDatabase;
import com.jaltavel.v1.utility.StoragePaths;
import com.jaltavel.v1.vo.PrefKeys;

import diary.journal.mood.tracker.secretdiary.diarywithlock.R;

public class ClearDataDialog extends BaseDialogView {
    DialogClearNoteBinding binding;
    public ClearDataDialog(Context context) {
        super(context);
    }

    @Override
    public View createView() {
        LayoutInflater inflater = LayoutInflater.from(context);
        binding = DialogClearNoteBinding.inflate(inflater);
        return binding.getRoot();
    }

    @Override
    public <T> void showWithCallback(IOnClickCallback<T> callback) {
        super.showWithCallback(callback);
        // Stops here when the base class produced no content view, leaving both buttons without
        // listeners.
        if (contentView == null) {
            return;
        }

        setWidthRatio80();
        binding.imgWarn.setImageTintList(ColorStateList.valueOf(BaseFragmentActivity.getMainColor(context)));

        binding.tvCancel.setOnClickListener(v -> dismiss());
        binding.tvDelete.setOnClickListener(v -> {
            dismiss();

            NoteDatabase db = NoteDatabase.getInstance();
            db.deleteAllNotes();
            Intent intent = new Intent();
            intent.setAction(PrefKeys.ACTION_REFRESH);
            context.sendBroadcast(intent);
            Utility.toastMakeSuccess(context, context.getString(R.string.clear_ok));

            // Files are removed after the database rows, the broadcast and the toast, so listeners
            // may reload before the directory is emptied.
            FileUtils.deleteAllInDir(StoragePaths.getNoteFileDir());
        });
    }
}
