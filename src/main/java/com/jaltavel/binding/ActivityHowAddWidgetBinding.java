/*
 * Turns the activity_how_add_widget layout into a holder of typed view references. Both inflate
 * overloads end in bind, which searches the inflated tree for each required id in a fixed order.
 * It either builds the holder around the root LinearLayout or throws, naming the first id it could
 * not find.
 */
package com.jaltavel.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import diary.journal.mood.tracker.secretdiary.diarywithlock.R;

public final class ActivityHowAddWidgetBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvCourse3;

  @NonNull
  public final TextView tvWelcomeTo;

  @NonNull
  public final View viewBackground;

  private ActivityHowAddWidgetBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvCourse3, @NonNull TextView tvWelcomeTo, @NonNull View viewBackground) {
    this.rootView = rootView;
    this.tvCourse3 = tvCourse3;
    this.tvWelcomeTo = tvWelcomeTo;
    this.viewBackground = viewBackground;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityHowAddWidgetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHowAddWidgetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false makes LayoutInflater return the layout's own root
    // instead of the parent, while a given parent still supplies layout params. Attaching is then
    // done by hand, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_how_add_widget, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHowAddWidgetBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id left in "id".
    int id;
    missingId: {
      id = R.id.tv_course3;
      TextView tvCourse3 = rootView.findViewById(id);
      if (tvCourse3 == null) {
        break missingId;
      }

      id = R.id.tv_welcome_to;
      TextView tvWelcomeTo = rootView.findViewById(id);
      if (tvWelcomeTo == null) {
        break missingId;
      }

      id = R.id.view_background;
      View viewBackground = rootView.findViewById(id);
      if (viewBackground == null) {
        break missingId;
      }

      // The cast assumes the bound root is a LinearLayout; any other root type throws
      // ClassCastException here.
      return new ActivityHowAddWidgetBinding((LinearLayout) rootView, tvCourse3, tvWelcomeTo,
          viewBackground);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
