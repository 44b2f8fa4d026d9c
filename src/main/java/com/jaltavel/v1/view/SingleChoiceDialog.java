/*
 * Shows a dialog of tagged options in which at most one can be selected, and passes the chosen tag
 * to the callback on OK. Each option's tag is read as an int; 0 means nothing is chosen.
 */
package com.jaltavel.v1.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.bytsh.bytshlib.callback.IOnClickCallback;
import com.bytsh.bytshlib.utility.Utility;
import com.jaltavel.binding.DialogRepeatBinding;

public class SingleChoiceDialog extends BaseDialogView
{
    DialogRepeatBinding binding;

    /**
     * Tag of the current option, or 0 when none is selected; OK passes it as is.
     */
    Integer selectedTagId = 0;

    public SingleChoiceDialog(Context _context)
    {
        super(_context);
    }

    /**
     * Clears the selection on every option except the clicked one; the click handler then toggles
     * the clicked one.
     */
    private void deselectOthers(View _selectedTab)
    {
        for (int i = 0; i < binding.repeatContainer.getChildCount(); i++)
        {
            View _childView = binding.repeatContainer.getChildAt(i);

            if (_childView != _selectedTab)
            {
                _childView.setSelected(false);
            }
        }
    }

    @Override
    public View createView()
    {
        binding = DialogRepeatBinding.inflate(LayoutInflater.from(context));

        return binding.getRoot();
    }

    /**
     * Preselects the option whose tag equals _tagId. A _tagId that matches no option leaves all of
     * them unselected.
     */
    public <T> void showSelection(int _tagId, IOnClickCallback<T> _callback)
    {
        super.showWithCallback(_callback);
        if (contentView == null)
            return;

        setWidthRatio80();

        selectedTagId = _tagId;

        for (int i = 0; i < binding.repeatContainer.getChildCount(); i++)
        {
            View _childView = binding.repeatContainer.getChildAt(i);

            _childView.setSelected(_tagId == Utility.getSafeInt32(_childView.getTag()));

            _childView.setOnClickListener(view ->
            {
                deselectOthers(view);

                // Clicking the selected option again unselects it and sets the result to 0.
                // Clicking another option moves the selection to that option.
                view.setSelected(!view.isSelected());

                if (view.isSelected())
                {
                    selectedTagId = Utility.getSafeInt32(view.getTag());
                }
                else
                {
                    selectedTagId = 0;
                }
            });
        }

        binding.tvCancel.setOnClickListener(view -> dismiss());
        binding.tvOk.setOnClickListener(view -> {
            // Closes before reporting, so the callback always receives the last value of
            // selectedTagId.
            dismiss();
            ((IOnClickCallback) _callback).onClick(selectedTagId);
        });
    }
}
