/*
 * Holds the helper layout's LinearLayout root and three LinearLayout children found by the ids
 * ll_help0 to ll_help2. Inflation and binding follow one path: inflate reads the layout resource,
 * then bind resolves the three children in numeric order and hands them to the private
 * constructor. Any child that is not found stops binding with an exception naming its id.
 */
package com.jaltavel.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import diary.journal.mood.tracker.secretdiary.diarywithlock.R;

public final class ActivityHelperBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llHelp0;

  @NonNull
  public final LinearLayout llHelp1;

  @NonNull
  public final LinearLayout llHelp2;

  private ActivityHelperBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout llHelp0,
      @NonNull LinearLayout llHelp1, @NonNull LinearLayout llHelp2) {
    this.rootView = rootView;
    this.llHelp0 = llHelp0;
    this.llHelp1 = llHelp1;
    this.llHelp2 = llHelp2;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Same as the three-argument form with no parent and no attach, so getRoot returns a view that
   * has no parent until the caller adds it.
   */
  @NonNull
  public static ActivityHelperBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHelperBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_helper, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHelperBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; a missing one breaks out with its id.
    int id;
    missingId: {
      // findViewById searches rootView itself and its descendants; if two views share one of these
      // ids, the first match in the tree's traversal order is bound.
      id = R.id.ll_help0;
      LinearLayout llHelp0 = rootView.findViewById(id);
      if (llHelp0 == null) {
        break missingId;
      }

      id = R.id.ll_help1;
      LinearLayout llHelp1 = rootView.findViewById(id);
      if (llHelp1 == null) {
        break missingId;
      }

      id = R.id.ll_help2;
      LinearLayout llHelp2 = rootView.findViewById(id);
      if (llHelp2 == null) {
        break missingId;
      }

      return new ActivityHelperBinding((LinearLayout) rootView, llHelp0, llHelp1, llHelp2);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
