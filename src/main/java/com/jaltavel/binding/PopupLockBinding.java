/*
 * Holds typed references to the views of the popup_lock layout. These are two edit fields, a
 * GestureLockLayout, a close image, four containers and seven text views. inflate builds the tree
 * and calls bind, which can also bind an existing tree. bind checks fifteen ids in a fixed order
 * and passes them to the private constructor, which stores each one. The first absent id ends
 * binding with a NullPointerException naming it, so every field of a returned instance is
 * non-null.
 */
package com.jaltavel.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.jaltavel.v1.view.gesturelock.GestureLockLayout;

import diary.journal.mood.tracker.secretdiary.diarywithlock.R;

public final class PopupLockBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Field names do not always match the layout ids: editText0 comes from et_0, editAnswer from
   * et_answer, and gestureLockLayout from gll_locklayout. When changing the layout, search by id
   * rather than by field name.
   */
  @NonNull
  public final EditText editText0;

  @NonNull
  public final EditText editAnswer;

  /**
   * The type is GestureLockLayout from this project's gesturelock package, so the view at
   * gll_locklayout must be of that class.
   */
  @NonNull
  public final GestureLockLayout gestureLockLayout;

  @NonNull
  public final ImageView imgClose;

  @NonNull
  public final LinearLayout llDigitLockContainer;

  @NonNull
  public final LinearLayout llDigitLockItemContainer;

  @NonNull
  public final LinearLayout llPasswordContainer;

  @NonNull
  public final LinearLayout llProtectContainer;

  @NonNull
  public final TextView tvConfirm;

  @NonNull
  public final TextView tvForgetPwd;

  @NonNull
  public final TextView tvProtectConfirm;

  @NonNull
  public final TextView tvQuestion;

  @NonNull
  public final TextView tvSwitchLock;

  @NonNull
  public final TextView tvTips;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private, so instances come only from bind, which null-checks each view before this call.
   */
  private PopupLockBinding(@NonNull LinearLayout rootView, @NonNull EditText editText0,
      @NonNull EditText editAnswer, @NonNull GestureLockLayout gestureLockLayout,
      @NonNull ImageView imgClose, @NonNull LinearLayout llDigitLockContainer,
      @NonNull LinearLayout llDigitLockItemContainer, @NonNull LinearLayout llPasswordContainer,
      @NonNull LinearLayout llProtectContainer, @NonNull TextView tvConfirm,
      @NonNull TextView tvForgetPwd, @NonNull TextView tvProtectConfirm,
      @NonNull TextView tvQuestion, @NonNull TextView tvSwitchLock, @NonNull TextView tvTips,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.editText0 = editText0;
    this.editAnswer = editAnswer;
    this.gestureLockLayout = gestureLockLayout;
    this.imgClose = imgClose;
    this.llDigitLockContainer = llDigitLockContainer;
    this.llDigitLockItemContainer = llDigitLockItemContainer;
    this.llPasswordContainer = llPasswordContainer;
    this.llProtectContainer = llProtectContainer;
    this.tvConfirm = tvConfirm;
    this.tvForgetPwd = tvForgetPwd;
    this.tvProtectConfirm = tvProtectConfirm;
    this.tvQuestion = tvQuestion;
    this.tvSwitchLock = tvSwitchLock;
    this.tvTips = tvTips;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupLockBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and no attaching, the root stands alone without parent-derived layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupLockBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent, when given, only supplies layout params during inflation. The addView below does the
    // attaching and throws a NullPointerException if attachToParent is true and parent is null.
    View root = inflater.inflate(R.layout.popup_lock, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupLockBinding bind(@NonNull View rootView) {
    // id keeps the last looked-up view id so a missing view can be named in the error.
    int id;
    // A break from this labeled block goes to the error path, with id set to the lookup that
    // failed. With fifteen checks, only the first absent id in this order is reported; for
    // example, a tree missing both img_close and tv_tips reports img_close.
    missingId: {
      id = R.id.et_0;
      EditText editText0 = rootView.findViewById(id);
      if (editText0 == null) {
        break missingId;
      }

      id = R.id.et_answer;
      EditText editAnswer = rootView.findViewById(id);
      if (editAnswer == null) {
        break missingId;
      }

      id = R.id.gll_locklayout;
      // The result is cast to GestureLockLayout on assignment, so a view of another class at this
      // id throws a ClassCastException instead of the missing-view error.
      GestureLockLayout gestureLockLayout = rootView.findViewById(id);
      if (gestureLockLayout == null) {
        break missingId;
      }

      id = R.id.img_close;
      ImageView imgClose = rootView.findViewById(id);
      if (imgClose == null) {
        break missingId;
      }

      id = R.id.ll_digit_lock_container;
      LinearLayout llDigitLockContainer = rootView.findViewById(id);
      if (llDigitLockContainer == null) {
        break missingId;
      }

      id = R.id.ll_digit_lock_item_container;
      LinearLayout llDigitLockItemContainer = rootView.findViewById(id);
      if (llDigitLockItemContainer == null) {
        break missingId;
      }

      id = R.id.ll_password_container;
      LinearLayout llPasswordContainer = rootView.findViewById(id);
      if (llPasswordContainer == null) {
        break missingId;
      }

      id = R.id.ll_protect_container;
      LinearLayout llProtectContainer = rootView.findViewById(id);
      if (llProtectContainer == null) {
        break missingId;
      }

      id = R.id.tv_confirm;
      TextView tvConfirm = rootView.findViewById(id);
      if (tvConfirm == null) {
        break missingId;
      }

      id = R.id.tv_forget_pwd;
      TextView tvForgetPwd = rootView.findViewById(id);
      if (tvForgetPwd == null) {
        break missingId;
      }

      id = R.id.tv_protect_confirm;
      TextView tvProtectConfirm = rootView.findViewById(id);
      if (tvProtectConfirm == null) {
        break missingId;
      }

      id = R.id.tv_question;
      TextView tvQuestion = rootView.findViewById(id);
      if (tvQuestion == null) {
        break missingId;
      }

      id = R.id.tv_switch_lock;
      TextView tvSwitchLock = rootView.findViewById(id);
      if (tvSwitchLock == null) {
        break missingId;
      }

      id = R.id.tv_tips;
      TextView tvTips = rootView.findViewById(id);
      if (tvTips == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // The layout's root must be a LinearLayout or this cast throws a ClassCastException.
      return new PopupLockBinding((LinearLayout) rootView, editText0, editAnswer, gestureLockLayout,
          imgClose, llDigitLockContainer, llDigitLockItemContainer, llPasswordContainer,
          llProtectContainer, tvConfirm, tvForgetPwd, tvProtectConfirm, tvQuestion, tvSwitchLock,
          tvTips, tvTitle);
    }
    // getResourceName converts the int id into its package:type/entry form, e.g. a name ending in
    // id/et_answer when that field is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
