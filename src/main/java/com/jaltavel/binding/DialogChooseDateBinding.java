/*
 * Binds the date-choosing dialog layout and exposes the date wheel, a close image and an OK text
 * view to callers. bind looks up five children in a fixed order, including a container and a
 * cancel text view. Any missing child stops it, and the exception names that id. inflate is the
 * usual entry point and ends in bind with the freshly inflated tree.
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

import com.github.gzuliyujiang.wheelpicker.widget.DateWheelLayout;

import diary.journal.mood.tracker.secretdiary.diarywithlock.R;

public final class DialogChooseDateBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final DateWheelLayout dateLayout;

  @NonNull
  public final ImageView imgClose;

  @NonNull
  public final TextView tvOk;

  private DialogChooseDateBinding(@NonNull LinearLayout rootView,
      @NonNull DateWheelLayout dateLayout, @NonNull ImageView imgClose,
      @NonNull LinearLayout llContainer, @NonNull TextView tvCancel, @NonNull TextView tvOk) {
    this.rootView = rootView;
    this.dateLayout = dateLayout;
    this.imgClose = imgClose;
    this.tvOk = tvOk;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogChooseDateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogChooseDateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A non-null parent only shapes the root's layout params here; nothing is attached until the
    // attachToParent check.
    View root = inflater.inflate(R.layout.dialog_choose_date, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogChooseDateBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; a missing one breaks out with its id.
    int id;
    missingId: {
      id = R.id.date_layout;
      // findViewById casts the view with this id to the declared type at assignment, so a
      // date_layout that is not a DateWheelLayout fails here with ClassCastException, not with the
      // missing-view error.
      DateWheelLayout dateLayout = rootView.findViewById(id);
      if (dateLayout == null) {
        break missingId;
      }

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

      return new DialogChooseDateBinding((LinearLayout) rootView, dateLayout, imgClose, llContainer,
          tvCancel, tvOk);
    }
    // Reached only through a break, where id is the lookup that came back null; the message
    // carries the full resource name for that id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
