/*
 * Two-button confirmation dialog: showMessage shows the base dialog, fills in the title and the OK
 * label, then wires both buttons. Each button dismisses and then calls the callback with the
 * string "cancel" or "ok".
 */
package com.jaltavel.v1.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.bytsh.bytshlib.callback.IOnClickCallback;
import com.jaltavel.binding.MessageDialogBinding;

public class ConfirmDialog2 extends BaseDialogView {

    public ConfirmDialog2(Context context) {
        super(context);
    }

    @Override
    public View createView() {
        // Kept in a field so showMessage can set texts and listeners after show has inflated it.
        binding = MessageDialogBinding.inflate(LayoutInflater.from(context));

        return binding.getRootView();
    }

    MessageDialogBinding binding;

    public <T> void showMessage(String title, String okText, IOnClickCallback<T> callback) {
        // show runs createView, so binding is only filled after this call; if no view was made,
        // nothing is wired.
        super.showWithCallback(callback);
        if (contentView == null) {
            return;
        }

        setWidthRatio90();

        binding.tvTitle.setText(title);
        binding.tvOk.setText(okText);

        // The raw cast lets a String be passed whatever T the caller chose; each handler dismisses
        // before invoking the callback.
        binding.tvCancel.setOnClickListener(v -> {
            dismiss();

            ((IOnClickCallback) callback).onClick("cancel");
        });

        binding.tvOk.setOnClickListener(v -> {
            dismiss();

            ((IOnClickCallback) callback).onClick("ok");
        });
    }
}
