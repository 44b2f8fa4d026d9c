/*
 * Handles the popup menu for one attachment in the note editor, where the picked position selects
 * open, delete, save or share. Open reuses the attachment's own open button click. Delete removes
 * the attachment's row from the activity's content container after the user confirms. Save copies
 * the file into the public Documents folder once storage permission is granted. Share hands the
 * file to the system share sheet.
 */
package com.jaltavel.v1.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Environment;
import android.view.View;
import android.widget.ImageView;

import com.bytsh.bytshlib.callback.IOnRequestPermissionCallback;
import com.bytsh.bytshlib.share2.Share2;
import com.bytsh.bytshlib.utility.Utility;
import com.jaltavel.v1.utility.FileDownloader;
import com.lxj.xpopup.interfaces.OnSelectListener;

import diary.journal.mood.tracker.secretdiary.diarywithlock.R;

import java.io.File;

/**
 * Holds the views and file path of a single attachment row, so a separate listener is built for
 * each row's menu.
 */
class AttachmentMenuListener implements OnSelectListener {
    final NoteDetailActivity activity;
    final ImageView openButton;
    final View itemView;
    /**
     * Path of the attachment file; the save and share actions both read from it.
     */
    final String filePath;

    AttachmentMenuListener(NoteDetailActivity activity, ImageView openButton, View itemView, String filePath) {
        this.activity = activity;
        this.openButton = openButton;
        this.itemView = itemView;
        this.filePath = filePath;
    }

    @Override
    public void onSelect(int position, String text) {
        // The menu is matched by index, so this order (open, delete, save, share) must stay in
        // step with the order of the menu items.
        if (position == 0) {
            openButton.callOnClick();
        } else if (position == 1) {
            new AlertDialog.Builder(activity.context)
                    .setMessage(R.string.confirm_delete)
                    .setNegativeButton(R.string.cancel, null)
                    .setPositiveButton(R.string.confirm, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // The row's tag holds the view that actually sits in the container,
                            // and that view is what gets removed, not itemView.
                            View tagView = (View) itemView.getTag();
                            // The index is read before removeView, because removeEmptyEditText
                            // needs the row's position while it is still in the container.
                            int position = activity.binding.container.indexOfChild(tagView);
                            activity.removeEmptyEditText(position);
                            activity.binding.container.removeView(tagView);
                        }
                    })
                    .show();
        } else if (position == 2) {
            // The save runs only in the success callback, so nothing is written when the
            // permission is refused.
            activity.requestStoragePermission(new IOnRequestPermissionCallback() {
                @Override
                public void onPermissionSuccess() {
                    // The saved name is the current timestamp followed by the source file's
                    // extension, so each save gets a fresh name.
                    String videoFileName = activity.getCurrentTimestamp() + Utility.getFileExtends(filePath, true);
                    FileDownloader.saveToPublicDirectory(activity.context,
                            filePath, Environment.DIRECTORY_DOCUMENTS, videoFileName);

                    // The reported path is built the same way as the save target, from the public
                    // Documents directory plus the new name, so the toast shows where the copy
                    // went.
                    String savedPath = Environment
                            .getExternalStoragePublicDirectory(Environment.DIRECTORY_DOCUMENTS).getAbsolutePath()
                            + File.separator
                            + videoFileName;
                    Utility.toastMakeSuccess(activity.context, activity.getString(R.string.save_success) + " " + savedPath);
                }
            });
        } else if (position == 3) {
            // The wildcard content type lets any app that accepts files appear in the share sheet.
            Share2 share2 = new Share2.Builder(activity)
                    .setContentType("*/*")
                    .setTitle(activity.getString(com.bytsh.bytshlib.R.string.app_name))
                    .setShareFile(new File(filePath))
                    .build();
            share2.shareBySystem();
        }
    }
}
