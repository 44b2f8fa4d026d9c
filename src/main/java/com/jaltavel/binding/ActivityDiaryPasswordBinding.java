/*
 * Binds the diary password settings screen, exposing the finger and password switches, the rows
 * for changing the password and setting a restore question, and their labels. The layout includes
 * a nested navigation bar, which bind turns into its own NavbarBinding before it checks the
 * remaining ids. inflate creates the activity_diary_password tree and defers to bind. bind tries
 * nine ids in a fixed order and throws, naming the first one it cannot find.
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

public final class ActivityDiaryPasswordBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llFingerContainer;

  @NonNull
  public final LinearLayout llModifyPassword;

  @NonNull
  public final LinearLayout llSetRestorePassword;

  @NonNull
  public final SwitchButton switchFinger;

  @NonNull
  public final SwitchButton switchPwd;

  @NonNull
  public final TextView tvFinger;

  @NonNull
  public final TextView tvModifyPassword;

  @NonNull
  public final TextView tvSetQuestion;

  private ActivityDiaryPasswordBinding(@NonNull LinearLayout rootView,
      @NonNull NavbarBinding includeBar,
      @NonNull LinearLayout llFingerContainer, @NonNull LinearLayout llModifyPassword,
      @NonNull LinearLayout llSetRestorePassword, @NonNull SwitchButton switchFinger,
      @NonNull SwitchButton switchPwd, @NonNull TextView tvFinger,
      @NonNull TextView tvModifyPassword, @NonNull TextView tvSetQuestion) {
    this.rootView = rootView;
    this.llFingerContainer = llFingerContainer;
    this.llModifyPassword = llModifyPassword;
    this.llSetRestorePassword = llSetRestorePassword;
    this.switchFinger = switchFinger;
    this.switchPwd = switchPwd;
    this.tvFinger = tvFinger;
    this.tvModifyPassword = tvModifyPassword;
    this.tvSetQuestion = tvSetQuestion;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDiaryPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDiaryPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false still takes layout parameters from the parent, and it
    // returns the layout root that bind needs.
    View root = inflater.inflate(R.layout.activity_diary_password, parent, false);
    // A true flag requires a non-null parent, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDiaryPasswordBinding bind(@NonNull View rootView) {
    // Looks up each required child in order; the last id tried names the missing view.
    int id;
    missingId: {
      id = R.id.include_bar;
      // The included bar is looked up as a plain View, and only its presence is checked at this
      // step.
      View includeBar = rootView.findViewById(id);
      if (includeBar == null) {
        break missingId;
      }
      // The bar is bound right away, before the next id is assigned. If NavbarBinding.bind throws,
      // ll_finger_container and the ids after it are never checked.
      NavbarBinding binding_includeBar = NavbarBinding.bind(includeBar);

      id = R.id.ll_finger_container;
      LinearLayout llFingerContainer = rootView.findViewById(id);
      if (llFingerContainer == null) {
        break missingId;
      }

      id = R.id.ll_modify_password;
      LinearLayout llModifyPassword = rootView.findViewById(id);
      if (llModifyPassword == null) {
        break missingId;
      }

      id = R.id.ll_set_restore_password;
      LinearLayout llSetRestorePassword = rootView.findViewById(id);
      if (llSetRestorePassword == null) {
        break missingId;
      }

      id = R.id.switch_finger;
      SwitchButton switchFinger = rootView.findViewById(id);
      if (switchFinger == null) {
        break missingId;
      }

      id = R.id.switch_pwd;
      SwitchButton switchPwd = rootView.findViewById(id);
      if (switchPwd == null) {
        break missingId;
      }

      id = R.id.tv_finger;
      TextView tvFinger = rootView.findViewById(id);
      if (tvFinger == null) {
        break missingId;
      }

      id = R.id.tv_modify_password;
      TextView tvModifyPassword = rootView.findViewById(id);
      if (tvModifyPassword == null) {
        break missingId;
      }

      id = R.id.tv_set_question;
      TextView tvSetQuestion = rootView.findViewById(id);
      if (tvSetQuestion == null) {
        break missingId;
      }

      // The instance is built only after all nine lookups succeed: the bar plus eight views. The
      // cast requires a LinearLayout root.
      return new ActivityDiaryPasswordBinding((LinearLayout) rootView, binding_includeBar,
          llFingerContainer, llModifyPassword, llSetRestorePassword, switchFinger, switchPwd,
          tvFinger, tvModifyPassword, tvSetQuestion);
    }
    // Example: if switch_pwd is missing, id still holds R.id.switch_pwd from the last assignment.
    // getResourceName therefore reports that entry and not switch_finger, which was found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
