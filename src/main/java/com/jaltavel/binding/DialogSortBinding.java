/*
 * Holds typed references to the views of the dialog_sort layout: a sort-options container and
 * three text views. inflate builds the tree from the layout, optionally adds it to a parent, and
 * then calls bind. bind looks up five ids in order, including ll_container, which has no field. It
 * throws a NullPointerException naming the first id it cannot find, so the constructor only ever
 * sees non-null views.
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

public final class DialogSortBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llSortContainer;

  @NonNull
  public final TextView tvAlright;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvDefault;

  /**
   * Private, so the only way to get an instance is through bind; llContainer is received but has
   * no field.
   */
  private DialogSortBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout llContainer,
      @NonNull LinearLayout llSortContainer, @NonNull TextView tvAlright,
      @NonNull TextView tvCancel, @NonNull TextView tvDefault) {
    this.rootView = rootView;
    this.llSortContainer = llSortContainer;
    this.tvAlright = tvAlright;
    this.tvCancel = tvCancel;
    this.tvDefault = tvDefault;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSortBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSortBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent, if non-null, only supplies layout params here; addView below does the attaching. It
    // throws a NullPointerException when attachToParent is true and parent is null.
    View root = inflater.inflate(R.layout.dialog_sort, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSortBinding bind(@NonNull View rootView) {
    // id keeps the last looked-up view id so a missing view can be named in the error.
    int id;
    // A break exits this labeled block to the error path, with id still holding the lookup that
    // failed. Earlier ids win, so a tree missing both tv_alright and tv_default reports
    // tv_alright.
    missingId: {
      id = R.id.ll_container;
      LinearLayout llContainer = rootView.findViewById(id);
      if (llContainer == null) {
        break missingId;
      }

      id = R.id.ll_sort_container;
      LinearLayout llSortContainer = rootView.findViewById(id);
      if (llSortContainer == null) {
        break missingId;
      }

      id = R.id.tv_alright;
      TextView tvAlright = rootView.findViewById(id);
      if (tvAlright == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView tvCancel = rootView.findViewById(id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_default;
      TextView tvDefault = rootView.findViewById(id);
      if (tvDefault == null) {
        break missingId;
      }

      // The layout's root must be a LinearLayout or this cast throws a ClassCastException.
      return new DialogSortBinding((LinearLayout) rootView, llContainer, llSortContainer, tvAlright,
          tvCancel, tvDefault);
    }
    // getResourceName converts the int id to its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
