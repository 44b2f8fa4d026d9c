/*
 * Binds R.layout.dialog_upcoming_tips and exposes its two images, its close image and its got-it
 * text as typed final fields over a LinearLayout root. inflate expands the layout and passes it to
 * bind. bind looks up five ids in order and either builds the binding or throws a
 * NullPointerException naming the first missing id.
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

public final class DialogUpcomingTipsBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Field names differ from their ids: imageOne comes from R.id.img_1, imageTwo from R.id.img_2
   * and imageClose from R.id.img_close.
   */
  @NonNull
  public final ImageView imageOne;

  @NonNull
  public final ImageView imageTwo;

  @NonNull
  public final ImageView imageClose;

  @NonNull
  public final TextView tvGotIt;

  private DialogUpcomingTipsBinding(@NonNull LinearLayout rootView, @NonNull ImageView imageOne,
      @NonNull ImageView imageTwo, @NonNull ImageView imageClose, @NonNull LinearLayout llContainer,
      @NonNull TextView tvGotIt) {
    this.rootView = rootView;
    this.imageOne = imageOne;
    this.imageTwo = imageTwo;
    this.imageClose = imageClose;
    this.tvGotIt = tvGotIt;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogUpcomingTipsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogUpcomingTipsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent supplies LayoutParams only; with attachToParent true the root is then added to
    // parent, which must not be null.
    View root = inflater.inflate(R.layout.dialog_upcoming_tips, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogUpcomingTipsBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order img_1, img_2, img_close, ll_container, tv_got_it. If both img_2 and
    // tv_got_it are absent, the exception names img_2, because the block is left at the first
    // null.
    missingId: {
      id = R.id.img_1;
      ImageView imageOne = rootView.findViewById(id);
      if (imageOne == null) {
        break missingId;
      }

      id = R.id.img_2;
      ImageView imageTwo = rootView.findViewById(id);
      if (imageTwo == null) {
        break missingId;
      }

      id = R.id.img_close;
      ImageView imageClose = rootView.findViewById(id);
      if (imageClose == null) {
        break missingId;
      }

      id = R.id.ll_container;
      LinearLayout llContainer = rootView.findViewById(id);
      if (llContainer == null) {
        break missingId;
      }

      id = R.id.tv_got_it;
      TextView tvGotIt = rootView.findViewById(id);
      if (tvGotIt == null) {
        break missingId;
      }

      return new DialogUpcomingTipsBinding((LinearLayout) rootView, imageOne, imageTwo, imageClose,
          llContainer, tvGotIt);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
