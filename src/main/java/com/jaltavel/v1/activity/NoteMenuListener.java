/*
 * Handles the popup menu opened on an attachment view in NoteDetailActivity. View, share and edit
 * act on the attachment path directly. Remove first asks for confirmation through
 * RemoveConfirmCallback, and download first asks for storage permission through
 * DownloadPermissionCallback. Both of those read this listener's activity, path and view.
 */
package com.jaltavel.v1.activity;

import android.view.View;

import com.bytsh.bytshlib.share2.Share2;
import com.jaltavel.v1.MyApplication;
import com.jaltavel.v1.view.DialogHelper;
import com.lxj.xpopup.interfaces.OnSelectListener;

import diary.journal.mood.tracker.secretdiary.diarywithlock.R;

import java.io.File;

//点击查看菜单功能
//定义菜单
class  NoteMenuListener implements OnSelectListener {
    final NoteDetailActivity activity;
    final String path;
    final View view;

    NoteMenuListener(NoteDetailActivity activity, String path, View view) {
        this.activity = activity;
        this.path = path;
        this.view = view;
    }

    @Override
    public void onSelect(int i, String item) {
        //查看
        if (item.equals(MyApplication.getInstance().getString(R.string.view))) {
            activity.openFile(path);
        } else if (item.equals(MyApplication.getInstance().getString(R.string.remove))) {//删除
            //提示确认删除
            DialogHelper.createMessageDialog(activity.context, activity.getResources().getString(R.string.confirm_delete), new RemoveConfirmCallback(this));
        } else if (item.equals(MyApplication.getInstance().getString(R.string.download))) {//保存
            //判断有没有权限
            activity.requestStoragePermission(new DownloadPermissionCallback(this));
        } else if (item.equals(MyApplication.getInstance().getString(R.string.share))) {//分享
            new Share2.Builder(activity)
                    .setContentType("*/*")
                    .setTitle(activity.getString(com.bytsh.bytshlib.R.string.app_name))
                    .setShareFile(new File(path))
                    .build()
                    .shareBySystem();
        } else if (item.equals(MyApplication.getInstance().getString(R.string.edit))) {//编辑
            BaseThisActivity.handleActivityAction(activity, path);
        }
    }
}
