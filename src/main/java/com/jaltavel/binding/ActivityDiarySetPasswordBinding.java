/*
 * Holds typed references to the views of the activity_diary_set_password layout. These are a
 * delete image, a nested navigation-bar binding, three number containers, a password container and
 * three text views. inflate builds the tree from the layout, optionally adds it to a parent, and
 * then calls bind. bind is also the entry point for a tree that already exists. bind checks each
 * required id in a fixed order, including view1 through view4, which have no public field. Any
 * absent id aborts with a NullPointerException naming it, so the constructor runs only after every
 * lookup succeeded.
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

public final class ActivityDiarySetPasswordBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imgBackDelete;

  /**
   * Unlike the plain view fields, this holds the binding returned by NavbarBinding.bind for the
   * include_bar view, so its own views are reached through it.
   */
  @NonNull
  public final NavbarBinding includeBar;

  @NonNull
  public final LinearLayout llNumContainer1;

  @NonNull
  public final LinearLayout llNumContainer2;

  @NonNull
  public final LinearLayout llNumContainer3;

  @NonNull
  public final LinearLayout llPasswordContainer;

  @NonNull
  public final TextView tvForgetPwd;

  @NonNull
  public final TextView tvNumber0;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private, so bind is the only way to get an instance; it receives only views that bind has
   * already checked are non-null.
   */
  private ActivityDiarySetPasswordBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView imgBackDelete, @NonNull NavbarBinding includeBar,
      @NonNull LinearLayout llNumContainer1, @NonNull LinearLayout llNumContainer2,
      @NonNull LinearLayout llNumContainer3, @NonNull LinearLayout llPasswordContainer,
      @NonNull TextView tvForgetPwd, @NonNull TextView tvNumber0, @NonNull TextView tvTitle,
      @NonNull View view1, @NonNull View view2, @NonNull View view3, @NonNull View view4) {
    this.rootView = rootView;
    this.imgBackDelete = imgBackDelete;
    this.includeBar = includeBar;
    this.llNumContainer1 = llNumContainer1;
    this.llNumContainer2 = llNumContainer2;
    this.llNumContainer3 = llNumContainer3;
    this.llPasswordContainer = llPasswordContainer;
    this.tvForgetPwd = tvForgetPwd;
    this.tvNumber0 = tvNumber0;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDiarySetPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with attachToParent false gives a detached tree whose root has no
    // parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDiarySetPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, but it still uses parent, when given, to build
    // root's layout params. Attaching happens only through the addView below, which needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_diary_set_password, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDiarySetPasswordBinding bind(@NonNull View rootView) {
    // id keeps the last looked-up view id so a missing view can be named in the error.
    int id;
    // Breaking out of this labeled block skips the return and reaches the error path, with id
    // holding the lookup that failed. Because lookups run top to bottom, a tree missing both
    // img_back_delete and tv_title reports only img_back_delete.
    missingId: {
      id = R.id.img_back_delete;
      ImageView imgBackDelete = rootView.findViewById(id);
      if (imgBackDelete == null) {
        break missingId;
      }

      id = R.id.include_bar;
      View includeBar = rootView.findViewById(id);
      if (includeBar == null) {
        break missingId;
      }
      NavbarBinding binding_includeBar = NavbarBinding.bind(includeBar);

      id = R.id.ll_num_container_1;
      LinearLayout llNumContainer1 = rootView.findViewById(id);
      if (llNumContainer1 == null) {
        break missingId;
      }

      id = R.id.ll_num_container_2;
      LinearLayout llNumContainer2 = rootView.findViewById(id);
      if (llNumContainer2 == null) {
        break missingId;
      }

      id = R.id.ll_num_container_3;
      LinearLayout llNumContainer3 = rootView.findViewById(id);
      if (llNumContainer3 == null) {
        break missingId;
      }

      id = R.id.ll_password_container;
      LinearLayout llPasswordContainer = rootView.findViewById(id);
      if (llPasswordContainer == null) {
        break missingId;
      }

      id = R.id.tv_forget_pwd;
      TextView tvForgetPwd = rootView.findViewById(id);
      if (tvForgetPwd == null) {
        break missingId;
      }

      id = R.id.tv_number_0;
      TextView tvNumber0 = rootView.findViewById(id);
      if (tvNumber0 == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // These four plain views are checked like the rest, so a layout lacking any one of them
      // fails binding.
      id = R.id.view1;
      View view1 = rootView.findViewById(id);
      if (view1 == null) {
        break missingId;
      }

      id = R.id.view2;
      View view2 = rootView.findViewById(id);
      if (view2 == null) {
        break missingId;
      }

      id = R.id.view3;
      View view3 = rootView.findViewById(id);
      if (view3 == null) {
        break missingId;
      }

      id = R.id.view4;
      View view4 = rootView.findViewById(id);
      if (view4 == null) {
        break missingId;
      }

      // The cast requires the layout's root element to be a LinearLayout, otherwise a
      // ClassCastException is thrown here.
      return new ActivityDiarySetPasswordBinding((LinearLayout) rootView, imgBackDelete,
          binding_includeBar, llNumContainer1, llNumContainer2, llNumContainer3, llPasswordContainer,
          tvForgetPwd, tvNumber0, tvTitle, view1, view2, view3, view4);
    }
    // getResourceName gives the full package:type/entry form of the id, e.g. a message ending in
    // id/view3 when view3 is the first absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
