/*
 * Plays the intro effect for one child of the dialog's star row, then schedules the next child
 * through animateStars and stops once index passes the last child. For a star, it shrinks the star
 * while filling it. It also adds a small circle view to the dialog's container, centered on the
 * star, which grows by starScale and fades out. StarAnimEndListener hides the circle when its
 * animation ends. Non-star children get no effect but still move the chain forward.
 */
package com.jaltavel.v1.view;

import android.os.Build;
import android.util.Log;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.LinearInterpolator;
import android.view.animation.ScaleAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.bytsh.bytshlib.utility.Utility;

import diary.journal.mood.tracker.secretdiary.diarywithlock.R;

class StarAnimRunnable implements Runnable {
    final RateUsDialog dialog;
    final int index;


    StarAnimRunnable(RateUsDialog rateUsDialog, int i) {
        this.dialog = rateUsDialog;
        this.index = i;
    }

    public void run() {
        // When index reaches childCount, nothing is posted and the chain ends.
        if (this.index < this.dialog.starContainer.getChildCount()) {
            if ((this.dialog.starContainer.getChildAt(this.index) instanceof ImageView) || (this.dialog.starContainer.getChildAt(this.index) instanceof FrameLayout)) {
                View childAt = this.dialog.starContainer.getChildAt(this.index);
                // For the FrameLayout child, the img_rate_5 image inside it is animated instead.
                ImageView imgView = childAt instanceof FrameLayout ? this.dialog.starContainer.findViewById(R.id.img_rate_5)
                        : (ImageView) childAt;
                int width = imgView.getWidth();
                int[] screenLoc = new int[2];
                // Window coordinates are used directly as margins inside container.
                imgView.getLocationInWindow(screenLoc);
                Log.i("DialogRateUs", "pos: " + screenLoc[0] + " " + screenLoc[1]);
                // On API level 21 and lower, y is moved up by 45 dp before placement.
                if (Build.VERSION.SDK_INT <= 21) {
                    screenLoc[1] = screenLoc[1] - Utility.dip2px(this.dialog.context, 45.0f);
                }

                View view = new View(dialog.context);
                view.setBackgroundResource(R.drawable.shape_rate_circle);

                int px = Utility.dip2px(this.dialog.context, 10);
                FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(px, px);
                // The circle is 10 dp square. For a 96 px star and a 30 px circle, both margins
                // add (96-30)/2 = 33. Width is used for the vertical offset too, so vertical
                // centering relies on the star being square.
                params.leftMargin = screenLoc[0] + (width - px) / 2;
                params.topMargin = screenLoc[1] + (width - px) / 2;
                view.setTag("CIRCLE");
                view.setLayoutParams(params);
                this.dialog.container.addView(view);
                // Pivot type 1 is Animation.RELATIVE_TO_SELF, so the star shrinks from 1.2x to
                // 0.3x around its center over 300 ms. Without fillAfter it returns to full size at
                // the end.
                ScaleAnimation scaleAnimation = new ScaleAnimation(1.2f, 0.3f, 1.2f,
                        0.3f, 1, 0.5f, 1, 0.5f);
                scaleAnimation.setDuration(300);
                scaleAnimation.setAnimationListener(new Animation.AnimationListener() {
                    public void onAnimationRepeat(Animation animation) {
                    }

                    public void onAnimationStart(Animation animation) {
                    }

                    public void onAnimationEnd(Animation animation) {
                    }
                });
                imgView.startAnimation(scaleAnimation);
                imgView.setImageResource(R.mipmap.ic_star_fill);
                // The circle grows from 1x to starScale (11x, so about 110 dp wide) around its
                // center while fading to transparent, linearly over 1200 ms.
                Animation scaleAnimation2 = new ScaleAnimation(1.0f, dialog.starScale,
                        1.0f, dialog.starScale, 1, 0.5f, 1, 0.5f);
                Animation alphaAnimation = new AlphaAnimation(1.0f, 0.0f);
                AnimationSet animationSet = new AnimationSet(true);
                animationSet.setInterpolator(new LinearInterpolator());
                animationSet.setDuration(1200);
                animationSet.addAnimation(scaleAnimation2);
                animationSet.addAnimation(alphaAnimation);
                animationSet.setAnimationListener(new StarAnimEndListener(this, view));
                view.startAnimation(animationSet);
            }
            // The next child is scheduled whether or not this child is a star.
            dialog.animateStars(index + 1);
        }
    }
}
