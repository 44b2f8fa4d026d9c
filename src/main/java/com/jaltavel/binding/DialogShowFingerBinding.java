/*
 * Binds the dialog_show_finger layout, whose root is a RelativeLayout. No child views are exposed:
 * bind only confirms that ll_container and tv_cancel exist before it wraps the root, and it throws
 * naming the first one missing.
 */
package com.jaltavel.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import diary.journal.mood.tracker.secretdiary.diarywithlock.R;

public final class DialogShowFingerBinding {
  @NonNull
  private final RelativeLayout rootView;

  private DialogShowFingerBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout llContainer, @NonNull TextView tvCancel) {
    this.rootView = rootView;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogShowFingerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogShowFingerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout parameters. If attachToParent is true, parent must be
    // non-null because addView is called on it.
    View root = inflater.inflate(R.layout.dialog_show_finger, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogShowFingerBinding bind(@NonNull View rootView) {
    // Looks up each required child in order; the last id tried names the missing view.
    int id;
    missingId: {
      id = R.id.ll_container;
      LinearLayout llContainer = rootView.findViewById(id);
      if (llContainer == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView tvCancel = rootView.findViewById(id);
      if (tvCancel == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a RelativeLayout, unlike the LinearLayout roots
      // of the other bindings here.
      return new DialogShowFingerBinding((RelativeLayout) rootView, llContainer, tvCancel);
    }
    // Example: if ll_container is present but tv_cancel is missing, id holds R.id.tv_cancel when
    // this line runs.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
