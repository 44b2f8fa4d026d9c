/*
 * Binds the dialog_clear_note layout, with a warning image and cancel and delete texts inside a
 * root LinearLayout. Before it builds the holder, bind requires five ids to be present under the
 * root, checked in this order: img_warn, ll_container, tv_cancel, tv_delete and tv_title.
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

import diary.journal.mood.tracker.secretdiary.diarywithlock.R;

public final class DialogClearNoteBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imgWarn;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvDelete;

  private DialogClearNoteBinding(@NonNull LinearLayout rootView, @NonNull ImageView imgWarn,
      @NonNull LinearLayout llContainer, @NonNull TextView tvCancel, @NonNull TextView tvDelete,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.imgWarn = imgWarn;
    this.tvCancel = tvCancel;
    this.tvDelete = tvDelete;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogClearNoteBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attach, so the returned root is detached and the
    // inflater assigns it no layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogClearNoteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_clear_note, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Can also wrap a view inflated elsewhere, provided its root is a LinearLayout containing all
   * five ids; nothing is re-inflated.
   */
  @NonNull
  public static DialogClearNoteBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id left in "id".
    int id;
    missingId: {
      id = R.id.img_warn;
      ImageView imgWarn = rootView.findViewById(id);
      if (imgWarn == null) {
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

      id = R.id.tv_delete;
      TextView tvDelete = rootView.findViewById(id);
      if (tvDelete == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      return new DialogClearNoteBinding((LinearLayout) rootView, imgWarn, llContainer, tvCancel,
          tvDelete, tvTitle);
    }
    // Reached only through a break, so id is always the first id whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
