/*
 * Dialog offering three ways to share: image, text or PDF, and each choice closes the dialog
 * before acting. Image and text always call back with their name. PDF calls back only for premium
 * users and otherwise opens the VIP screen. Its premium badge is hidden for premium users and for
 * one app variant. The layout width and dimming depend on the app variant.
 */
package com.jaltavel.v1.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;

import com.bytsh.bytshlib.callback.IOnClickCallback;
import com.jaltavel.binding.DialogShareChooseBinding;
import com.jaltavel.v1.activity.VipActivity;
import com.jaltavel.v1.utility.AppState;
import com.jaltavel.v1.utility.AppVariant;

import diary.journal.mood.tracker.secretdiary.diarywithlock.R;

public class ShareDialog extends BaseDialogView {
    DialogShareChooseBinding binding;

    public ShareDialog(Context context) {
        super(context);
    }

    @Override
    public View createView() {
        LayoutInflater inflater = LayoutInflater.from(context);
        binding = DialogShareChooseBinding.inflate(inflater);
        return binding.getRoot();
    }

    @Override
    public <T> void showWithCallback(final IOnClickCallback<T> callback) {
        super.showWithCallback(callback);
        if (contentView == null) {
            return;
        }
        // Tapping anywhere on the content view, as well as outside the dialog, closes it.
        contentView.setOnClickListener(v1 -> {
            dismiss();
        });
        getDialog().setCanceledOnTouchOutside(true);

        if (AppState.isPremium) {
            binding.imgPdfVip.setVisibility(View.GONE);
        }
        if (AppVariant.isEasyNotesPackage()) {
            binding.imgPdfVip.setVisibility(View.GONE);
        }

        // The label swaps "Pdf" for "PDF" in the localized string, and text without "Pdf" is left
        // as it is.
        String text = context.getResources().getString(R.string.share_to_pdf).replace("Pdf", "PDF");
        binding.tvSharePdf.setText(text);
        binding.llShareToImage.setOnClickListener(v -> {
            dismiss();
            ((IOnClickCallback) callback).onClick("image");
        });
        binding.llShareToText.setOnClickListener(v -> {
            dismiss();
            ((IOnClickCallback) callback).onClick("text");
        });
        binding.llShareToPdf.setOnClickListener(v -> {
            dismiss();
            if (AppState.isPremium) {
                ((IOnClickCallback) callback).onClick("pdf");
            } else {
                VipActivity.start(context);
            }
        });

        // The light variant uses full width with its own cancel button. The ultra variant uses
        // full width, no dimming behind and full window alpha. Others use 80 percent width.
        if (AppVariant.isLightNotesPackage()) {
            setContainerWidthRatio(1.0f);
            binding.tvCancel.setOnClickListener(v1 -> dismiss());
        } else if (AppVariant.isUltraNotesPackage()) {
            setContainerWidthRatio(1.0f);
            WindowManager.LayoutParams params = getDialog().getWindow().getAttributes();
            params.alpha = 1.0f;
            getDialog().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            getDialog().getWindow().setAttributes(params);
        } else {
            setWidthRatio80();
        }
    }
}
