/*
 * Shows a tip dialog with two images, each scaled to the dialog's inner width; close and "got it"
 * both dismiss. The dismiss listener is set last and reports "" to the callback however the dialog
 * closes.
 */
package com.jaltavel.v1.view;

import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bytsh.bytshlib.callback.IOnClickCallback;
import com.bytsh.bytshlib.utility.Utility;
import com.jaltavel.binding.DialogUpcomingTipsBinding;

public class ImageSizeDialog extends BaseDialogView {

    DialogUpcomingTipsBinding binding;

    public ImageSizeDialog(Context context) {
        super(context);
    }

    @Override
    public View createView() {
        binding = DialogUpcomingTipsBinding.inflate(LayoutInflater.from(context));
        return binding.getRoot();
    }

    // fit the image to the dialog width, keeping a 1104x584 aspect ratio
    private void scaleImage(ImageView imgView) {
        // Example: on a 1080px screen the width is 918; if 26dp is 78px, 918 - 156 = 762, and the
        // height is 762 * 584 / 1104 = 403.1, truncated to 403.
        int screenWidth = context.getResources().getDisplayMetrics().widthPixels;
        int width = (int)(screenWidth * 0.85f);
        int padding = Utility.dip2px(context, 26);
        width = width - 2 * padding;

        // The cast requires the image's parent to be a LinearLayout.
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams)imgView.getLayoutParams();
        params.width = width;

        params.height = (int) (width * 584 / 1104.0f);
    }

    @Override
    public <T> void showWithCallback(IOnClickCallback<T> callback) {
        super.showWithCallback(callback);
        if (contentView == null) {
            return;
        }

        // The 0.85 container ratio matches the factor scaleImage uses, so each image fits inside
        // the dialog's padding.
        setContainerWidthRatio(0.85f);
        scaleImage(binding.imageOne);
        scaleImage(binding.imageTwo);

        binding.imageClose.setOnClickListener((v) -> {
            dismiss();
        });

        binding.tvGotIt.setOnClickListener((v) -> {
            dismiss();
        });

        getDialog().setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                // The callback is passed an empty string.
                dialogInterface.dismiss();
                ((IOnClickCallback) callback).onClick("");
            }
        });
    }
}
