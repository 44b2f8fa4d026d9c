/*
 * Builds a new folder from the name passed in the click and stamps it with the current time, a
 * fresh GUID and the next order number. It saves the folder to the database, then appends it to
 * the activity's list and tells the adapter about the new row.
 */
package com.jaltavel.v1.activity;

import com.bytsh.bytshlib.callback.IOnClickCallback;
import com.bytsh.bytshlib.utility.Utility;
import com.jaltavel.v1.data.NoteDatabase;
import com.jaltavel.v1.vo.Folder;

import java.util.Date;

// 添加Category的回调
class CategoryAddCallback implements IOnClickCallback {
    final CategoryActivity activity;

    CategoryAddCallback(CategoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(Object o) {
        Folder folder = new Folder();
        folder.folderDate = new Date().getTime();
        folder.folderName = Utility.getSafeString(o);
        // The order number is one past the current maximum in the folder table, so the new folder
        // sorts after every existing one; for example, a maximum of 4 gives 5.
        folder.orderNum = NoteDatabase.getInstance().getMaxOrder("folder") + 1;
        folder.guid = Utility.getGUID();
        folder.updateDate = System.currentTimeMillis();
        NoteDatabase.getInstance().saveEntity(folder);
        // The folder is appended at the end, so after the add its position is size - 1, which is
        // what the adapter is notified with.
        activity.folders.add(folder);
        activity.adapter.notifyItemInserted(activity.folders.size() - 1);
    }
}
