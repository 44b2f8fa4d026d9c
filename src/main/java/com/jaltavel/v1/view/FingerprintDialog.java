/*
 * Asks whether to enable fingerprint unlock. Either button dismisses the dialog and then reports
 * "cancel" or "ok" to the callback.
 */
package com.jaltavel.v1.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.bytsh.bytshlib.callback.IOnClickCallback;
import com.jaltavel.binding.DialogEnableFingerBinding;

import diary.journal.mood.tracker.secretdiary.diarywithlock.R;

public class FingerprintDialog extends BaseDialogView {

    DialogEnableFingerBinding binding;

    public FingerprintDialog(Context context) {
        super(context);
    }

    @Override
    public View createView() {
        binding = DialogEnableFingerBinding.inflate(LayoutInflater.from(context));
        return binding.getRoot();
    }

    @Override
    public <T> void showWithCallback(IOnClickCallback<T> callback) {
        super.showWithCallback(callback);
        if (contentView == null) {
            return;
        }

        setWidthRatio80();

        String string = context.getString(R.string.enable_finger);
        // Swaps one app name in the shared string resource for this app's name before showing it.
        string = string.replace("Noteguru", "DiaryTime");
        binding.tvSubtitle.setText(string);

        binding.tvCancel.setOnClickListener((v) -> {
            dismiss();
            ((IOnClickCallback) callback).onClick("cancel");
        });

        binding.tvOk.setOnClickListener((v) -> {
            dismiss();
            ((IOnClickCallback) callback).onClick("ok");
        });
    }
}
