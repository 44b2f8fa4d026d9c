/*
 * Gives typed access to the views of R.layout.dialog_category, a LinearLayout-rooted layout
 * holding a ListView, a category row and OK and cancel text views. The inflate overloads expand
 * the layout and delegate to bind, which looks up eight ids in order and throws on the first one
 * that is missing; only after all eight are found does it build the binding. The exposed fields
 * are final and set once in the private constructor.
 */
package com.jaltavel.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import diary.journal.mood.tracker.secretdiary.diarywithlock.R;

public final class DialogCategoryBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llCategory;

  /**
   * ListView from R.id.lv_data; the binding only locates it, so any adapter has to be set by the
   * caller.
   */
  @NonNull
  public final ListView lvData;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvCategory;

  @NonNull
  public final TextView tvOk;

  private DialogCategoryBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout llButtonContainer,
      @NonNull LinearLayout llCategory, @NonNull LinearLayout llContainer,
      @NonNull ListView lvData, @NonNull TextView tvCancel, @NonNull TextView tvCategory,
      @NonNull TextView tvOk, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.llCategory = llCategory;
    this.lvData = lvData;
    this.tvCancel = tvCancel;
    this.tvCategory = tvCategory;
    this.tvOk = tvOk;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCategoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_category, parent, false);
    // When this is true, parent must be non-null; the root is added with the LayoutParams it got
    // from parent during inflation.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCategoryBinding bind(@NonNull View rootView) {
    int id;
    // Eight lookups run in order, and the first null leaves the block with id still holding the
    // failed id. For example, a layout without tv_ok fails after tv_category has succeeded, and
    // the message names tv_ok, not tv_title.
    missingId: {
      id = R.id.ll_button_container;
      LinearLayout llButtonContainer = rootView.findViewById(id);
      if (llButtonContainer == null) {
        break missingId;
      }

      id = R.id.ll_category;
      LinearLayout llCategory = rootView.findViewById(id);
      if (llCategory == null) {
        break missingId;
      }

      id = R.id.ll_container;
      LinearLayout llContainer = rootView.findViewById(id);
      if (llContainer == null) {
        break missingId;
      }

      id = R.id.lv_data;
      ListView lvData = rootView.findViewById(id);
      if (lvData == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView tvCancel = rootView.findViewById(id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_category;
      TextView tvCategory = rootView.findViewById(id);
      if (tvCategory == null) {
        break missingId;
      }

      id = R.id.tv_ok;
      TextView tvOk = rootView.findViewById(id);
      if (tvOk == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // Casts to LinearLayout; a different root type throws ClassCastException here instead of the
      // missing-view error.
      return new DialogCategoryBinding((LinearLayout) rootView, llButtonContainer, llCategory,
          llContainer, lvData, tvCancel, tvCategory, tvOk, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
