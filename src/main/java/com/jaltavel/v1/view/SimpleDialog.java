/*
 * Alert dialog whose OK button only dismisses it. The binding is inflated in the constructor, so
 * createView returns the same root view each time.
 */
package com.jaltavel.v1.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.jaltavel.binding.DialogAlertBinding;

public class SimpleDialog extends BaseDialogView {
    DialogAlertBinding binding;

    public SimpleDialog(Context context) {
        super(context);
        // Inflating here rather than in createView means binding is never null after construction.
        binding = DialogAlertBinding.inflate(LayoutInflater.from(context));

    }

    @Override
    public View createView() {
        return binding.getRoot();
    }

    @Override
    public void show() {
        super.show();
        // Button wiring is skipped when the base class produced no content view.
        if (contentView == null) {
            return;
        }

        setWidthRatio80();

        binding.tvOk.setOnClickListener(view -> {
            dismiss();
        });

    }
}
