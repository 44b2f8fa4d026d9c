/*
 * Wraps the activity_more_mood layout so callers reach the mood container and the OK button
 * through typed fields. inflate builds the layout and passes its root to bind. bind checks each
 * required container ID in order and throws as soon as one is missing, naming the absent view by
 * its resource name.
 */
package com.jaltavel.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import diary.journal.mood.tracker.secretdiary.diarywithlock.R;

public final class ActivityMoreMoodBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final LinearLayout llMoodContainer;

  @NonNull
  public final TextView tvOk;

  /**
   * Called only from bind once every lookup has succeeded; the root must already be a
   * LinearLayout, because bind casts it before passing it in.
   */
  private ActivityMoreMoodBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llCatContainer, @NonNull LinearLayout llDefaultContainer,
      @NonNull LinearLayout llDogContainer, @NonNull LinearLayout llFruitContainer,
      @NonNull LinearLayout llMoodContainer, @NonNull LinearLayout llSquareContainer,
      @NonNull TextView tvOk) {
    this.root = rootView;
    this.llMoodContainer = llMoodContainer;
    this.tvOk = tvOk;
  }

  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static ActivityMoreMoodBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMoreMoodBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with the attach flag false returns the layout root itself rather than parent,
    // which bind needs; attaching follows separately, and it needs a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.activity_more_mood, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMoreMoodBinding bind(@NonNull View rootView) {
    // Any missing view breaks out and is reported by its resource name.
    int id;
    // id always holds the most recent ID searched, so a break leaves it naming the first missing
    // view. If ll_dog_container is absent, for example, ll_fruit_container and the later IDs are
    // never checked.
    missingId: {
      id = R.id.ll_cat_container;
      LinearLayout llCatContainer = rootView.findViewById(id);
      if (llCatContainer == null) {
        break missingId;
      }

      id = R.id.ll_default_container;
      LinearLayout llDefaultContainer = rootView.findViewById(id);
      if (llDefaultContainer == null) {
        break missingId;
      }

      id = R.id.ll_dog_container;
      LinearLayout llDogContainer = rootView.findViewById(id);
      if (llDogContainer == null) {
        break missingId;
      }

      id = R.id.ll_fruit_container;
      LinearLayout llFruitContainer = rootView.findViewById(id);
      if (llFruitContainer == null) {
        break missingId;
      }

      id = R.id.ll_mood_container;
      LinearLayout llMoodContainer = rootView.findViewById(id);
      if (llMoodContainer == null) {
        break missingId;
      }

      id = R.id.ll_square_container;
      LinearLayout llSquareContainer = rootView.findViewById(id);
      if (llSquareContainer == null) {
        break missingId;
      }

      id = R.id.tv_ok;
      TextView tvOk = rootView.findViewById(id);
      if (tvOk == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout root is not a LinearLayout, even when
      // every child was found.
      return new ActivityMoreMoodBinding((LinearLayout) rootView, llCatContainer,
          llDefaultContainer, llDogContainer, llFruitContainer, llMoodContainer, llSquareContainer,
          tvOk);
    }
    // Turns the numeric ID into its package:id/name form so the exception says which view the
    // layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
