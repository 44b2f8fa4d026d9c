/*
 * Shows a dialog that closes itself after 1800 ms and tells the callback "dismiss" whenever it
 * closes.
 */
package com.jaltavel.v1.view;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;

import com.bytsh.bytshlib.callback.IOnClickCallback;
import com.jaltavel.binding.DialogSavingBinding;

public class TimedDialog extends BaseDialogView
{
    DialogSavingBinding binding;

    public TimedDialog(Context context)
    {
        super(context);
    }

    @Override
    public View createView()
    {
        binding = DialogSavingBinding.inflate(LayoutInflater.from(context));

        return binding.getRoot();
    }

    @Override
    public void showWithCallback(IOnClickCallback _callback)
    {
        super.showWithCallback(_callback);
        if (contentView == null)
            return;

        // The listener fires for every dismissal, so closing the dialog before the timer runs out
        // also calls the callback.
        getDialog().setOnDismissListener(new DialogInterface.OnDismissListener()
        {
            @Override
            public void onDismiss(DialogInterface dialog)
            {
                dialog.dismiss();

                if (_callback != null)
                {
                    // A null callback is allowed; the dialog still closes itself on the timer.
                    _callback.onClick("dismiss");
                }
            }
        });

        new Handler().postDelayed(new Runnable()
        {
            @Override
            public void run()
            {
                dismiss();
            }
        }, 1800);
    }
}
