/*
 * Binds the dialog_google_drive_tips layout to a typed holder that exposes its cancel and OK
 * texts. The inflate overloads build the tree and call bind. bind needs a container, a cancel view
 * and an OK view all present before it returns.
 */
package com.jaltavel.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import diary.journal.mood.tracker.secretdiary.diarywithlock.R;

public final class DialogGoogleDriveTipsBinding {
  private final LinearLayout rootView;

  public final TextView tvCancel;

  public final TextView tvOk;

  private DialogGoogleDriveTipsBinding(LinearLayout rootView,
      LinearLayout llContainer, TextView tvCancel, TextView tvOk) {
    this.rootView = rootView;
    this.tvCancel = tvCancel;
    this.tvOk = tvOk;
  }

  public LinearLayout getRoot() {
    return rootView;
  }

  public static DialogGoogleDriveTipsBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static DialogGoogleDriveTipsBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The root gets its layout params from the parent but is added to it only when attachToParent
    // is true. Passing true with a null parent throws.
    View root = inflater.inflate(R.layout.dialog_google_drive_tips, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Three lookups in a fixed order; the first null ends the labeled block with id still set to
   * that view, which the message then names.
   */
  public static DialogGoogleDriveTipsBinding bind(View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.ll_container;
      LinearLayout llContainer = (LinearLayout) rootView.findViewById(id);
      if (llContainer == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView tvCancel = (TextView) rootView.findViewById(id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_ok;
      TextView tvOk = (TextView) rootView.findViewById(id);
      if (tvOk == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast to succeed.
      return new DialogGoogleDriveTipsBinding((LinearLayout) rootView, llContainer, tvCancel,
          tvOk);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
