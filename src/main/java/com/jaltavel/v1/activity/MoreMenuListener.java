/*
 * Handles the note editor's "more" menu, choosing an action by the label the user picked. The
 * actions are widget, pin, favorite, lock, delete, image layout, copy, search, history, share,
 * category and tag. Most actions read and write NoteDetailActivity's fields (note, noteId, pinned,
 * favorite, isLocked, folderId). Database writes happen only when a saved note exists. Many
 * actions end with an ACTION_NOTE_CHANGED broadcast carrying the note reloaded by noteId, so list
 * screens can refresh. Share and tag reuse existing buttons by calling their click handlers.
 */
package com.jaltavel.v1.activity;

import android.content.Intent;
import android.os.Handler;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bytsh.bytshlib.base.ProgressDlg;
import com.bytsh.bytshlib.callback.IOnClickCallback;
import com.bytsh.bytshlib.utilcode.util.SPUtils;
import com.bytsh.bytshlib.utility.Utility;
import com.jaltavel.v1.MyApplication;
import com.jaltavel.v1.data.NoteDatabase;
import com.jaltavel.v1.utility.AnalyticsUtils;
import com.jaltavel.v1.utility.AppSettings;
import com.jaltavel.v1.utility.AppState;
import com.jaltavel.v1.view.DialogHelper;
import com.jaltavel.v1.vo.Folder;
import com.jaltavel.v1.vo.PrefKeys;
import com.jaltavel.v1.widget.WidgetStyleActivity;
import com.lxj.xpopup.interfaces.OnSelectListener;

import diary.journal.mood.tracker.secretdiary.diarywithlock.R;

import java.util.ArrayList;

/**
 * Labels for pin, favorite and lock are passed in because their text depends on the note's current
 * state; every other label is read from app resources when a choice is made.
 */
class MoreMenuListener implements OnSelectListener {
    final NoteDetailActivity activity;
    final String pinLabel;
    final String favoriteLabel;
    final String lockLabel;

    MoreMenuListener(NoteDetailActivity activity, String pinLabel, String favoriteLabel, String lockLabel) {
        this.activity = activity;
        this.pinLabel = pinLabel;
        this.favoriteLabel = favoriteLabel;
        this.lockLabel = lockLabel;
    }

    /**
     * Matching is by label text, not by index, so i is unused. A label that matches no branch does
     * nothing.
     */
    @Override
    public void onSelect(int i, String s) {
        if (s.equals(MyApplication.getInstance().getString(R.string.add_to_home_screen))) {
            AnalyticsUtils.logEvent("NOTE_MORE_CLICK_WIDGET");
            // A noteId of 0 marks a note that has not been saved, and a widget needs a stored note
            // to point at.
            if (activity.noteId == 0) {
                Utility.toastMakeError(activity.context, activity.getString(R.string.plase_save_note_first));
            } else {
                // Pending edits are saved before the widget style screen opens, so the widget
                // shows the latest content.
                activity.checkChanged();
                WidgetStyleActivity.launchWithNoteId(activity.context, activity.noteId);
            }
        } else if (s.equals(pinLabel)) {//置顶
            // Any positive pinned value counts as pinned. Pinning stores whatever pinNote returns,
            // so the next selection can unpin it.
            if (activity.pinned > 0) {
                activity.pinned = 0;
                //取消置顶
                NoteDatabase.getInstance().unpinNote(activity.noteId);
            } else {
                activity.pinned = NoteDatabase.getInstance().pinNote(activity.noteId);
            }
        } else if (s.equals(favoriteLabel)) {//收藏
            AnalyticsUtils.logEvent("NOTE_MORE_CLICK_FAVORITES");
            // The flag is always toggled in memory, but it is only written to the database for a
            // saved note. For a new note it is kept until the note is saved.
            activity.favorite = !activity.favorite;
            if (activity.note != null) {
                NoteDatabase.getInstance().setNoteFavor(activity.noteId, activity.favorite ? 1 : 0);
            }

            if (activity.favorite) {
                Utility.toastMakeSuccess(activity.context, activity.getString(R.string.has_favor));
            } else {
                Utility.toastMakeSuccess(activity.context, activity.getString(R.string.has_cancel_favor));
            }
        } else if (s.equals(lockLabel)) {//锁定
            AnalyticsUtils.logEvent("NOTE_MORE_CLICK_LOCK");
            // Locking is allowed only after a lock has been set up. Without one, the user is sent
            // to LockActivity and the note's lock state is left as it is.
            if (SPUtils.getInstance().getBoolean(PrefKeys.KEY_LOCK_SET)) {

                activity.isLocked = !activity.isLocked;
                if (activity.note != null) {
                    NoteDatabase.getInstance().setNoteLocked(activity.noteId, activity.isLocked ?
                            1L : 0L);
                }

                if (activity.isLocked) {
                    Utility.toastMakeSuccess(activity.context, activity.getString(R.string.has_lock));
                } else {
                    Utility.toastMakeSuccess(activity.context, activity.getString(R.string.has_cancel_lock));
                }
            } else {
                LockActivity.start(activity.context);
            }

        } else if (s.equals(MyApplication.getInstance().getString(R.string.delete))) {//删除
            AnalyticsUtils.logEvent("NOTE_MORE_CLICK_DELETE");
            DialogHelper.createMessageDialog(activity.context, activity.getString(R.string.confirm_delete), new IOnClickCallback() {
                @Override
                public void onClick(Object object) {
                    // Same flow as DeleteNoteCallback: an unsaved note is just left, while a saved
                    // one is soft-deleted with status 1 and broadcast.
                    if (activity.note == null) { //新建笔记阶段，还未保存，可以直接删除界面
                        activity.backToMainActivity();
                    } else {
                        NoteDatabase.getInstance().setNoteStatus(activity.noteId, 1); //更新为删除
                        activity.note.status = 1;
                        Intent intent = new Intent(PrefKeys.ACTION_NOTE_CHANGED);
                        intent.putExtra("note", NoteDatabase.getInstance().getNoteById(activity.noteId));
                        activity.sendBroadcast(intent);
                        // 返回到主界面
                        activity.backToMainActivity();

                    }
                }
            });
        } else if (s.equals(MyApplication.getInstance().getString(R.string.image_show))) {//图片大小形状排列方式
            // After the user picks a new image layout, every image row in the content container is
            // reloaded with the new width.
            DialogHelper.showImageSizePicker(activity.context,
                    activity.getWindow().getDecorView(), new IOnClickCallback() {
                        @Override
                        public void onClick(Object object) {

                            //按新的显示方式重新加载所有图片
                            int contentCount = activity.binding.container.getChildCount();
                            View itemView;
                            for (int i = 0; i < contentCount; i++) {
                                itemView = activity.binding.container.getChildAt(i);
                                // Image rows carry the tag "type_image", and each row's ImageView
                                // keeps its image path in its own tag, so the path can be loaded
                                // again.
                                if ("type_image".equals(Utility.getSafeString(itemView.getTag()))) {
                                    ImageView imageView = itemView.findViewById(R.id.img_cover);
                                    int showType = AppSettings.getImageShowType();
                                    if (showType == PrefKeys.IMAGE_SHOW_HALF) {
                                        // Half mode scales images to half the screen width; on a
                                        // 1080 px wide display this gives 540 px. Layouts other
                                        // than half and full leave the images unchanged.
                                        int previewWidth = (int) (0.5 * activity.context.getResources().getDisplayMetrics().widthPixels);
                                        Glide.with(activity.context)
                                                .load(Utility.
                                                        getSafeString(imageView.getTag()))
                                                .override(previewWidth)
                                                .into(imageView);
                                    } else if (showType == PrefKeys.IMAGE_SHOW_FULL) {
                                        Glide.with(activity.context)
                                                .load(Utility.
                                                        getSafeString(imageView.getTag()))
                                                .override(activity.context.getResources().getDisplayMetrics().widthPixels)
                                                .into(imageView);
                                    }
                                }
                            }
                        }
                    });
        } else if (s.equals(MyApplication.getInstance().getString(R.string.copy_note))) { //笔记拷贝
            // A new note is saved first so that a note object exists to copy.
            if (activity.note == null) {
                //先保存这个笔记
                activity.checkChanged();
            }

            ProgressDlg progressDlg = new ProgressDlg(activity.context);
            progressDlg.showDialog(new ProgressDlg.EventsInProgressDlg() {

                @Override
                public Object doInBackground(String... args) {
                    // If the note still does not exist after the save attempt, null is returned
                    // and onMainExecute does nothing.
                    if (activity.note == null) {
                        return null;
                    }

                    return activity.note.copy();
                }

                @Override
                public void onMainExecute(Object o) {
                    if (o != null) {
                        // The copy is saved on the main thread. The broadcast carries the original
                        // note reloaded by noteId, not the copy.
                        NoteDatabase.getInstance().saveEntity(o);
                        Utility.toastMakeSuccess(activity.context, activity.getString(R.string.the_note_has_copyed));
                        Intent intent = new Intent(PrefKeys.ACTION_NOTE_CHANGED);
                        intent.putExtra("note", NoteDatabase.getInstance().getNoteById(activity.noteId));
                        activity.sendBroadcast(intent);
                    }

                }
            });

        } else if (s.equals(MyApplication.getInstance().getString(R.string.note_search))) { //全文查找
            // The top bar is swapped for the search bar. The search field loses focus now and gets
            // it back after a short delay.
            activity.binding.topBar.setVisibility(View.GONE);
            activity.binding.searchContainer.setVisibility(View.VISIBLE);
            activity.binding.searchEdit.clearFocus();
            // The 100 ms delay lets the search bar become visible before it takes focus and the
            // soft keyboard is forced open.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    activity.binding.searchEdit.requestFocus();
                    activity.binding.searchEdit.setFocusable(true);
                    InputMethodManager imm =
                            activity.getSystemService(InputMethodManager.class);
                    imm.toggleSoftInput(0,
                            InputMethodManager.SHOW_FORCED);
                }
            }, 100);
        } else if (s.equals(MyApplication.getInstance().getString(R.string.history_note))) {//笔记历史记录
            //首先查询历史备份记录
            ProgressDlg progressDlg = new ProgressDlg(activity.context);
            progressDlg.showDialog(new ProgressDlg.EventsInProgressDlg() {
                @Override
                public Object doInBackground(String... args) {
                    // History is looked up off the main thread; the dialog only displays the
                    // result.
                    return NoteDatabase.getInstance().getNoteHistory(activity.noteId, 0);
                }

                @Override
                public void onMainExecute(Object o) {
                    ArrayList noteArrayList = (ArrayList) o;
                    // An empty history shows an error toast and no dialog.
                    if (noteArrayList.size() == 0) {
                        Utility.toastMakeError(activity.context, activity.getString(R.string.no_history_note));
                        return;
                    }

                    DialogHelper.showNoteHistory(activity.context,
                            activity.note, noteArrayList,
                            new IOnClickCallback() {
                                @Override
                                public void onClick(Object object) {
                                }
                            });
                }
            });
        } else if (s.equals(MyApplication.getInstance().getString(R.string.share))) {
            activity.binding.shareImage.callOnClick();
        } else if (s.equals(MyApplication.getInstance().getString(R.string.category))) {
            DialogHelper.showCategoryChooser(activity.context, activity.folderId, new IOnClickCallback() {
                @Override
                public void onClick(Object object) {
                    // The chooser returns a folder id. It is matched against activity.folders, and
                    // an id with no match leaves everything unchanged.
                    int selectedFolder = Utility.getSafeInt32(object);
                    Folder selectedFolderData = null;
                    for (Folder folder : activity.folders) {
                        if (folder.folderId == selectedFolder) {
                            selectedFolderData = folder;
                            break;
                        }
                    }
                    if (selectedFolderData == null) return;

                    activity.binding.categoryText.setText(selectedFolderData.folderName);
                    activity.folderId = selectedFolderData.folderId;
                    AppState.currentFolderId = activity.folderId;

                    // From here on the steps mirror FolderSelectListener: save the move for a
                    // saved note, and broadcast only outside edit mode.
                    if (activity.note != null) {
                        NoteDatabase.getInstance().moveNoteToFolder(activity.noteId, activity.folderId);
                    }
                    if (!activity.editMode) {
                        Intent intent = new Intent(PrefKeys.ACTION_NOTE_CHANGED);
                        intent.putExtra("note", NoteDatabase.getInstance().getNoteById(activity.noteId));
                        activity.sendBroadcast(intent); //通知数据改变
                    }
                }
            });
        } else if (s.equals(MyApplication.getInstance().getString(R.string.tag))) {
            activity.binding.editTagImage.callOnClick();
        }
    }
}
