/*
 * Holds typed references to the views of the dialog_backup_progress layout. These are an image, a
 * container, two different progress widgets and two text views. inflate builds the tree and may
 * add it to a parent, and bind finds the views. bind looks up nine ids in order; three of them
 * (ll_container, ll_container_with_progress and txv_progress) have no field but must still exist.
 * The first absent id ends binding with a NullPointerException naming it, so an instance exists
 * only when each checked view was found.
 */
package com.jaltavel.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.progressindicator.LinearProgressIndicator;

import diary.journal.mood.tracker.secretdiary.diarywithlock.R;

public final class DialogBackupProgressBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imgLeft;

  @NonNull
  public final LinearLayout llContainerWithIndicator;

  /**
   * This is a Material LinearProgressIndicator, while progressIndicator below is a platform
   * ProgressBar. The names do not tell the two apart, but the types do.
   */
  @NonNull
  public final LinearProgressIndicator progress;

  @NonNull
  public final ProgressBar progressIndicator;

  @NonNull
  public final TextView tvProgress;

  @NonNull
  public final TextView tvTips;

  /**
   * Private, so instances come only from bind, after each argument has been null-checked there.
   */
  private DialogBackupProgressBinding(@NonNull LinearLayout rootView, @NonNull ImageView imgLeft,
      @NonNull LinearLayout llContainer, @NonNull LinearLayout llContainerWithIndicator,
      @NonNull LinearLayout llContainerWithProgress,
      @NonNull LinearProgressIndicator progress, @NonNull ProgressBar progressIndicator,
      @NonNull TextView tvProgress, @NonNull TextView tvTips, @NonNull TextView txvProgress) {
    this.rootView = rootView;
    this.imgLeft = imgLeft;
    this.llContainerWithIndicator = llContainerWithIndicator;
    this.progress = progress;
    this.progressIndicator = progressIndicator;
    this.tvProgress = tvProgress;
    this.tvTips = tvTips;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogBackupProgressBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and no attaching, the returned root stands alone with no parent-derived
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogBackupProgressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent, if given, only supplies layout params during inflation. Attaching is done by the
    // addView below, which throws a NullPointerException if attachToParent is true and parent is
    // null.
    View root = inflater.inflate(R.layout.dialog_backup_progress, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogBackupProgressBinding bind(@NonNull View rootView) {
    // id keeps the last looked-up view id so a missing view can be named in the error.
    int id;
    // A break from this labeled block goes straight to the error path, with id still set to the
    // failed lookup. The order of the lookups decides which missing id gets reported.
    missingId: {
      id = R.id.img_left;
      ImageView imgLeft = rootView.findViewById(id);
      if (imgLeft == null) {
        break missingId;
      }

      id = R.id.ll_container;
      LinearLayout llContainer = rootView.findViewById(id);
      if (llContainer == null) {
        break missingId;
      }

      id = R.id.ll_container_with_indicator;
      LinearLayout llContainerWithIndicator = rootView.findViewById(id);
      if (llContainerWithIndicator == null) {
        break missingId;
      }

      id = R.id.ll_container_with_progress;
      LinearLayout llContainerWithProgress = rootView.findViewById(id);
      if (llContainerWithProgress == null) {
        break missingId;
      }

      id = R.id.progress;
      // findViewById's result is cast to the declared variable type. If the view with this id is
      // not a LinearProgressIndicator, a ClassCastException is thrown rather than the missing-view
      // error.
      LinearProgressIndicator progress = rootView.findViewById(id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.progress_indicator;
      ProgressBar progressIndicator = rootView.findViewById(id);
      if (progressIndicator == null) {
        break missingId;
      }

      id = R.id.tv_progress;
      TextView tvProgress = rootView.findViewById(id);
      if (tvProgress == null) {
        break missingId;
      }

      id = R.id.tv_tips;
      TextView tvTips = rootView.findViewById(id);
      if (tvTips == null) {
        break missingId;
      }

      id = R.id.txv_progress;
      TextView txvProgress = rootView.findViewById(id);
      if (txvProgress == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast to succeed.
      return new DialogBackupProgressBinding((LinearLayout) rootView, imgLeft, llContainer,
          llContainerWithIndicator, llContainerWithProgress, progress, progressIndicator,
          tvProgress, tvTips, txvProgress);
    }
    // getResourceName maps the int id to its package:type/entry name, so a missing tv_tips view is
    // named as id/tv_tips in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
