/*
 * Handles the popup menu of a category row. Position 0 opens the name edit dialog, and position 1
 * deletes the folder after a confirm dialog. The all-folders entry can't be deleted and gets an
 * error toast instead. Each path first updates the in-memory folder or the activity's folder list
 * and notifies the adapter, then writes the change to the database.
 */
package com.jaltavel.v1.activity;

import com.bytsh.bytshlib.callback.IOnClickCallback;
import com.bytsh.bytshlib.utility.Utility;
import com.jaltavel.v1.data.NoteDatabase;
import com.jaltavel.v1.view.DialogHelper;
import com.jaltavel.v1.vo.Folder;
import com.lxj.xpopup.interfaces.OnSelectListener;

import diary.journal.mood.tracker.secretdiary.diarywithlock.R;

/**
 * Category菜单的回调，可编辑Category的名称或删除Category
 */
class CategoryItemMenuCallback implements OnSelectListener {
    final CategoryActivity.CategoryViewHolder owner;
    final Folder folder;

    CategoryItemMenuCallback(CategoryActivity.CategoryViewHolder owner, Folder folder) {
        this.owner = owner;
        this.folder = folder;
    }

    @Override
    public void onSelect(int position, String text) {
        if (position == 0) {
            // The tag screen's menu calls this same edit dialog with 2 in the slot where this
            // passes 1.
            DialogHelper.showTagEditDialog(owner.activity.context, folder.folderId,
                    folder.folderName, 1, new IOnClickCallback() {
                        @Override
                        public void onClick(Object o) {
                            String title = Utility.getSafeString(o);
                            // The shared Folder object is renamed in place, so the row rebound by
                            // notifyItemChanged already shows the new name before the database is
                            // updated.
                            folder.folderName = title;

                            int index = owner.activity.folders.indexOf(folder);
                            owner.activity.adapter.notifyItemChanged(index);

                            // Only the id and the new name go to the database here; the folder's
                            // updateDate is not changed by this path.
                            NoteDatabase.getInstance().renameFolder(folder.folderId, folder.folderName);
                        }
                    });
        } else if (position == 1) {
            // The check runs before any dialog opens, so the protected folder never reaches the
            // confirm step or deleteFolder.
            if (folder.isAllFolder()) {
                Utility.toastMakeError(owner.activity.context, owner
                        .activity.getString(R.string.this_category_cant_be_delete));
            } else {
                DialogHelper.createMessageDialog(owner.activity.context,
                        owner.activity.getString(R.string.confirm_delete_category), new IOnClickCallback() {
                            @Override
                            public void onClick(Object o) {
                                // The index is looked up before the folder is removed from the
                                // list, because afterwards indexOf would no longer find it.
                                int index = owner.activity.folders.indexOf(folder);
                                owner.activity.adapter.notifyItemRemoved(index);
                                owner.activity.folders.remove(folder);
                                NoteDatabase.getInstance().deleteFolder(folder.folderId);
                            }
                        });

            }
        }
    }
}
