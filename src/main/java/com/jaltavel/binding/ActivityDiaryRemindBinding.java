/*
 * Holds typed references to the views of the activity_diary_remind layout, so callers look each
 * view up only once. Both inflate overloads build the view tree and then hand it to bind. Code
 * that already has a tree can call bind directly. bind looks up each required id in a fixed order
 * and passes the views it finds to the private constructor. If any lookup finds nothing, binding
 * stops with a NullPointerException that names that id, so an instance exists only when every
 * checked view was found.
 */
package com.jaltavel.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bytsh.bytshlib.view.SwitchButton;

import diary.journal.mood.tracker.secretdiary.diarywithlock.R;

public final class ActivityDiaryRemindBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llChooseTime;

  @NonNull
  public final LinearLayout llSetRestorePassword;

  @NonNull
  public final LinearLayout llWeekContainer;

  @NonNull
  public final SwitchButton switchNotify;

  @NonNull
  public final TextView tvChooseTime;

  @NonNull
  public final TextView tvSave;

  @NonNull
  public final TextView tvTime;

  /**
   * Private, so instances come only from bind, which has already null-checked each argument before
   * the call.
   */
  private ActivityDiaryRemindBinding(@NonNull LinearLayout rootView,
      @NonNull NavbarBinding includeBar, @NonNull LinearLayout llChooseTime,
      @NonNull LinearLayout llSetRestorePassword, @NonNull LinearLayout llWeekContainer,
      @NonNull SwitchButton switchNotify, @NonNull TextView tvChooseTime, @NonNull TextView tvSave,
      @NonNull TextView tvTime) {
    this.rootView = rootView;
    this.llChooseTime = llChooseTime;
    this.llSetRestorePassword = llSetRestorePassword;
    this.llWeekContainer = llWeekContainer;
    this.switchNotify = switchNotify;
    this.tvChooseTime = tvChooseTime;
    this.tvSave = tvSave;
    this.tvTime = tvTime;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDiaryRemindBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with attachToParent false gives a detached tree whose root gets no layout
    // params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDiaryRemindBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while telling the inflater not to attach lets the inflater build root's
    // layout params from parent, and the explicit addView below does the attaching. When
    // attachToParent is true, parent must be non-null or addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.activity_diary_remind, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDiaryRemindBinding bind(@NonNull View rootView) {
    // id keeps the last looked-up view id so a missing view can be named in the error.
    int id;
    // A break from this labeled block skips the return and falls through to the error path, with
    // id still set to the failed lookup. Ids are tried top to bottom, so only the first absent one
    // is reported.
    missingId: {
      id = R.id.include_bar;
      View includeBar = rootView.findViewById(id);
      if (includeBar == null) {
        break missingId;
      }
      // The include_bar view is turned into a nested binding through NavbarBinding.bind rather
      // than kept as a plain view.
      NavbarBinding binding_includeBar = NavbarBinding.bind(includeBar);

      id = R.id.ll_choose_time;
      LinearLayout llChooseTime = rootView.findViewById(id);
      if (llChooseTime == null) {
        break missingId;
      }

      id = R.id.ll_set_restore_password;
      LinearLayout llSetRestorePassword = rootView.findViewById(id);
      if (llSetRestorePassword == null) {
        break missingId;
      }

      id = R.id.ll_week_container;
      LinearLayout llWeekContainer = rootView.findViewById(id);
      if (llWeekContainer == null) {
        break missingId;
      }

      id = R.id.switch_notify;
      SwitchButton switchNotify = rootView.findViewById(id);
      if (switchNotify == null) {
        break missingId;
      }

      id = R.id.tv_choose_time;
      TextView tvChooseTime = rootView.findViewById(id);
      if (tvChooseTime == null) {
        break missingId;
      }

      id = R.id.tv_save;
      TextView tvSave = rootView.findViewById(id);
      if (tvSave == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = rootView.findViewById(id);
      if (tvTime == null) {
        break missingId;
      }

      // The cast needs the layout's root to be a LinearLayout; any other root type throws a
      // ClassCastException here instead of the missing-view error.
      return new ActivityDiaryRemindBinding((LinearLayout) rootView, binding_includeBar,
          llChooseTime, llSetRestorePassword, llWeekContainer, switchNotify, tvChooseTime, tvSave,
          tvTime);
    }
    // getResourceName turns the int id into its package:type/entry name, so a missing tv_save view
    // gives a message ending in id/tv_save.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
