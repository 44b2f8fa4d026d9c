/*
 * Lets the user pick how notes are listed (3 default, 4 compact, 5 list) and saves the choice to
 * preferences. showWithCallback loads the stored mode, highlights the matching image and wires the
 * buttons. Tapping an image only changes viewMode; Update saves it, closes the dialog and calls
 * the callback with null.
 */
package com.jaltavel.v1.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.bytsh.bytshlib.callback.IOnClickCallback;
import com.bytsh.bytshlib.utilcode.util.SPUtils;
import com.jaltavel.binding.DialogCompactviewBinding;
import com.jaltavel.v1.utility.AnalyticsUtils;
import com.jaltavel.v1.utility.AppSettings;
import com.jaltavel.v1.vo.PrefKeys;

public class ViewModeDialog extends BaseDialogView {
    DialogCompactviewBinding binding;
    /**
     * Replaced from preferences every time the dialog is shown.
     */
    int viewMode = 0;

    public ViewModeDialog(Context context) {
        super(context);
    }

    @Override
    public View createView() {
        binding = DialogCompactviewBinding.inflate(LayoutInflater.from(context));
        return binding.getRoot();
    }

    /**
     * Any value other than 3 or 4, including 0 and 5, highlights the list image.
     */
    private void updateModeViews() {
        if (viewMode == 3) {
            binding.imgDefaultStyle.setSelected(true);
            binding.imgCompactStyle.setSelected(false);
            binding.imgListStyle.setSelected(false);

        } else if (viewMode == 4) {
            binding.imgDefaultStyle.setSelected(false);
            binding.imgCompactStyle.setSelected(true);
            binding.imgListStyle.setSelected(false);

        } else {
            binding.imgDefaultStyle.setSelected(false);
            binding.imgCompactStyle.setSelected(false);
            binding.imgListStyle.setSelected(true);
        }
    }

    @Override
    public <T> void showWithCallback(IOnClickCallback<T> callback) {
        super.showWithCallback(callback);
        // If the base class made no content view, no listeners are wired.
        if (contentView == null)
            return;

        AnalyticsUtils.logEvent("SELECTVIEW_DLG_DISPLAY");
        setWidthRatio90();
        binding.imgClose.setOnClickListener(v -> {
            dismiss();
        });
        binding.imgDefaultStyle.setOnClickListener(v -> {
            AnalyticsUtils.logEvent("SELECTVIEW_DLG_UPDATE_DEFAULT");
            viewMode = 3;
            updateModeViews();
        });

        binding.imgCompactStyle.setOnClickListener(v -> {
            AnalyticsUtils.logEvent("SELECTVIEW_DLG_UPDATE_COMPACT");
            viewMode = 4;
            updateModeViews();
        });

        binding.imgListStyle.setOnClickListener(v -> {
            AnalyticsUtils.logEvent("SELECTVIEW_DLG_UPDATE_LIST");
            viewMode = 5;
            updateModeViews();
        });

        // The app default is used only when no VIEW_MODE has been saved yet.
        int savedMode = AppSettings.getDefaultViewMode();
        viewMode = SPUtils.getInstance().getInt(PrefKeys.VIEW_MODE, savedMode);
        updateModeViews();
        // Only Update saves the mode; closing with X throws away any selection made in the dialog.
        binding.tvUpdate.setOnClickListener(v -> {
            SPUtils.getInstance().put(PrefKeys.VIEW_MODE, viewMode);
            dismiss();
            if(callback!=null){
                callback.onClick(null);
            }
        });
    }
}
