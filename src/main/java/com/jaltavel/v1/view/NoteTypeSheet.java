/*
 * Shows a popup anchored to a view that offers five attachment kinds. Tapping an option dismisses
 * the popup and reports a key to the callback: "image", "video", "audio", "draw" or "doc". In dark
 * theme each option's icon takes the shared unselected tint.
 */
package com.jaltavel.v1.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.bytsh.bytshlib.callback.IOnClickCallback;
import com.jaltavel.binding.AttachPopupBinding;
import com.jaltavel.v1.activity.BaseFragmentActivity;
import com.lihang.ShadowLayout;

public class NoteTypeSheet extends BasePopupView {

    AttachPopupBinding binding;

    public NoteTypeSheet(Context context) {
        super(context);
    }

    @Override
    public View createContentView() {
        binding = AttachPopupBinding.inflate(LayoutInflater.from(context));
        return binding.getRootView();
    }

    /**
     * Tints only the first child, and only when it is an ImageView; any other layout is left
     * unchanged.
     */
    private void tintIcon(ShadowLayout sl) {
        if (sl.getChildCount() > 0) {
            View child = sl.getChildAt(0);
            if (child instanceof ImageView) {
                ((ImageView) child).setImageTintList(DialogHelper.unselectedTint());
            }
        }
    }

    @Override
    public void showWithCallback(View anchor, IOnClickCallback callback) {
        super.showWithCallback(anchor, callback);
        // A null contentView means the base show produced no view, so nothing is wired.
        if (contentView == null) {
            return;
        }

        binding.slImage.setOnClickListener((v) -> {
            dismiss();
            // The callback is called without a null check, so callers must pass one.
            callback.onClick("image");
        });

        binding.slVideo.setOnClickListener((v) -> {
            dismiss();
            callback.onClick("video");
        });

        binding.slAudio.setOnClickListener((v) -> {
            dismiss();
            callback.onClick("audio");
        });

        binding.slDraw.setOnClickListener((v) -> {
            dismiss();
            callback.onClick("draw");
        });

        binding.slDocument.setOnClickListener((v) -> {
            dismiss();
            callback.onClick("doc");
        });

        // The icons are tinted only in dark theme; in light theme they keep their layout colours.
        if (BaseFragmentActivity.isDarkTheme()) {
            tintIcon(binding.slImage);
            tintIcon(binding.slVideo);
            tintIcon(binding.slAudio);
            tintIcon(binding.slDraw);
            tintIcon(binding.slDocument);
        }
    }
}
