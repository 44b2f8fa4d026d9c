/*
 * Dialog for a lost password with two choices, wired after the base dialog is shown at 90% of the
 * screen width. "No" opens an email chooser addressed to the feedback address. "Yes" overwrites
 * the stored password and turns the lock flag off in both preferences and the note database. It
 * then calls lockAllNotes with 0, shows a success toast, finishes the Activity context and starts
 * MainActivity through start2.
 */
package com.jaltavel.v1.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;

import com.bytsh.bytshlib.callback.IOnClickCallback;
import com.bytsh.bytshlib.utilcode.util.SPUtils;
import com.bytsh.bytshlib.utility.Utility;
import com.jaltavel.binding.LostPasswordDialogBinding;
import com.jaltavel.v1.activity.MainActivity;
import com.jaltavel.v1.data.NoteDatabase;
import com.jaltavel.v1.vo.PrefKeys;

import diary.journal.mood.tracker.secretdiary.diarywithlock.R;

public class FeedbackAndUnlockDialog extends BaseDialogView {

    public FeedbackAndUnlockDialog(Context context) {
        super(context);
    }

    @Override
    public View createView() {
        binding = LostPasswordDialogBinding.inflate(LayoutInflater.from(context));

        return binding.getRootView();
    }

    LostPasswordDialogBinding binding;

    @Override
    public <T> void showWithCallback(IOnClickCallback<T> callback) {
        super.showWithCallback(callback);
        // Nothing is wired when createView produced no view.
        if (contentView == null) {
            return;
        }
        setWidthRatio90();
        binding.tvNo.setOnClickListener(v -> {
            dismiss();

            Intent intent = new Intent(Intent.ACTION_SEND);
            String email = "feedback@mail.example";


            intent.putExtra(Intent.EXTRA_EMAIL, new String[]{email});
            // The message/rfc822 type limits the chooser to apps that handle email messages.
            intent.setType("message/rfc822");
            context.startActivity(Intent.createChooser(intent, ""));
        });
        binding.tvYes.setOnClickListener(v -> {
            dismiss();

            // The lock flag is written both to SPUtils and as a database system parameter so the
            // two stores agree.
            SPUtils.getInstance().put(PrefKeys.KEY_PASSWORD, "");
            SPUtils.getInstance().put(PrefKeys.KEY_LOCK_ENABLED, false);
            NoteDatabase.getInstance().saveSystemParam(PrefKeys.KEY_LOCK_ENABLED, "false");
            NoteDatabase.getInstance().lockAllNotes(0);

            Utility.toastMakeSuccess(context, context.getString(R.string.all_note_unlocked));
            // Only an Activity context is finished; start2 is then called with the same context.
            if (context instanceof Activity) {
                ((Activity) context).finish();
            }

            MainActivity.start2(context);
        });
    }
}
