/*
 * Shows a dialog with a caller-supplied title and two buttons: cancel only closes it, while the
 * backup button closes it and reports the string "backup" to the callback. show lets the base
 * class display the view first and binds nothing when no content view exists.
 */
package com.jaltavel.v1.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.bytsh.bytshlib.callback.IOnClickCallback;
import com.jaltavel.binding.DialogBackupTipsBinding;

public class LoginDialog extends BaseDialogView {
    DialogBackupTipsBinding binding;

    public LoginDialog(Context context) {
        super(context);
    }

    @Override
    public View createView() {
        binding = DialogBackupTipsBinding.inflate(LayoutInflater.from(context));
        return binding.getRoot();
    }

    public <T> void show(String title, boolean fullscreen, IOnClickCallback<T> callback) {
        super.showWithCallback(callback);
        if (contentView == null) {
            return;
        }

        // Fullscreen takes the whole container width; otherwise the base class's setWidthRatio80
        // sizing applies.
        if (fullscreen) {
            setContainerWidthRatio(1f);
        } else {
            setWidthRatio80();
        }

        binding.tvTitle.setText(title);
        binding.tvCancel.setOnClickListener(v -> dismiss());
        // The callback's type parameter is unknown here, so it is called through a raw cast with a
        // String argument.
        binding.tvBackup.setOnClickListener(v -> {
            dismiss();
            if (callback != null) {
                ((IOnClickCallback) callback).onClick("backup");
            }
        });
    }
}
