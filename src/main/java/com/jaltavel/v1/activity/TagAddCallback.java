/*
 * Creates a tag from the entered name with a new GUID, the next order number, status 0 and the
 * current update time. It saves the tag, then puts it at the top of the activity's tag list.
 */
package com.jaltavel.v1.activity;

import com.bytsh.bytshlib.callback.IOnClickCallback;
import com.bytsh.bytshlib.utility.Utility;
import com.jaltavel.v1.data.NoteDatabase;
import com.jaltavel.v1.vo.Tag;

// 新建标签后的回调
class TagAddCallback implements IOnClickCallback {
    final TagActivity activity;

    TagAddCallback(TagActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(Object o) {
        Tag tag = new Tag();
        tag.guid = Utility.getGUID();
        tag.tagName = Utility.getSafeString(o);
        tag.orderNum = NoteDatabase.getInstance().getMaxOrder("tag") + 1;
        tag.status = 0;
        tag.updateDate = System.currentTimeMillis();
        NoteDatabase.getInstance().saveEntity(tag);

        // New tags go at index 0, unlike new folders, which are appended, so the adapter is
        // notified for position 0.
        activity.tags.add(0, tag);
        activity.tagAdapter.notifyItemInserted(0);
    }
}
