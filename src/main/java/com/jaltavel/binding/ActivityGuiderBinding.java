/*
 * Binds the guider layout into one object with a field per child: a RelativeLayout root holding a
 * start label, a welcome label and a background view. inflate creates the tree and defers to bind.
 * bind checks the three ids in a fixed order and constructs the binding only once all three are
 * found.
 */
package com.jaltavel.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import diary.journal.mood.tracker.secretdiary.diarywithlock.R;

public final class ActivityGuiderBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView tvStart;

  @NonNull
  public final TextView tvWelcomeTo;

  @NonNull
  public final View viewBackground;

  private ActivityGuiderBinding(@NonNull RelativeLayout rootView, @NonNull TextView tvStart,
      @NonNull TextView tvWelcomeTo, @NonNull View viewBackground) {
    this.rootView = rootView;
    this.tvStart = tvStart;
    this.tvWelcomeTo = tvWelcomeTo;
    this.viewBackground = viewBackground;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGuiderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGuiderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater apply the root's layout attributes
    // against that container, while the actual addView is left to the branch below.
    View root = inflater.inflate(R.layout.activity_guider, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGuiderBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; a missing one breaks out with its id.
    int id;
    // A null from any lookup jumps past the return with id still holding that lookup; with
    // tv_start present and tv_welcome_to absent, the error names tv_welcome_to and view_background
    // is never looked up.
    missingId: {
      id = R.id.tv_start;
      TextView tvStart = rootView.findViewById(id);
      if (tvStart == null) {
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

      // The root is cast to RelativeLayout, so binding a tree whose top view is another type
      // throws ClassCastException here even when all three children exist.
      return new ActivityGuiderBinding((RelativeLayout) rootView, tvStart, tvWelcomeTo,
          viewBackground);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
