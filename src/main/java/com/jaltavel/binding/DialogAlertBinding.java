/*
 * Binds the dialog_alert layout and exposes its OK text as a typed field. inflate builds the tree
 * and hands the root to bind, which requires both ll_container and tv_ok before it creates the
 * instance.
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

public final class DialogAlertBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvOk;

  private DialogAlertBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout llContainer,
      @NonNull TextView tvOk) {
    this.rootView = rootView;
    this.tvOk = tvOk;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAlertBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAlertBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only lends layout parameters here. If attachToParent is true, parent must be
    // non-null, since addView is called on it.
    View root = inflater.inflate(R.layout.dialog_alert, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAlertBinding bind(@NonNull View rootView) {
    // Looks up each required child in order; the last id tried names the missing view.
    int id;
    missingId: {
      id = R.id.ll_container;
      // bind requires ll_container to succeed even though the instance keeps no field for it, so a
      // layout without that id fails at this step.
      LinearLayout llContainer = rootView.findViewById(id);
      if (llContainer == null) {
        break missingId;
      }

      id = R.id.tv_ok;
      TextView tvOk = rootView.findViewById(id);
      if (tvOk == null) {
        break missingId;
      }

      return new DialogAlertBinding((LinearLayout) rootView, llContainer, tvOk);
    }
    // Example: if tv_ok is absent, id was last set to R.id.tv_ok, so the message names that id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
