/*
 * Tip dialog at 85% width that offers to open backup sync: OK closes it and starts
 * BackupSyncActivity, and Cancel only closes it. The listeners are wired in show after the base
 * class has built the content view.
 */
package com.jaltavel.v1.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.jaltavel.binding.DialogGoogleDriveTipsBinding;
import com.jaltavel.v1.activity.BackupSyncActivity;

public class BackupSyncDialog extends com.jaltavel.v1.view.BaseDialogView {
    DialogGoogleDriveTipsBinding binding;

    public BackupSyncDialog(Context context) {
        super(context);
    }

    @Override
    public View createView() {
        binding = DialogGoogleDriveTipsBinding.inflate(LayoutInflater.from(context));
        return binding.getRoot();
    }

    @Override
    public void show() {
        super.show();
        // Without a content view the binding is unset, so nothing is wired.
        if (contentView == null) {
            return;
        }
        setContainerWidthRatio(0.85f);
        binding.tvOk.setOnClickListener(v -> {
            dismiss();
            BackupSyncActivity.start(context);
        });
        binding.tvCancel.setOnClickListener(v -> dismiss());
    }
}
