/*
 * Progress dialog that cannot be cancelled by touching outside it. show looks up the bar and label
 * views, and updateProgress writes a 0–1 ratio to both as a percentage.
 */
package com.jaltavel.v1.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import diary.journal.mood.tracker.secretdiary.diarywithlock.R;

public class ProgressDialog extends BaseDialogView {
    ProgressBar progressBar;
    TextView progressText;

    public ProgressDialog(Context context) {
        super(context);
    }

    @Override
    public View createView() {
        return LayoutInflater.from(context).inflate(R.layout.dialog_progress, null);
    }

    @Override
    public void show() {
        super.show();
        if (contentView == null) {
            return;
        }

        setWidthRatio80();

        getDialog().setCanceledOnTouchOutside(false);

        progressBar = contentView.findViewById(R.id.pb_progress);
        progressText = contentView.findViewById(R.id.tv_progress);

        TextView titleView = contentView.findViewById(R.id.tv_title);
    }

    public void updateProgress(String str, float ratio) {
        // Calls made before show has found both views are silently ignored.
        if (progressBar == null || progressText == null) {
            return;
        }

        // A ratio of 0.456 gives bar progress 45, because the cast truncates, and text str +
        // "45.6%". The value is not clamped, and String.format uses the default locale, so the
        // decimal separator may be a comma.
        float percent = ratio * 100;
        progressBar.setProgress((int) percent);
        progressText.setText(String.format("%s%.1f%%", str, percent));
    }
}
