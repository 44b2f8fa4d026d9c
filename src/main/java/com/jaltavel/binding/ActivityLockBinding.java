/*
 * Binds the activity_lock layout, exposing the fingerprint image, the set-password row and the
 * remove-lock text alongside the root LinearLayout. bind checks four ids in order (img_finger,
 * ll_finger, ll_set_password, tv_remove_lock), so the layout must contain every one of them to be
 * bound at all.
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

public final class ActivityLockBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imgFinger;

  @NonNull
  public final LinearLayout llSetPassword;

  @NonNull
  public final TextView tvRemoveLock;

  private ActivityLockBinding(@NonNull LinearLayout rootView, @NonNull ImageView imgFinger,
      @NonNull LinearLayout llFinger, @NonNull LinearLayout llSetPassword,
      @NonNull TextView tvRemoveLock) {
    this.rootView = rootView;
    this.imgFinger = imgFinger;
    this.llSetPassword = llSetPassword;
    this.tvRemoveLock = tvRemoveLock;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLockBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): the view is created detached, with no parent to
    // build its layout params against.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLockBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_lock, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLockBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id left in "id".
    int id;
    missingId: {
      // The ids are checked in this order, so if both img_finger and ll_set_password are absent,
      // only img_finger is reported.
      id = R.id.img_finger;
      ImageView imgFinger = rootView.findViewById(id);
      if (imgFinger == null) {
        break missingId;
      }

      id = R.id.ll_finger;
      LinearLayout llFinger = rootView.findViewById(id);
      if (llFinger == null) {
        break missingId;
      }

      id = R.id.ll_set_password;
      LinearLayout llSetPassword = rootView.findViewById(id);
      if (llSetPassword == null) {
        break missingId;
      }

      id = R.id.tv_remove_lock;
      TextView tvRemoveLock = rootView.findViewById(id);
      if (tvRemoveLock == null) {
        break missingId;
      }

      return new ActivityLockBinding((LinearLayout) rootView, imgFinger, llFinger, llSetPassword,
          tvRemoveLock);
    }
    // getResourceName turns the int still held in id back into a readable name of the form
    // package:id/entry for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
