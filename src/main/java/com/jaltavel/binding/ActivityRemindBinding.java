/*
 * Binds the activity_remind layout to a typed holder. Either inflate path creates the tree and
 * hands its root to bind. bind checks that the container and the empty-reminder panel exist, then
 * keeps the root and that panel in final fields. A layout without either id makes bind throw
 * instead of returning a partial binding.
 */
package com.jaltavel.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import diary.journal.mood.tracker.secretdiary.diarywithlock.R;

public final class ActivityRemindBinding {
  private final LinearLayout rootView;

  public final LinearLayout llNoRemind;

  private ActivityRemindBinding(LinearLayout rootView, FrameLayout flContainer,
      LinearLayout llNoRemind) {
    this.rootView = rootView;
    this.llNoRemind = llNoRemind;
  }

  public LinearLayout getRoot() {
    return rootView;
  }

  public static ActivityRemindBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityRemindBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The root gets layout params from parent but is not attached here, so attaching happens at
    // most once, and only when the caller asks for it.
    View root = inflater.inflate(R.layout.activity_remind, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityRemindBinding bind(View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.fl_container;
      FrameLayout flContainer = (FrameLayout) rootView.findViewById(id);
      if (flContainer == null) {
        break missingId;
      }

      id = R.id.ll_no_remind;
      LinearLayout llNoRemind = (LinearLayout) rootView.findViewById(id);
      if (llNoRemind == null) {
        break missingId;
      }

      return new ActivityRemindBinding((LinearLayout) rootView, flContainer, llNoRemind);
    }
    // getResourceName turns the int id into a readable name of the form package:id/ll_no_remind,
    // so the exception names the view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
