/*
 * Binds the dialog_enable_finger layout and exposes its cancel, OK and subtitle texts. inflate
 * creates the tree and calls bind. bind requires five ids, the container and the title among them,
 * before it returns a holder with a LinearLayout root. When any id is absent it throws instead.
 */
package com.jaltavel.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import diary.journal.mood.tracker.secretdiary.diarywithlock.R;

public final class DialogEnableFingerBinding {
  private final LinearLayout rootView;

  public final TextView tvCancel;

  public final TextView tvOk;

  public final TextView tvSubtitle;

  private DialogEnableFingerBinding(LinearLayout rootView,
      LinearLayout llContainer, TextView tvCancel, TextView tvOk,
      TextView tvSubtitle, TextView tvTitle) {
    this.rootView = rootView;
    this.tvCancel = tvCancel;
    this.tvOk = tvOk;
    this.tvSubtitle = tvSubtitle;
  }

  public LinearLayout getRoot() {
    return rootView;
  }

  public static DialogEnableFingerBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static DialogEnableFingerBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here; the optional addView below is the one place the
    // root is attached.
    View root = inflater.inflate(R.layout.dialog_enable_finger, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The order is ll_container, tv_cancel, tv_ok, tv_subtitle, tv_title. When tv_ok is missing, the
   * loop stops there and the error names tv_ok, whatever follows.
   */
  public static DialogEnableFingerBinding bind(View rootView) {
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

      id = R.id.tv_subtitle;
      TextView tvSubtitle = (TextView) rootView.findViewById(id);
      if (tvSubtitle == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = (TextView) rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // A root that is not a LinearLayout makes this cast throw ClassCastException after every
      // child has been found.
      return new DialogEnableFingerBinding((LinearLayout) rootView, llContainer, tvCancel, tvOk,
          tvSubtitle, tvTitle);
    }
    // The resource name, of the form package:id/tv_title for example, makes the exception point at
    // the exact view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
