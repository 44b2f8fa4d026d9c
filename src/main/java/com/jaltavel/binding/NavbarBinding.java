/*
 * Validates a navigation bar that is already part of a layout, requiring a back button, a
 * right-side text view and image, a title and a RelativeLayout container. Only bind exists, so no
 * inflation path is offered here; callers supply an existing root.
 */
package com.jaltavel.binding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.bytsh.bytshlib.R;

public final class NavbarBinding {
  /**
   * rootView is public here and there is no getter, so callers read the field directly.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final RelativeLayout navbarContainer;

  /**
   * Only the root and navbarContainer are kept; the back button, right-hand views and title are
   * required by bind but dropped here.
   */
  private NavbarBinding(@NonNull LinearLayout rootView, @NonNull ImageButton btnBack,
      @NonNull TextView btnCommonRight, @NonNull ImageView imgCommonRight,
      @NonNull RelativeLayout navbarContainer, @NonNull TextView txvCommonTitle) {
    this.rootView = rootView;
    this.navbarContainer = navbarContainer;
  }

  @NonNull
  public static NavbarBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // btn_back comes from the imported R class, whereas every later id is taken from the app's
      // fully qualified R, so this sequence mixes ids from two resource classes.
      id = R.id.btn_back;
      ImageButton btnBack = rootView.findViewById(id);
      if (btnBack == null) {
        break missingId;
      }

      id = diary.journal.mood.tracker.secretdiary.diarywithlock.R.id.btn_common_right;
      TextView btnCommonRight = rootView.findViewById(id);
      if (btnCommonRight == null) {
        break missingId;
      }

      id = diary.journal.mood.tracker.secretdiary.diarywithlock.R.id.img_common_right;
      ImageView imgCommonRight = rootView.findViewById(id);
      if (imgCommonRight == null) {
        break missingId;
      }

      // The field name drops the rl_ prefix of its id, so searching the layout for navbarContainer
      // will not find rl_navbar_container.
      id = diary.journal.mood.tracker.secretdiary.diarywithlock.R.id.rl_navbar_container;
      RelativeLayout navbarContainer = rootView.findViewById(id);
      if (navbarContainer == null) {
        break missingId;
      }

      id = diary.journal.mood.tracker.secretdiary.diarywithlock.R.id.txv_common_title;
      TextView txvCommonTitle = rootView.findViewById(id);
      if (txvCommonTitle == null) {
        break missingId;
      }

      return new NavbarBinding((LinearLayout) rootView, btnBack, btnCommonRight, imgCommonRight,
          navbarContainer, txvCommonTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
