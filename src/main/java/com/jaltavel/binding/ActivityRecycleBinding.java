/*
 * Gives typed access to the views of the activity_recycle layout. inflate builds the view tree and
 * passes its root to bind. bind looks up each required child by id, casts it, and returns a
 * binding that holds the root and the no-data panel, or throws if a child is missing. Callers
 * place getRoot() in their window and use the public field to reach the panel.
 */
package com.jaltavel.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import diary.journal.mood.tracker.secretdiary.diarywithlock.R;

public final class ActivityRecycleBinding {
  private final LinearLayout rootView;

  public final LinearLayout llNoData;

  private ActivityRecycleBinding(LinearLayout rootView, FrameLayout flContainer,
      LinearLayout llNoData) {
    this.rootView = rootView;
    this.llNoData = llNoData;
  }

  public LinearLayout getRoot() {
    return rootView;
  }

  public static ActivityRecycleBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityRecycleBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater give the root layout params from the parent
    // without attaching it; attaching happens in the next step. If attachToParent is true, parent
    // must be non-null or addView throws.
    View root = inflater.inflate(R.layout.activity_recycle, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any already inflated tree whose root is a LinearLayout, because findViewById searches
   * the root and all its descendants.
   */
  public static ActivityRecycleBinding bind(View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.fl_container;
      FrameLayout flContainer = (FrameLayout) rootView.findViewById(id);
      if (flContainer == null) {
        break missingId;
      }

      id = R.id.ll_no_data;
      LinearLayout llNoData = (LinearLayout) rootView.findViewById(id);
      if (llNoData == null) {
        break missingId;
      }

      return new ActivityRecycleBinding((LinearLayout) rootView, flContainer, llNoData);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
