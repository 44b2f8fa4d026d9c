/*
 * After the user confirms removing an attachment in NoteDetailActivity, walks three parents up
 * from the tapped view to the block that holds it. It takes that block's index in the container
 * and calls removeEmptyEditText with it. The index is read before the block is removed from the
 * container, because after removal it would no longer be found.
 */
package com.jaltavel.v1.activity;

import android.view.View;

import com.bytsh.bytshlib.callback.IOnClickCallback;

//准备删除
class RemoveConfirmCallback implements IOnClickCallback {
    final NoteMenuListener menuListener;

    RemoveConfirmCallback(NoteMenuListener menuListener) {
        this.menuListener = menuListener;
    }

    @Override
    public void onClick(Object o) {
        //找到这个view的位置，先得到父视图
        //找到包装的ll
        View parent = (View) menuListener.view.getParent().getParent().getParent();
        //找到父类群位置
        int x = menuListener.activity.binding.container.indexOfChild(parent);

        //删除项目
        menuListener.activity.removeEmptyEditText(x);

        //删除父级视图
        menuListener.activity.binding.container.removeView(parent);
    }
}
