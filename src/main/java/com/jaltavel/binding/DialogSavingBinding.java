/*
 * Gives access to the dialog_saving layout, whose root must be a LinearLayout holding a
 * LottieAnimationView with id lot_animation. bind throws a NullPointerException naming that id if
 * it is absent. Only the root is exposed.
 */
package com.jaltavel.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.airbnb.lottie.LottieAnimationView;

import diary.journal.mood.tracker.secretdiary.diarywithlock.R;

public final class DialogSavingBinding {
  private final LinearLayout rootView;

  private DialogSavingBinding(LinearLayout rootView,
      LottieAnimationView lotAnimation) {
    this.rootView = rootView;
  }

  public LinearLayout getRoot() {
    return rootView;
  }

  public static DialogSavingBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates without attaching so the returned view is this layout's root. When attachToParent is
   * true, parent must be non-null.
   */
  public static DialogSavingBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_saving, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static DialogSavingBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.lot_animation;
      // Cast to LottieAnimationView, so the id must sit on that view type or bind throws
      // ClassCastException.
      LottieAnimationView lotAnimation = (LottieAnimationView) rootView.findViewById(id);
      if (lotAnimation == null) {
        break missingId;
      }

      // The root cast here fails if the layout's top-level view is not a LinearLayout.
      return new DialogSavingBinding((LinearLayout) rootView, lotAnimation);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
