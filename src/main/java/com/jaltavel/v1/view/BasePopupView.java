/*
 * Base for popups that show either at the bottom of the screen or below an anchor. Subclasses
 * supply the content through createContentView. Each call to showPopup builds a fresh PopupWindow
 * and configures it from fields set beforehand: soft input mode, animation style, outside touch,
 * and the drop-down anchor and offsets. A bottom popup dims the host activity's window unless the
 * mask string is "0" or "#00000000", and the dismiss listener restores full alpha. The context
 * must be an Activity, because dismiss and showPopup cast it to one.
 */
package com.jaltavel.v1.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;

import com.bytsh.bytshlib.callback.IOnClickCallback;
import com.bytsh.bytshlib.utilcode.util.LogUtils;
import com.jaltavel.v1.MyApplication;

import diary.journal.mood.tracker.secretdiary.diarywithlock.R;

public abstract class BasePopupView implements View.OnClickListener {
    protected View contentView;
    View anchor;
    protected Context context;
    /**
     * Stored by showWithCallback for subclasses to use; nothing in this class calls it.
     */
    IOnClickCallback clickCallback;
    /**
     * A value of 0 means the default R.style.animationPopup is used.
     */
    int animStyle;
    /**
     * When true, showPopup anchors the popup below anchor with offsetX and offsetY instead of
     * showing it at the bottom of the screen.
     */
    boolean dropDown = false;
    int offsetX = 0;
    int offsetY = 0;
    private PopupWindow popupWindow;
    boolean outsideTouchable = true;
    /**
     * The value -1 leaves the window's soft input mode untouched.
     */
    int softInputMode = -1;

    public BasePopupView(Context context) {
        LogUtils.i("PopupView:" + getClass().getName());
        this.context = context;
    }

    public void dismiss() {
        if (popupWindow != null && popupWindow.isShowing()) {
            // Leaves the popup alone once the host activity has been destroyed.
            if (((Activity) context).isDestroyed()) {
                return;
            }
            popupWindow.dismiss();
        }
    }

    public abstract View createContentView();

    @Override
    public void onClick(View view) {
    }

    public PopupWindow getPopupWindow() {
        return popupWindow;
    }

    public String getString2(int i) {
        return MyApplication.getInstance().getString(i);
    }

    public boolean isShowing2() {
        if (popupWindow != null) {
            return popupWindow.isShowing();
        }
        return false;
    }

    /**
     * Flag 2 is WindowManager.LayoutParams.FLAG_DIM_BEHIND. It is added for any alpha other than
     * exactly 1.0 and cleared at 1.0.
     */
    public void setWindowAlpha(Activity activity, float f) {
        WindowManager.LayoutParams attributes = activity.getWindow().getAttributes();
        attributes.alpha = f;
        if (f == 1.0f) {
            activity.getWindow().clearFlags(2);
        } else {
            activity.getWindow().addFlags(2);
        }
        activity.getWindow().setAttributes(attributes);
    }

    public void setOutsideTouchable(boolean z) {
        this.outsideTouchable = z;
    }

    public void setSoftInputMode(int i) {
        this.softInputMode = i;
    }

    public void show(View view) {
        // Any mask string other than "0" and "#00000000" leaves the host window at 0.3 alpha, and
        // that includes this default.
        showWithMask(view, "#cc000000");
    }

    public <T> void showWithCallback(View view, IOnClickCallback<T> iOnClickCallback) {
        this.clickCallback = iOnClickCallback;
        show(view);
    }

    public void showWithMask(View view, String str) {
        showPopup(view, str, false);
    }

    /**
     * When z is true the popup is not made focusable. Each call replaces popupWindow, so any
     * earlier window is dismissed first to avoid leaving it orphaned on screen.
     */
    public void showPopup(View view, String str, boolean z) {
        PopupWindow popupWindow = this.popupWindow;
        if (popupWindow != null) {
            popupWindow.dismiss();
        }
        Activity activity = (Activity) this.context;
        if (activity == null) {
            return;
        }
        if (activity.isFinishing()) {
            return;
        }
        this.contentView = createContentView();
        this.popupWindow = new PopupWindow(this.context);
        int i = this.softInputMode;
        if (i != -1) {
            this.popupWindow.setSoftInputMode(i);
        }
        if (!z) {
            this.popupWindow.setFocusable(true);
        }
        int i2 = this.animStyle;
        if (i2 != 0) {
            this.popupWindow.setAnimationStyle(i2);
        } else {
            this.popupWindow.setAnimationStyle(R.style.animationPopup);
        }
        // A transparent background means only the content view's own drawing is visible.
        this.popupWindow.setBackgroundDrawable(new ColorDrawable(0));
        this.popupWindow.setContentView(this.contentView);
        this.popupWindow.setTouchable(true);
        this.popupWindow.setOutsideTouchable(this.outsideTouchable);
        // -2 is WRAP_CONTENT, so the height follows the content view.
        this.popupWindow.setHeight(-2);
        if (this.dropDown) {
            if (activity.isFinishing()) {
                return;
            }
            this.popupWindow.setWidth(-2);
            try {
                this.popupWindow.showAsDropDown(this.anchor, this.offsetX, this.offsetY, 112);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            if (activity.isFinishing()) {
                return;
            }
            // Bottom popups span the full screen width in pixels. Gravity 80 (Gravity.BOTTOM)
            // below pins them to the bottom edge at offset 0,0.
            this.popupWindow.setWidth(this.context.getResources().getDisplayMetrics().widthPixels);
            try {
                this.popupWindow.showAtLocation(view, 80, 0, 0);
            } catch (Exception e2) {
                e2.printStackTrace();
            }
            // "0" skips dimming. "#00000000" dims to 0.3 and then immediately restores 1.0, so it
            // ends undimmed. Any other string stays at 0.3 until dismissal.
            if (!"0".equals(str)) {
                setWindowAlpha((Activity) this.context, 0.3f);
                if ("#00000000".equals(str)) {
                    setWindowAlpha((Activity) this.context, 1.0f);
                }
            }
        }
        // This listener is set for both branches, so drop-down popups also reset alpha to 1.0 on
        // dismiss. It is not set when either isFinishing check returns early.
        getPopupWindow().setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                BasePopupView.this.setWindowAlpha((Activity) BasePopupView.this.context, 1.0f);
            }
        });
    }
}
