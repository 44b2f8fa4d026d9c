/*
 * Dialog wrapping a time wheel. showTimePicker sets the mode and an optional default time; OK
 * dismisses the dialog and returns the chosen time as an int array.
 */
package com.jaltavel.v1.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.bytsh.bytshlib.callback.IOnClickCallback;
import com.jaltavel.binding.DialogTimeBinding;
import com.github.gzuliyujiang.wheelpicker.b.c_2;

import diary.journal.mood.tracker.secretdiary.diarywithlock.R;

public class TimePickerPopup extends BaseDialogView {

    DialogTimeBinding binding;

    public TimePickerPopup(Context ctx) {
        super(ctx);
    }

    @Override
    public View createView() {
        binding = DialogTimeBinding.inflate(LayoutInflater.from(context));
        return binding.getRoot();
    }


    public <T> void showTimePicker(int defaultHour, int defaultMinute, int mode, final IOnClickCallback<T> callback) {
        super.showWithCallback(callback);
        if (contentView == null) {
            return;
        }

        setContainerWidthRatio(0.8f);

        binding.timeLayout.setTimeMode(mode);

        // When both defaults are zero, the wheel keeps its own default.
        if (defaultHour + defaultMinute > 0) {
            c_2 value = new c_2();
            value.setHour(defaultHour);
            value.setMinute(defaultMinute);
            binding.timeLayout.setDefaultValue(value);
        }

        // The close icon may be absent from the layout, hence the null check.
        View coseView = contentView.findViewById(R.id.img_close);
        if (coseView != null) {
            coseView.setOnClickListener(v -> dismiss());
        }

        binding.tvCancel.setOnClickListener(v -> dismiss());

        binding.tvOk.setOnClickListener(v -> {
            dismiss();
            int hour = binding.timeLayout.getSelectedHour();
            int minute = binding.timeLayout.getSelectedMinute();
            // When v() is true and u() is false, the hour is shifted by 12 and 24 wraps to 0; for
            // example, 3 becomes 15 and 12 becomes 0.
            if (binding.timeLayout.v() && !binding.timeLayout.u()) {
                hour += 12;
                if (hour == 24) {
                    hour = 0;
                }
            }
            // Returned as {hour, minute} through an unchecked cast to T.
            int[] res = {hour, minute};
            callback.onClick((T) res);
        });
    }
}
