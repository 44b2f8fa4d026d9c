/*
 * Inflates or binds the activity_tag_notes layout and exposes only its root through getRoot. bind
 * still insists that fl_container and ll_no_tag exist under that root. A layout without them fails
 * with NullPointerException rather than yielding a binding.
 */
package com.jaltavel.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import diary.journal.mood.tracker.secretdiary.diarywithlock.R;

public final class ActivityTagNotesBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Only the root is stored; the two children are checked in bind and handed in here, but no field
   * keeps them. Code that needs them has to search getRoot itself.
   */
  private ActivityTagNotesBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout flContainer,
      @NonNull LinearLayout llNoTag) {
    this.rootView = rootView;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTagNotesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTagNotesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_tag_notes, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTagNotesBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one breaks out with its id.
    int id;
    missingId: {
      id = R.id.fl_container;
      FrameLayout flContainer = (FrameLayout) rootView.findViewById(id);
      if (flContainer == null) {
        break missingId;
      }

      id = R.id.ll_no_tag;
      LinearLayout llNoTag = (LinearLayout) rootView.findViewById(id);
      if (llNoTag == null) {
        break missingId;
      }

      return new ActivityTagNotesBinding((LinearLayout) rootView, flContainer, llNoTag);
    }
    // The success path returns inside the labeled block, so execution gets here only after a
    // break. At that point id holds the child that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
