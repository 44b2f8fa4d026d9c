/*
 * Holds typed references to the views of the dialog_time layout: a TimeWheelLayout time picker and
 * two text views. A close image and a container are also required but not kept. inflate builds the
 * tree and hands it to bind. bind checks five ids in a fixed order and throws a
 * NullPointerException naming the first one it cannot find, so a returned instance always has its
 * three fields set.
 */
package com.jaltavel.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.github.gzuliyujiang.wheelpicker.widget.TimeWheelLayout;

import diary.journal.mood.tracker.secretdiary.diarywithlock.R;

public final class DialogTimeBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TimeWheelLayout timeLayout;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvOk;

  /**
   * Private, so instances come only from bind; imgClose and llContainer are taken as arguments but
   * have no fields.
   */
  private DialogTimeBinding(@NonNull LinearLayout rootView, @NonNull ImageView imgClose,
      @NonNull LinearLayout llContainer, @NonNull TimeWheelLayout timeLayout,
      @NonNull TextView tvCancel, @NonNull TextView tvOk) {
    this.rootView = rootView;
    this.timeLayout = timeLayout;
    this.tvCancel = tvCancel;
    this.tvOk = tvOk;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogTimeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogTimeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent, when given, supplies root's layout params during inflation. Attaching is done only
    // by the addView below, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_time, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogTimeBinding bind(@NonNull View rootView) {
    // id keeps the last looked-up view id so a missing view can be named in the error.
    int id;
    // A break leaves this labeled block for the error path, with id set to the failed lookup; ids
    // are checked top to bottom.
    missingId: {
      id = R.id.img_close;
      ImageView imgClose = rootView.findViewById(id);
      if (imgClose == null) {
        break missingId;
      }

      id = R.id.ll_container;
      LinearLayout llContainer = rootView.findViewById(id);
      if (llContainer == null) {
        break missingId;
      }

      id = R.id.time_layout;
      // The found view is cast to TimeWheelLayout on assignment, so a view of another class at
      // this id throws a ClassCastException rather than the missing-view error.
      TimeWheelLayout timeLayout = rootView.findViewById(id);
      if (timeLayout == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView tvCancel = rootView.findViewById(id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_ok;
      TextView tvOk = rootView.findViewById(id);
      if (tvOk == null) {
        break missingId;
      }

      return new DialogTimeBinding((LinearLayout) rootView, imgClose, llContainer, timeLayout,
          tvCancel, tvOk);
    }
    // getResourceName yields the full package:type/entry name, e.g. one ending in id/time_layout
    // when the picker is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
