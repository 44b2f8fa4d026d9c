/*
 * Gives typed access to the crop screen's views: the CropImageView, the draw and rotate rows, and
 * the save text. inflate builds the activity_crop_image tree and passes its root to bind, and bind
 * can also be called on a tree inflated elsewhere. All five children must be present, and the
 * instance is built only after the last lookup succeeds, so a partly bound object is never
 * returned.
 */
package com.jaltavel.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.theartofdev.edmodo.cropper.CropImageView;

import diary.journal.mood.tracker.secretdiary.diarywithlock.R;

public final class ActivityCropImageBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CropImageView cropImage;

  @NonNull
  public final LinearLayout llDrawImage;

  @NonNull
  public final LinearLayout llRotateLeft;

  @NonNull
  public final LinearLayout llRotateRight;

  @NonNull
  public final TextView tvSave;

  private ActivityCropImageBinding(@NonNull LinearLayout rootView,
      @NonNull CropImageView cropImage, @NonNull LinearLayout llDrawImage,
      @NonNull LinearLayout llRotateLeft, @NonNull LinearLayout llRotateRight,
      @NonNull TextView tvSave) {
    this.rootView = rootView;
    this.cropImage = cropImage;
    this.llDrawImage = llDrawImage;
    this.llRotateLeft = llRotateLeft;
    this.llRotateRight = llRotateRight;
    this.tvSave = tvSave;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCropImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCropImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used here only for layout parameters. Attaching happens below, so the returned
    // root is the inflated layout itself and not the parent.
    View root = inflater.inflate(R.layout.activity_crop_image, parent, false);
    // When this is true, parent must be non-null because addView is called on it. The one-argument
    // inflate passes a null parent with false, so it never reaches this branch.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCropImageBinding bind(@NonNull View rootView) {
    // Looks up each required child in order; the last id tried names the missing view.
    int id;
    missingId: {
      id = R.id.crop_image;
      // findViewById searches the whole subtree under rootView, so each id must be unique within
      // the layout for the intended view to be returned.
      CropImageView cropImage = rootView.findViewById(id);
      if (cropImage == null) {
        break missingId;
      }

      id = R.id.ll_draw_image;
      LinearLayout llDrawImage = rootView.findViewById(id);
      if (llDrawImage == null) {
        break missingId;
      }

      id = R.id.ll_rotate_left;
      LinearLayout llRotateLeft = rootView.findViewById(id);
      if (llRotateLeft == null) {
        break missingId;
      }

      id = R.id.ll_rotate_right;
      LinearLayout llRotateRight = rootView.findViewById(id);
      if (llRotateRight == null) {
        break missingId;
      }

      id = R.id.tv_save;
      TextView tvSave = rootView.findViewById(id);
      if (tvSave == null) {
        break missingId;
      }

      // This line is reached only when all five lookups returned non-null. The root must be a
      // LinearLayout, or this cast throws.
      return new ActivityCropImageBinding((LinearLayout) rootView, cropImage, llDrawImage,
          llRotateLeft, llRotateRight, tvSave);
    }
    // Example: if ll_rotate_right is missing, crop_image and the two earlier rows pass, id is left
    // at R.id.ll_rotate_right, and the exception names that entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
