/*
 * Runs when the hide animation of the paragraph toolbar ends. It resets the toolbar scroll to the
 * left edge and locks scrolling, then hides the tools row, shows the expand icon and switches the
 * container to the collapsed background.
 */
package com.jaltavel.v1.activity;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import diary.journal.mood.tracker.secretdiary.diarywithlock.R;

// 段落工具栏消失后的清理
class NoteDetailToolsHideAnimator extends AnimatorListenerAdapter {
    final NoteDetailActivity activity;

    NoteDetailToolsHideAnimator(NoteDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        //滚动到最左侧并禁止滚动
        activity.binding.toolbar.rootScroll.setScrollX(0);
        // The scroll is reset before it is locked, so the row starts from its left end the next
        // time it is shown.
        activity.binding.toolbar.rootScroll.setIsScrollEnable(false);
        activity.binding.toolbar.llToolsContainer.setVisibility(View.GONE);
        activity.binding.toolbar.imgExpand0.setVisibility(View.VISIBLE);
        activity.binding.toolbar.llToolsContainer.setVisibility(View.GONE);
        activity.binding.toolbar.llContainer.setBackgroundResource(R.drawable.shape_tools_background_new);
    }
}
