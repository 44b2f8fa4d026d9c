/*
 * Dialog whose close icon and OK button both only dismiss it. However the dialog closes, the
 * dismiss listener reports "ok" to the callback given to showWithCallback.
 */
package com.jaltavel.v1.view;

import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;

import com.bytsh.bytshlib.callback.IOnClickCallback;
import com.jaltavel.binding.DialogNoWatchAdsBinding;

public class OkDialog extends BaseDialogView {
    DialogNoWatchAdsBinding binding;

    public OkDialog(Context context) {
        super(context);
    }

    @Override
    public View createView() {
        binding = DialogNoWatchAdsBinding.inflate(LayoutInflater.from(context));
        return binding.getRoot();
    }

    @Override
    public void showWithCallback(IOnClickCallback iOnClickCallback) {
        super.showWithCallback(iOnClickCallback);

        // Button wiring is skipped when the base class produced no content view.
        if (contentView == null) {
            return;
        }
        setWidthRatio90();
        binding.imgClose.setOnClickListener(view -> {
            dismiss();
        });
        binding.llOk.setOnClickListener(view -> {
            dismiss();
        });

        // This replaces any dismiss listener set on the dialog earlier. Because every path ends in
        // dismissal, closing by back press also delivers "ok".
        getDialog().setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                dialogInterface.dismiss();
                if (iOnClickCallback != null) {
                    iOnClickCallback.onClick("ok");
                }
            }
        });
    }
}
