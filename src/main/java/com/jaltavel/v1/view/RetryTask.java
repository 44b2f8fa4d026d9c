/*
 * Runnable that checks whether the template dialog is still showing, has no ad ready and still has
 * its progress dialog up. If so, it closes the progress dialog and replaces it with a no-video
 * dialog whose confirmation unlocks the template directly.
 */
package com.jaltavel.v1.view;

import com.bytsh.bytshlib.callback.IOnClickCallback;
import com.jaltavel.v1.vo.TemplateItem;

class RetryTask implements Runnable {
    final TemplateDialog host;
    final TemplateItem item;

    RetryTask(TemplateDialog h, TemplateItem i) { this.host = h; this.item = i; }

    public void run() {
        if (host.adReady || !host.isShowing()) {
            return;
        }

        // Allows at most one no-video dialog; an existing one stops the run.
        if (host.pendingDialog != null) {
            return;
        }

        if (!host.progressDialog.isShowing()) {
            return;
        }

        host.progressDialog.closeProgressDlg();

        //弹出对话框
        host.pendingDialog = DialogHelper.createNoVideoDialog(host.context, new IOnClickCallback() {
            @Override
            public void onClick(Object result) {
                host.unlockTemplate(item);
            }
        });
    }
}
