/*
 * Runs fingerprint authentication and reports each outcome to a stored callback as a string. A
 * success closes the dialog and sends "success", a failed attempt sends "fail", and an error sends
 * "lastFail". The callback is kept in the inherited field, and the anonymous listener reads that
 * field each time. Only the success path dismisses the dialog.
 */
package com.jaltavel.v1.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.bytsh.bytshlib.callback.IOnClickCallback;
import com.jaltavel.binding.DialogShowFingerBinding;
import com.jaltavel.v1.fingerprint.FingerprintHelper;

public class ExportDialog extends BaseDialogView {
    DialogShowFingerBinding binding;

    public ExportDialog(Context context) {
        super(context);
    }

    @Override
    public View createView() {
        LayoutInflater inflater = LayoutInflater.from(context);
        binding = DialogShowFingerBinding.inflate(inflater);
        return binding.getRoot();
    }

    public <T> void startExport(final IOnClickCallback<T> callback) {
        this.callback = callback;
        FingerprintHelper helper = new FingerprintHelper(context);
        // startExport does not show the dialog itself, and failure and error leave it open so the
        // user can try again.
        helper.startAuthentication(new FingerprintHelper.FingerprintCallback() {
            @Override
            public void onSuccess() {
                dismiss();
                if (ExportDialog.this.callback != null) {
                    ExportDialog.this.callback.onClick("success");
                }
            }

            @Override
            public void onFailed() {
                if (ExportDialog.this.callback != null) {
                    ExportDialog.this.callback.onClick("fail");
                }
            }

            @Override
            public void onError() {
                if (ExportDialog.this.callback != null) {
                    ExportDialog.this.callback.onClick("lastFail");
                }
            }
        });
    }
}
