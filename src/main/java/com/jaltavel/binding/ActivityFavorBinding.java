/*
 * Binds R.layout.activity_favor to typed references: inflate expands the layout and passes the
 * root to bind, which requires both fl_container and ll_no_tag to exist before it builds the
 * instance through the private constructor. Apart from the root, llNoTag is exposed, and the root
 * must be a LinearLayout for the cast in bind to succeed.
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

public final class ActivityFavorBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llNoTag;

  private ActivityFavorBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout flContainer,
      @NonNull LinearLayout llNoTag) {
    this.rootView = rootView;
    this.llNoTag = llNoTag;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFavorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFavorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent only supplies LayoutParams here; attaching happens on the next lines and requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.activity_favor, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFavorBinding bind(@NonNull View rootView) {
    int id;
    // fl_container is checked first, so when both ids are absent the message names fl_container.
    missingId: {
      id = R.id.fl_container;
      FrameLayout flContainer = rootView.findViewById(id);
      if (flContainer == null) {
        break missingId;
      }

      id = R.id.ll_no_tag;
      LinearLayout llNoTag = rootView.findViewById(id);
      if (llNoTag == null) {
        break missingId;
      }

      return new ActivityFavorBinding((LinearLayout) rootView, flContainer, llNoTag);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
