/*
 * Base for the app's dialogs: a subclass builds its content view in createView, and show wraps
 * that view in a fresh Dialog. show first dismisses any earlier dialog. It then makes a dialog
 * that can be cancelled by back or by an outside tap, with an empty BitmapDrawable as window
 * background, and displays it only when the context is an Activity that is not finishing. After
 * show returns, subclasses read contentView to wire listeners and size the ll_container view, so
 * show must run before that setup.
 */
package com.jaltavel.v1.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.Window;

import com.bytsh.bytshlib.callback.IOnClickCallback;
import com.bytsh.bytshlib.utilcode.util.LogUtils;

import diary.journal.mood.tracker.secretdiary.diarywithlock.R;

/**
 * 对话框基类。
 */
public abstract class BaseDialogView {

    /**
     * Used to inflate layouts, read display metrics and build the Dialog; only an Activity context
     * leads to the dialog being displayed.
     */
    protected Context context;
    /**
     * Null until show calls createView; subclasses check it after show to learn whether setup can
     * go on.
     */
    protected View contentView;
    /**
     * Replaced by a new instance on every show call.
     */
    protected Dialog dialog;
    IOnClickCallback callback;

    public BaseDialogView(Context context) {
        this.context = context;

        LogUtils.i("DialogView:" + this.getClass().getName());
    }

    public abstract View createView();

    public void dismiss() {
        try {
            // The guard makes dismiss before show, or a second dismiss, do nothing; any exception
            // from dismissing is printed and swallowed.
            if (dialog != null && dialog.isShowing()) {
                dialog.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public Dialog getDialog() {
        return dialog;
    }

    /**
     * Requires show to have built a dialog, since dialog is null before that.
     */
    public boolean isShowing() {
        return dialog.isShowing();
    }

    protected void setContainerWidth(int width) {
        View llContainer = contentView.findViewById(R.id.ll_container);
        if (llContainer != null) {
            llContainer.getLayoutParams().width = width;
        }
    }

    /**
     * The width is a fraction of the display width in pixels, e.g. 1080 px at ratio 0.9 gives 972
     * px, written straight into the existing layout params.
     */
    protected void setContainerWidthRatio(float ratio) {
        View llContainer = contentView.findViewById(R.id.ll_container);
        if (llContainer != null) {
            int width = (int) (context.getResources().getDisplayMetrics().widthPixels * ratio);
            llContainer.getLayoutParams().width = width;
        }
    }

    protected void setWidthRatio80() {
        setContainerWidthRatio(0.8F);
    }

    protected void setWidthRatio90() {
        setContainerWidthRatio(0.9F);
    }

    public void show() {
        // Dismissing the previous dialog first keeps repeated show calls from stacking windows.
        if (dialog != null) {
            dialog.dismiss();
        }

        contentView = createView();
        // A null view from createView stops here with no new dialog; contentView stays null for
        // callers to test.
        if (contentView == null) {
            return;
        }

        dialog = new Dialog(context);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        Window window = dialog.getWindow();
        window.setContentView(contentView);
        window.setBackgroundDrawable(new BitmapDrawable());

        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            if (activity == null) {
                return;
            }

            // A finishing Activity gets the dialog built but not shown; a non-Activity context
            // also ends up never displaying it.
            if (activity.isFinishing()) {
                return;
            }
            dialog.show();
        }

    }

    /**
     * The callback is stored before show so that subclass handlers wired after show can reach it.
     */
    public <T> void showWithCallback(IOnClickCallback<T> callback) {
        this.callback = callback;
        this.show();
    }
}
