/*
 * Gives typed access to the mood-choosing dialog: a close image, six mood images, three
 * LinearLayout containers and an OK text view. bind resolves fifteen ids in the order they appear
 * in its body, starting with img_1 to img_3 and ending with tv_ok, and stops at the first one
 * absent. inflate reaches the same check after creating the tree from the layout resource. The
 * private constructor receives all fifteen views plus the root, and the fields are final, so the
 * references do not change after binding.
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

public final class DialogChooseMoodBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imgClose;

  /**
   * imgMood1 to imgMood6 map one for one to the ids img_mood_1 to img_mood_6, so code that picks a
   * mood by number must keep that numbering aligned with the layout.
   */
  @NonNull
  public final ImageView imgMood1;

  @NonNull
  public final ImageView imgMood2;

  @NonNull
  public final ImageView imgMood3;

  @NonNull
  public final ImageView imgMood4;

  @NonNull
  public final ImageView imgMood5;

  @NonNull
  public final ImageView imgMood6;

  @NonNull
  public final LinearLayout llMoodContainer;

  @NonNull
  public final LinearLayout llMoodContainer1;

  @NonNull
  public final LinearLayout llMoreMood;

  @NonNull
  public final TextView tvOk;

  private DialogChooseMoodBinding(@NonNull LinearLayout rootView, @NonNull ImageView img1,
      @NonNull ImageView img2, @NonNull ImageView img3, @NonNull ImageView imgClose,
      @NonNull ImageView imgMood1, @NonNull ImageView imgMood2, @NonNull ImageView imgMood3,
      @NonNull ImageView imgMood4, @NonNull ImageView imgMood5, @NonNull ImageView imgMood6,
      @NonNull LinearLayout llContainer, @NonNull LinearLayout llMoodContainer,
      @NonNull LinearLayout llMoodContainer1, @NonNull LinearLayout llMoreMood,
      @NonNull TextView tvOk) {
    this.rootView = rootView;
    this.imgClose = imgClose;
    this.imgMood1 = imgMood1;
    this.imgMood2 = imgMood2;
    this.imgMood3 = imgMood3;
    this.imgMood4 = imgMood4;
    this.imgMood5 = imgMood5;
    this.imgMood6 = imgMood6;
    this.llMoodContainer = llMoodContainer;
    this.llMoodContainer1 = llMoodContainer1;
    this.llMoreMood = llMoreMood;
    this.tvOk = tvOk;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogChooseMoodBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogChooseMoodBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with a parent but attachToRoot false gives the root layout params from that
    // parent; if attachToParent is true, parent must not be null because addView is then called on
    // it.
    View root = inflater.inflate(R.layout.dialog_choose_mood, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogChooseMoodBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; a missing one breaks out with its id.
    int id;
    // Lookups run in the order written, so when several views are absent only the first is
    // reported; with img_2 and tv_ok both missing, the message names img_2 and the remaining
    // thirteen lookups are skipped.
    missingId: {
      id = R.id.img_1;
      ImageView img1 = rootView.findViewById(id);
      if (img1 == null) {
        break missingId;
      }

      id = R.id.img_2;
      ImageView img2 = rootView.findViewById(id);
      if (img2 == null) {
        break missingId;
      }

      id = R.id.img_3;
      ImageView img3 = rootView.findViewById(id);
      if (img3 == null) {
        break missingId;
      }

      id = R.id.img_close;
      ImageView imgClose = rootView.findViewById(id);
      if (imgClose == null) {
        break missingId;
      }

      id = R.id.img_mood_1;
      ImageView imgMood1 = rootView.findViewById(id);
      if (imgMood1 == null) {
        break missingId;
      }

      id = R.id.img_mood_2;
      ImageView imgMood2 = rootView.findViewById(id);
      if (imgMood2 == null) {
        break missingId;
      }

      id = R.id.img_mood_3;
      ImageView imgMood3 = rootView.findViewById(id);
      if (imgMood3 == null) {
        break missingId;
      }

      id = R.id.img_mood_4;
      ImageView imgMood4 = rootView.findViewById(id);
      if (imgMood4 == null) {
        break missingId;
      }

      id = R.id.img_mood_5;
      ImageView imgMood5 = rootView.findViewById(id);
      if (imgMood5 == null) {
        break missingId;
      }

      // img_mood_6 is the last image lookup; a layout with fewer mood images fails here with this
      // id instead of producing a binding with gaps.
      id = R.id.img_mood_6;
      ImageView imgMood6 = rootView.findViewById(id);
      if (imgMood6 == null) {
        break missingId;
      }

      id = R.id.ll_container;
      LinearLayout llContainer = rootView.findViewById(id);
      if (llContainer == null) {
        break missingId;
      }

      id = R.id.ll_mood_container;
      LinearLayout llMoodContainer = rootView.findViewById(id);
      if (llMoodContainer == null) {
        break missingId;
      }

      id = R.id.ll_mood_container_1;
      LinearLayout llMoodContainer1 = rootView.findViewById(id);
      if (llMoodContainer1 == null) {
        break missingId;
      }

      id = R.id.ll_more_mood;
      LinearLayout llMoreMood = rootView.findViewById(id);
      if (llMoreMood == null) {
        break missingId;
      }

      id = R.id.tv_ok;
      TextView tvOk = rootView.findViewById(id);
      if (tvOk == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after all fifteen children are found, so a root of
      // another type surfaces as ClassCastException, not as a missing-view error.
      return new DialogChooseMoodBinding((LinearLayout) rootView, img1, img2, img3, imgClose,
          imgMood1, imgMood2, imgMood3, imgMood4, imgMood5, imgMood6, llContainer, llMoodContainer,
          llMoodContainer1, llMoreMood, tvOk);
    }
    // getResourceName returns the id's full name, with package, type and entry, so the message
    // identifies the absent child.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
