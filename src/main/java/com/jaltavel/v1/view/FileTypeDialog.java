/*
 * Popup that lets the user pick a document kind to import and passes the matching MIME type string
 * to the callback. Each row closes the popup first and then calls back. The office kinds pass two
 * types joined by a vertical bar, the older format first and then the newer one, so the receiver
 * must split on "|". Cancel closes without calling back.
 */
package com.jaltavel.v1.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.bytsh.bytshlib.callback.IOnClickCallback;
import com.jaltavel.binding.PopupPdfBinding;
import com.jaltavel.v1.activity.BaseFragmentActivity;

public class FileTypeDialog extends BasePopupView {
    PopupPdfBinding binding;
    public FileTypeDialog(Context context) {
        super(context);
    }

    @Override
    public View createContentView() {
        LayoutInflater inflater = LayoutInflater.from(context);
        binding = PopupPdfBinding.inflate(inflater);
        return binding.getRoot();
    }

    @Override
    public <T> void showWithCallback(View dependecView, final IOnClickCallback<T> callback) {
        super.showWithCallback(dependecView, callback);
        if (contentView == null) {
            return;
        }

        // The raw cast lets a String reach a callback declared for any T.
        binding.llImportPdf.setOnClickListener(v1 -> {
            dismiss();
            ((IOnClickCallback) callback).onClick("application/pdf");
        });
        binding.llImportDoc.setOnClickListener(v1 -> {
            dismiss();
            ((IOnClickCallback) callback).onClick("application/msword|application/vnd.openxmlformats-officedocument.wordprocessingml.document");
        });
        binding.llImportExcel.setOnClickListener(v1 -> {
            dismiss();
            ((IOnClickCallback) callback).onClick("application/vnd.ms-excel|application/vnd.openxmlformats-officedocument.spreadsheetml.sheet");
        });
        binding.llImportPpt.setOnClickListener(v1 -> {
            dismiss();
            ((IOnClickCallback) callback).onClick("application/vnd.ms-powerpoint|application/vnd.openxmlformats-officedocument.presentationml.presentation");
        });

        binding.tvCancel.setOnClickListener(v1 -> dismiss());

        // In dark theme the four format icons take the shared unselected tint, while in light
        // theme they keep their drawable colors.
        if (BaseFragmentActivity.isDarkTheme()) {
            binding.imgPdf.setImageTintList(DialogHelper.unselectedTint());
            binding.imgDoc.setImageTintList(DialogHelper.unselectedTint());
            binding.imgXls.setImageTintList(DialogHelper.unselectedTint());
            binding.imgPpt.setImageTintList(DialogHelper.unselectedTint());
        }
    }
}
