/*
 * Shows a year and month picker and passes the chosen pair to the callback as int[]{year, month}
 * when OK is pressed. The binding is inflated in the constructor, so createView only returns its
 * root.
 */
package com.jaltavel.v1.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.bytsh.bytshlib.callback.IOnClickCallback;
import com.jaltavel.binding.DialogChooseDateBinding;
import com.github.gzuliyujiang.wheelpicker.entity.DateEntity;

public class YearMonthPickerDialog extends BaseDialogView
{
    DialogChooseDateBinding binding = null;

    public YearMonthPickerDialog(Context _context)
    {
        super(_context);

        // Inflated here rather than in createView, so the binding is never null when the base
        // class asks for the view.
        binding = DialogChooseDateBinding.inflate(LayoutInflater.from(_context));
    }

    @Override
    public View createView()
    {
        return binding.getRoot();
    }

    /**
     * The picker starts at the given year and month. The choices are limited to the range built
     * below.
     */
    public <T> void showPicker(int year, int month, IOnClickCallback<T> _callback)
    {
        super.showWithCallback(_callback);
        if (contentView == null)
            return;

        setContainerWidthRatio(0.85f);

        DateEntity _now = new DateEntity();
        _now.setYear(year);
        _now.setMonth(month);
        DateEntity _minDay = DateEntity.target(2000, 1, 1);
        DateEntity _maxDay = DateEntity.target(2099, 12, 31);

        binding.dateLayout.setRange(_minDay, _maxDay, _now);

        binding.imgClose.setOnClickListener(view -> dismiss());
        binding.tvOk.setOnClickListener(view -> {
            dismiss();

            // The callback receives a two-element array holding the year and the month from the
            // picker.
            int[] _selectedFilter = new int[]{binding.dateLayout.getSelectedYear(), binding.dateLayout.getSelectedMonth()};
            ((IOnClickCallback) _callback).onClick(_selectedFilter);
        });
    }
}
