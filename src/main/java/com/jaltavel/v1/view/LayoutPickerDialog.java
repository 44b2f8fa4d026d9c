/*
 * Shows an anchored popup offering two image display sizes, marks the one currently stored, and on
 * a tap saves the choice and reports it. showWithCallback lets the base popup show first and then
 * highlights the option returned by AppSettings.getImageShowType(). It wires both rows to select,
 * which dismisses the popup, writes the value to SPUtils under AppSettings.KEY_IMAGE_SHOW_TYPE and
 * passes it to the stored callback.
 */
package com.jaltavel.v1.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.bytsh.bytshlib.callback.IOnClickCallback;
import com.bytsh.bytshlib.utilcode.util.SPUtils;
import com.jaltavel.binding.PopupImageSizeBinding;
import com.jaltavel.v1.utility.AppSettings;
import com.jaltavel.v1.vo.PrefKeys;

public class LayoutPickerDialog extends BasePopupView {
    PopupImageSizeBinding binding;

    public LayoutPickerDialog(Context context) {
        super(context);
    }

    @Override
    public View createContentView() {
        binding = PopupImageSizeBinding.inflate(LayoutInflater.from(context));
        return binding.getRoot();
    }

    /**
     * Dismisses before saving and notifying, and the int handed to the callback is exactly the
     * value just saved.
     */
    private void select(int showType) {
        dismiss();
        SPUtils.getInstance().put(AppSettings.KEY_IMAGE_SHOW_TYPE, showType);
        if (clickCallback != null) {
            clickCallback.onClick(showType);
        }
    }

    @Override
    public <T> void showWithCallback(View anchor, IOnClickCallback<T> callback) {
        super.showWithCallback(anchor, callback);
        if (contentView == null) {
            return;
        }

        // A stored type equal to neither PrefKeys constant leaves both rows unselected.
        int showType = AppSettings.getImageShowType();
        binding.llLargeSize.setSelected(showType == PrefKeys.IMAGE_SHOW_FULL);
        binding.llMediumSize.setSelected(showType == PrefKeys.IMAGE_SHOW_HALF);

        // Listeners are set again on every show, replacing the previous ones rather than adding to
        // them.
        binding.llLargeSize.setOnClickListener(v -> select(PrefKeys.IMAGE_SHOW_FULL));
        binding.llMediumSize.setOnClickListener(v -> select(PrefKeys.IMAGE_SHOW_HALF));
        binding.tvCancel.setOnClickListener(v -> dismiss());
    }
}
