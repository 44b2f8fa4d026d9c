/*
 * Shows a guide dialog about downloading and viewing an attachment, with a close icon and a send
 * button that reports back through the caller's callback. The views are bound in createView, and
 * showWithCallback wires them only after the base class has produced the content view.
 */
package com.jaltavel.v1.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.bytsh.bytshlib.callback.IOnClickCallback;
import com.jaltavel.binding.BackupGuideDialogBinding;
import com.jaltavel.v1.utility.AppVariant;

import diary.journal.mood.tracker.secretdiary.diarywithlock.R;

/**
 * Attach download guide dialog.
 */
public class AttachmentDownloadDialog extends com.jaltavel.v1.view.BaseDialogView {

    BackupGuideDialogBinding binding;

    public AttachmentDownloadDialog(Context context) {
        super(context);
    }

    /** Binds the dialog layout. */
    @Override
    public View createView() {
        binding = BackupGuideDialogBinding.inflate(LayoutInflater.from(context));
        return binding.getRoot();
    }

    /** Shows the dialog; the callback runs when the send button is tapped. */
    @Override
    public <T> void showWithCallback(IOnClickCallback<T> callback) {
        super.showWithCallback(callback);

        // Stops when the base class produced no content view, since the binding fields used below
        // come from createView.
        if (contentView == null) {
            return;
        }

        binding.tvDownloadAndView.setText(DialogHelper.getBrandedStringById(R.string.download_and_view_the_attach));

        setWidthRatio80();

        // Light and ultra note packages hide img1 and img2.
        if (AppVariant.isLightNotesPackage() || AppVariant.isUltraNotesPackage()) {
            binding.img1.setVisibility(View.GONE);
            binding.img2.setVisibility(View.GONE);
        }

        binding.imgClose.setOnClickListener(view -> dismiss());
        // The dialog closes before the callback runs, and the callback always receives null.
        binding.tvSend.setOnClickListener(view -> {
            dismiss();
            callback.onClick(null);
        });

    }

}
