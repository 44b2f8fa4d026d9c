/*
 * When one star's expanding circle finishes, hides that circle. After the last child's circle, it
 * clears every star, wiggles the img_rate_5 star and redraws any rating above one.
 */
package com.jaltavel.v1.view;

import android.view.View;
import android.view.animation.Animation;

class StarAnimEndListener implements Animation.AnimationListener {
    final StarAnimRunnable runnable;
    final View circle;

    StarAnimEndListener(StarAnimRunnable runnable, View circle) {
        this.runnable = runnable;
        this.circle = circle;
    }

    public void onAnimationRepeat(Animation animation) {
    }

    public void onAnimationStart(Animation animation) {
    }

    public void onAnimationEnd(Animation animation) {
        this.circle.setVisibility(View.GONE);
        // Circles are created only for star children, so this branch runs only when the row's last
        // child is a star.
        if (this.runnable.index + 1 == this.runnable.dialog.starContainer.getChildCount()) {
            this.runnable.dialog.resetStars();
            this.runnable.dialog.wiggleFirstStar();
            if (this.runnable.dialog.rating > 1) {
                // setRating takes a 0-based position, so rating 3 becomes setRating(2) and redraws
                // three filled stars. A rating of 1 is not redrawn and stays gray.
                this.runnable.dialog.setRating(this.runnable.dialog.rating - 1);
            }
        }
    }
}
