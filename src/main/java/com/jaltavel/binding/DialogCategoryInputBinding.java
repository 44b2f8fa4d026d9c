/*
 * Exposes the views of R.layout.dialog_category_input as typed final fields: an EditText, a
 * FlowLayout of tags inside the layout, a ConstraintLayout, a ScrollView and the title, OK and
 * cancel text views. inflate expands the layout and passes the root to bind. bind looks up
 * fourteen ids in a fixed order and throws a NullPointerException naming the first one that is
 * missing, so a returned binding always has every field set.
 */
package com.jaltavel.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.jaltavel.v1.view.custom.FlowLayout;

import diary.journal.mood.tracker.secretdiary.diarywithlock.R;

public final class DialogCategoryInputBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout clDefaultTag;

  @NonNull
  public final EditText etCategory;

  /**
   * FlowLayout is the app's own custom view; the element behind R.id.fl_all_tag must be of that
   * class, or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final FlowLayout flAllTag;

  @NonNull
  public final LinearLayout llButtonContainer;

  @NonNull
  public final ScrollView svTagContainer;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvOk;

  @NonNull
  public final TextView tvTitle;

  /**
   * Receives the root and the fourteen views bind resolved, in lookup order. Several parameters
   * share the TextView type, so the argument order must match bind's call exactly, because a swap
   * would still compile.
   */
  private DialogCategoryInputBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout clDefaultTag, @NonNull EditText etCategory,
      @NonNull FlowLayout flAllTag, @NonNull LinearLayout llButtonContainer,
      @NonNull LinearLayout llContainer, @NonNull ScrollView svTagContainer,
      @NonNull TextView tvCancel, @NonNull TextView tvCategory0, @NonNull TextView tvCategory1,
      @NonNull TextView tvCategory2, @NonNull TextView tvCategory3, @NonNull TextView tvCategory4,
      @NonNull TextView tvOk, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.clDefaultTag = clDefaultTag;
    this.etCategory = etCategory;
    this.flAllTag = flAllTag;
    this.llButtonContainer = llButtonContainer;
    this.svTagContainer = svTagContainer;
    this.tvCancel = tvCancel;
    this.tvOk = tvOk;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCategoryInputBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCategoryInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false lets parent set LayoutParams without adding the view;
    // attaching is done explicitly below, so a null parent with attachToParent true fails at
    // addView.
    View root = inflater.inflate(R.layout.dialog_category_input, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCategoryInputBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.cl_default_tag;
      ConstraintLayout clDefaultTag = rootView.findViewById(id);
      if (clDefaultTag == null) {
        break missingId;
      }

      id = R.id.et_category;
      EditText etCategory = rootView.findViewById(id);
      if (etCategory == null) {
        break missingId;
      }

      id = R.id.fl_all_tag;
      FlowLayout flAllTag = rootView.findViewById(id);
      if (flAllTag == null) {
        break missingId;
      }

      id = R.id.ll_button_container;
      LinearLayout llButtonContainer = rootView.findViewById(id);
      if (llButtonContainer == null) {
        break missingId;
      }

      id = R.id.ll_container;
      LinearLayout llContainer = rootView.findViewById(id);
      if (llContainer == null) {
        break missingId;
      }

      id = R.id.sv_tag_container;
      ScrollView svTagContainer = rootView.findViewById(id);
      if (svTagContainer == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView tvCancel = rootView.findViewById(id);
      if (tvCancel == null) {
        break missingId;
      }

      // tv_category_0 through tv_category_4 are each required. A layout missing some of them fails
      // at the first absent index; for example, if 3 and 4 are both gone, the message names
      // tv_category_3.
      id = R.id.tv_category_0;
      TextView tvCategory0 = rootView.findViewById(id);
      if (tvCategory0 == null) {
        break missingId;
      }

      id = R.id.tv_category_1;
      TextView tvCategory1 = rootView.findViewById(id);
      if (tvCategory1 == null) {
        break missingId;
      }

      id = R.id.tv_category_2;
      TextView tvCategory2 = rootView.findViewById(id);
      if (tvCategory2 == null) {
        break missingId;
      }

      id = R.id.tv_category_3;
      TextView tvCategory3 = rootView.findViewById(id);
      if (tvCategory3 == null) {
        break missingId;
      }

      id = R.id.tv_category_4;
      TextView tvCategory4 = rootView.findViewById(id);
      if (tvCategory4 == null) {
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

      return new DialogCategoryInputBinding((LinearLayout) rootView, clDefaultTag, etCategory,
          flAllTag, llButtonContainer, llContainer, svTagContainer, tvCancel, tvCategory0,
          tvCategory1, tvCategory2, tvCategory3, tvCategory4, tvOk, tvTitle);
    }
    // id still holds the failed lookup's id, because each step assigns it before calling
    // findViewById.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
