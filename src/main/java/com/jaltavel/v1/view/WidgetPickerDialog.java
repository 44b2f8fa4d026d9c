/*
 * Shows an anchored menu popup whose six rows each dismiss it and report a fixed string key
 * ("widget", "category", "tag", "lock", "sync" or "set") to the stored callback, while the close
 * icon only dismisses. The base popup is shown first, and the rows are wired only when it produced
 * a content view.
 */
package com.jaltavel.v1.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.bytsh.bytshlib.callback.IOnClickCallback;
import com.jaltavel.binding.PopupHomeMenuBinding;

public class WidgetPickerDialog extends BasePopupView {
    PopupHomeMenuBinding binding;

    public WidgetPickerDialog(Context context) {
        super(context);
    }

    @Override
    public View createContentView() {
        binding = PopupHomeMenuBinding.inflate(LayoutInflater.from(context));
        return binding.getRoot();
    }

    /**
     * Dismisses before calling back, and does nothing further when no callback was given.
     */
    private void select(String key) {
        dismiss();
        if (clickCallback != null) {
            clickCallback.onClick(key);
        }
    }

    @Override
    public <T> void showWithCallback(View anchor, IOnClickCallback<T> callback) {
        super.showWithCallback(anchor, callback);
        if (contentView == null) {
            return;
        }

        binding.llWidget.setOnClickListener(v -> select("widget"));
        binding.llCategory.setOnClickListener(v -> select("category"));
        binding.llTag.setOnClickListener(v -> select("tag"));
        binding.llLock.setOnClickListener(v -> select("lock"));
        binding.llSync.setOnClickListener(v -> select("sync"));
        binding.llSet.setOnClickListener(v -> select("set"));
        binding.imgClose.setOnClickListener(v -> dismiss());
    }
}
