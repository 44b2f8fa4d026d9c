// Stand-in for the maker's library com.bytsh.bytshlib (not served): a small progress dialog that can run work off the main thread and hand the result back to it.
package com.bytsh.bytshlib.base;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class ProgressDlg {
    private static final ExecutorService WORKERS = Executors.newCachedThreadPool(r -> {
        Thread thread = new Thread(r, "ProgressDlg");
        thread.setDaemon(true);
        return thread;
    });

    private final Context context;
    private Dialog dlg;
    private ProgressBar progressBar;
    private TextView tvTips;

    public interface EventsInProgressDlg {
        Object doInBackground(String... params);

        void onMainExecute(Object result);
    }

    public ProgressDlg(Context context) {
        this.context = context;
    }

    public Dialog getDlg() {
        if (dlg == null) {
            createDialog();
        }
        return dlg;
    }

    private void createDialog() {
        int pad = dp(20);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.HORIZONTAL);
        root.setGravity(Gravity.CENTER_VERTICAL);
        root.setPadding(pad, pad, pad, pad);
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(Color.WHITE);
        bg.setCornerRadius(dp(8));
        root.setBackground(bg);

        progressBar = new ProgressBar(context);
        progressBar.setIndeterminate(true);
        root.addView(progressBar, new LinearLayout.LayoutParams(dp(36), dp(36)));

        tvTips = new TextView(context);
        tvTips.setTextColor(Color.DKGRAY);
        tvTips.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        tvTips.setVisibility(View.GONE);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        lp.leftMargin = dp(14);
        root.addView(tvTips, lp);

        dlg = new Dialog(context);
        dlg.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dlg.setContentView(root);
        dlg.setCancelable(true);
        dlg.setCanceledOnTouchOutside(false);
        Window window = dlg.getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
    }

    public void showDialog() {
        showDialog((String) null);
    }

    public void showDialog(final String tips) {
        runOnMain(() -> {
            if (context instanceof Activity && (((Activity) context).isFinishing() || ((Activity) context).isDestroyed())) {
                return;
            }
            getDlg();
            progressBar.setVisibility(View.VISIBLE);
            setTips(tips);
            if (!dlg.isShowing()) {
                dlg.show();
            }
        });
    }

    public void showDialog(EventsInProgressDlg events) {
        showDialog(events, true);
    }

    public void showDialog(final EventsInProgressDlg events, final boolean isShow) {
        if (isShow) {
            showDialog();
        }
        final Handler main = new Handler(Looper.getMainLooper());
        WORKERS.execute(() -> {
            Object result = null;
            try {
                result = events.doInBackground();
            } catch (RuntimeException e) {
                Log.e("ProgressDlg", "doInBackground failed", e);
            }
            final Object data = result;
            main.post(() -> {
                if (isShow) {
                    closeProgressDlg();
                }
                events.onMainExecute(data);
            });
        });
    }

    public void setTextTips(final String tips) {
        runOnMain(() -> {
            getDlg();
            setTips(tips);
        });
    }

    public void setFinished(final String tips) {
        runOnMain(() -> {
            getDlg();
            progressBar.setVisibility(View.GONE);
            setTips(tips);
        });
    }

    private void setTips(String tips) {
        tvTips.setText(tips);
        tvTips.setVisibility(tips == null || tips.isEmpty() ? View.GONE : View.VISIBLE);
    }

    public boolean isShowing() {
        return dlg != null && dlg.isShowing();
    }

    public void closeProgressDlg() {
        runOnMain(() -> {
            if (dlg != null && dlg.isShowing()) {
                try {
                    dlg.dismiss();
                } catch (IllegalArgumentException e) {
                    Log.w("ProgressDlg", "window already gone", e);
                }
            }
        });
    }

    private void runOnMain(Runnable action) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            action.run();
        } else {
            new Handler(Looper.getMainLooper()).post(action);
        }
    }

    private int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                context.getResources().getDisplayMetrics());
    }
}
