/*
 * Handles the popup menu of a tag row. Position 0 opens the name edit dialog, and position 1
 * deletes the tag after a confirm dialog. Both paths first change the in-memory tag or the
 * activity's tag list and notify the adapter, then write to the database. Deleting also toggles
 * the empty-state view.
 */
package com.jaltavel.v1.activity;

import android.view.View;

import com.bytsh.bytshlib.callback.IOnClickCallback;
import com.bytsh.bytshlib.utility.Utility;
import com.jaltavel.v1.data.NoteDatabase;
import com.jaltavel.v1.view.DialogHelper;
import com.jaltavel.v1.vo.Tag;
import com.lxj.xpopup.interfaces.OnSelectListener;

import diary.journal.mood.tracker.secretdiary.diarywithlock.R;

/**
 * 编辑或删除Tag的回调
 */
class TagItemMenuCallback implements OnSelectListener {
    final TagActivity.TagViewHolder owner;
    final Tag tag;

    TagItemMenuCallback(TagActivity.TagViewHolder owner, Tag tag) {
        this.owner = owner;
        this.tag = tag;
    }

    @Override
    public void onSelect(int position, String text) {
        if (position == 0) {
            DialogHelper.showTagEditDialog(owner.activity.context, tag.tagId, tag.tagName, 2, new IOnClickCallback() {
                @Override
                public void onClick(Object o) {
                    String title = Utility.getSafeString(o);
                    // The shared Tag object is renamed in place, so the rebound row shows the new
                    // name.
                    tag.tagName = title;
                    tag.updateDate = System.currentTimeMillis();
                    int index = owner.activity.tags.indexOf(tag);
                    owner.activity.tagAdapter.notifyItemChanged(index);
                    // The whole tag is saved again, carrying both the new name and the new update
                    // time.
                    NoteDatabase.getInstance().saveEntity(tag);
                }
            });
        } else if (position == 1) {
            DialogHelper.createMessageDialog(owner.activity.context, owner
                    .activity.getString(R.string.confirm_delete_category), new IOnClickCallback() {
                @Override
                public void onClick(Object o) {
                    // The index is taken before the removal, because indexOf returns -1 once the
                    // tag is gone from the list.
                    int index = owner.activity.tags.indexOf(tag);
                    owner.activity.tagAdapter.notifyItemRemoved(index);
                    owner.activity.tags.remove(tag);
                    NoteDatabase.getInstance().deleteTag(tag.tagId);
                    // The empty-state view is shown after the last tag is deleted and set
                    // INVISIBLE otherwise, which keeps its layout space.
                    if (owner.activity.tags.size() == 0) {
                        owner.activity.binding.llNoTag.setVisibility(View.VISIBLE);
                    } else {
                        owner.activity.binding.llNoTag.setVisibility(View.INVISIBLE);
                    }
                }
            });
        }
    }
}
