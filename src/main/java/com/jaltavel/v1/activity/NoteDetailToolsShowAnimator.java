/*
 * Runs when the show animation of the paragraph toolbar ends. It unlocks horizontal scrolling,
 * shows the tools row, hides the expand icon and switches the container to the gray background,
 * undoing each change that NoteDetailToolsHideAnimator makes.
 */
package com.jaltavel.v1.activity;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import diary.journal.mood.tracker.secretdiary.diarywithlock.R;

// 展示段落工具栏
class NoteDetailToolsShowAnimator extends AnimatorListenerAdapter {
    final NoteDetailActivity activity;

    NoteDetailToolsShowAnimator(NoteDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        //允许工具栏滚动
        activity.binding.toolbar.rootScroll.setIsScrollEnable(true);
        activity.binding.toolbar.llToolsContainer.setVisibility(View.VISIBLE);
        activity.binding.toolbar.imgExpand0.setVisibility(View.GONE);
        activity.binding.toolbar.llToolsContainer.setVisibility(View.VISIBLE);
        activity.binding.toolbar.llContainer.setBackgroundResource(R.color.font_set_gray_background);
    }
}
