/*
 * A confirmation dialog with a subtitle, a cancel action and a confirm action on deleteText.
 * showWithText sets the subtitle; cancel only dismisses, while confirm dismisses and calls the
 * callback with null. The setters write straight into binding, so they work only after createView
 * has run.
 */
package com.jaltavel.v1.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.bytsh.bytshlib.callback.IOnClickCallback;
import com.jaltavel.binding.MessageBinding;

public class MessageDialog extends BaseDialogView {


    MessageBinding binding;

    public MessageDialog(Context context) {
        super(context);
    }

    @Override
    public View createView() {
        binding = MessageBinding.inflate(LayoutInflater.from(context));
        return binding.getRoot();
    }

    /**
     * Takes a string resource id and puts it on deleteText, the confirm view.
     */
    public void setMessage(int message) {
        binding.deleteText.setText(message);
    }

    public void setLoadingVisible(int loadingVisible) {
        binding.loadingView.setVisibility(loadingVisible);
    }

    /**
     * Writes to the same deleteText view as setMessage.
     */
    public void setPositiveText(int positiveText) {
        setMessage(positiveText);
    }

    /**
     * Does not show the dialog; it only applies a View visibility constant to the loading view.
     */
    public void show(int loadingVisible) {
        setLoadingVisible(loadingVisible);
    }

    public <T> void showWithText(String text, IOnClickCallback<T> callback) {
        super.showWithCallback(callback);
        if (contentView == null) {
            return;
        }

        setWidthRatio80();

        binding.subtitleText.setText(text);
        binding.cancelText.setOnClickListener((v) -> {
            dismiss();
        });

        binding.deleteText.setOnClickListener((v) -> {
            dismiss();
            callback.onClick(null);
        });
    }

    /**
     * showWithText sets its own cancel listener, so call this afterwards or the dismiss-only
     * listener replaces it.
     */
    public void setCancelOnClicked(View.OnClickListener listener) {
        binding.cancelText.setOnClickListener(listener);
    }
}
