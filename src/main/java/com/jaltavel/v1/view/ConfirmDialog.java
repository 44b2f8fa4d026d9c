/*
 * A yes/no prompt. showWithCallback shows the base dialog, blocks outside taps and wires two
 * buttons. Each button dismisses the dialog and then reports "no" or "yes" to the callback.
 */
package com.jaltavel.v1.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.bytsh.bytshlib.callback.IOnClickCallback;
import com.jaltavel.binding.DialogUpdateFontsizePromptBinding;

public class ConfirmDialog extends BaseDialogView {
    DialogUpdateFontsizePromptBinding binding;

    public ConfirmDialog(Context context) {
        super(context);
    }

    @Override
    public View createView() {
        binding =
                DialogUpdateFontsizePromptBinding.inflate(LayoutInflater.from(context));
        return binding.getRoot();
    }

    @Override
    public <T> void showWithCallback(IOnClickCallback<T> callback) {
        super.showWithCallback(callback);
        if (contentView == null) {
            return;
        }

        // With outside taps disabled, the buttons become the way to answer.
        getDialog().setCanceledOnTouchOutside(false);

        binding.tvCancel.setOnClickListener(v -> {
            // The callback runs only after dismissal and is skipped when null.
            dismiss();
            if (null != callback) {
                ((IOnClickCallback) callback).onClick("no");
            }
        });

        binding.tvOk.setOnClickListener(v -> {
            dismiss();
            if (null != callback) {
                ((IOnClickCallback) callback).onClick("yes");
            }
        });
    }
}
