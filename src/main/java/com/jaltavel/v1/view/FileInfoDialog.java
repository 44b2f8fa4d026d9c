/*
 * Dialog that shows a file's name, last-modified time and size. showFileInfo shows the base dialog
 * first and fills in the fields only when a content view exists.
 */
package com.jaltavel.v1.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.bytsh.bytshlib.utilcode.util.FileUtils;
import com.bytsh.bytshlib.utility.abutils.AbDateUtil;
import com.jaltavel.binding.DialogBackupInformationBinding;

import java.io.File;
import java.util.Locale;

public class FileInfoDialog extends BaseDialogView {
    DialogBackupInformationBinding binding;

    public FileInfoDialog(Context context) {
        super(context);
    }

    @Override
    public View createView() {
        // binding stays null until createView runs.
        binding = DialogBackupInformationBinding.inflate(LayoutInflater.from(context));
        return binding.getRoot();
    }

    public void showFileInfo(File file) {
        super.show();
        // If no content view was created, the method returns without wiring buttons or filling
        // text.
        if (contentView == null) {
            return;
        }
        setWidthRatio80();

        binding.imgClose.setOnClickListener(view -> {
            dismiss();
        });

        binding.tvClose.setOnClickListener(view -> {
            dismiss();
        });

        binding.tvFileName.setText(file.getName());
        // File.lastModified returns 0 for a missing file, and that 0 is passed to the formatter
        // unchanged.
        binding.tvModifiedTime.setText(AbDateUtil.getStringByFormat(file.lastModified(), "yyyy-MM-dd HH:mm:ss"));
        // Locale.ROOT keeps the lowercasing independent of the device language, so a Turkish
        // locale does not turn "I" into a dotless i.
        binding.tvFileSize.setText(FileUtils.getSize(file, 1).toLowerCase(Locale.ROOT));
    }
}
