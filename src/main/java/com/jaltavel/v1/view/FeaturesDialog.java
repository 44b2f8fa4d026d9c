/*
 * Shows a what's-new dialog. show sizes the banner to the dialog width, sets three bullet lines
 * from string resources and wires the close button to dismiss.
 */
package com.jaltavel.v1.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.jaltavel.binding.DialogWhatsNewBinding;

import diary.journal.mood.tracker.secretdiary.diarywithlock.R;

public class FeaturesDialog extends BaseDialogView {

    DialogWhatsNewBinding binding;

    public FeaturesDialog(Context context) {
        super(context);
    }

    @Override
    public View createView() {
        binding = DialogWhatsNewBinding.inflate(LayoutInflater.from(context));
        return binding.getRoot();
    }

    @Override
    public void show() {
        super.show();
        if (contentView == null) {
            return;
        }

        setWidthRatio80();

        // banner keeps a 1184x508 aspect ratio
        int screenWidth = context.getResources().getDisplayMetrics().widthPixels;
        // Matches the 80% dialog width set by setWidthRatio80.
        int width = (int)(screenWidth * 0.8f);
        binding.imgBanner.getLayoutParams().width = width;
        // For example, a 1080px screen gives a width of 864 and a height of 864 * 508 / 1184 =
        // 370.7, truncated to 370.
        binding.imgBanner.getLayoutParams().height = (int)(width * 1.0f * 508 * 1.0f / 1184);

        // Each line gets a "- " prefix so the three features read as a bullet list.
        binding.tvDayNight.setText(String.format("- %s", context.getResources().getString(R.string.day_night)));
        binding.tvImportVideo.setText(String.format("- %s", context.getResources().getString(R.string.import_video)));
        binding.tvNoteSearch.setText(String.format("- %s", context.getResources().getString(R.string.note_search)));

        binding.btnClose.setOnClickListener((v) -> {
            dismiss();
        });
    }
}
