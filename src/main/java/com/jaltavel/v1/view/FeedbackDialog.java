/*
 * Collects free-text feedback. show adds a text watcher that enables the send button only while
 * there is text, and wires close and send. Send checks again for empty text, dismisses the dialog,
 * shows a thanks toast and then submits the text on a background thread together with the app
 * version.
 */
package com.jaltavel.v1.view;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;

import com.bytsh.bytshlib.utility.Utility;
import com.jaltavel.v1.api.stats.ReportApi;

import diary.journal.mood.tracker.secretdiary.diarywithlock.R;

public class FeedbackDialog extends BaseDialogView {
    public FeedbackDialog(Context context) {
        super(context);
    }

    /**
     * A new thread is started for each submission so sendFeedback runs off the UI thread; its
     * result is not read, so the user is not told whether the submission succeeded.
     */
    private void submitFeedback(String content) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                ReportApi.getInstance().sendFeedback(
                        content, Utility.getAppVersion(context));
            }
        }).start();
    }

    @Override
    public View createView() {
        return LayoutInflater.from(context).inflate(R.layout.dialog_feedback, null);
    }

    @Override
    public void show() {
        super.show();
        if (contentView == null) {
            return;
        }

        setWidthRatio90();

        View tvSend = contentView.findViewById(R.id.tv_send);

        EditText etContent = contentView.findViewById(R.id.et_content);
        etContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // the send button is enabled only while there is text
                tvSend.setEnabled(etContent.getText().length() > 0);
            }
        });

        // Set Click Listener
        contentView.findViewById(R.id.img_close).setOnClickListener(v -> dialog.dismiss());

        tvSend.setOnClickListener(v -> {
                    // The watcher runs only after the first edit, so before any typing the send
                    // button keeps whatever state the layout gave it; this check covers a tap in
                    // that state.
                    if (Utility.isNullOrEmpty(etContent.getText().toString())) {
                        Utility.toastMakeError(context,
                                context.getResources().getString(R.string.feedback_no_text));
                        return;
                    }

                    Bundle b = new Bundle();

                    b.putString("content", etContent.getText().toString());

                    dialog.dismiss();

                    Utility.toastMakeSuccess(context,
                            context.getResources().getString(R.string.thanks_your_feedback));
                    // The thanks toast appears before the submission starts, whatever its outcome.
                    submitFeedback(etContent.getText().toString());
                }
        );
    }
}
