/*
 * Looks up a tag by the clicked name and, if none exists, creates and saves one with a new GUID
 * and the next order number. It links the tag to the current note when a note is loaded, and
 * always adds a tag view to the screen.
 */
package com.jaltavel.v1.activity;

import com.bytsh.bytshlib.callback.IOnClickCallback;
import com.bytsh.bytshlib.utility.Utility;
import com.jaltavel.v1.data.NoteDatabase;
import com.jaltavel.v1.utility.AnalyticsUtils;
import com.jaltavel.v1.vo.Tag;

// 创建或选择标签并添加到笔记
class NoteTagSelectCallback implements IOnClickCallback {
    final NoteDetailActivity activity;

    NoteTagSelectCallback(NoteDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(Object o) {
        AnalyticsUtils.logEvent("NOTE_TAG_ADDED");
        String tagName = Utility.getSafeString(o);
        Tag tag = NoteDatabase.getInstance().getTagByName(tagName);
        // An existing tag with this name is reused, so choosing a name twice adds no second tag
        // row to the database.
        if (tag == null) {
            tag = new Tag();
            tag.guid = Utility.getGUID();
            tag.tagName = tagName;
            tag.orderNum = NoteDatabase.getInstance().getMaxOrder("tag") + 1;
            NoteDatabase.getInstance().saveEntity(tag);
        }
        // When activity.note is null, the database link is skipped and only the view is added.
        if (activity.note != null) {
            NoteDatabase.getInstance().addTagToNote(activity.noteId, tag.tagId);
        }
        activity.addTagView(tag, true);
    }
}
