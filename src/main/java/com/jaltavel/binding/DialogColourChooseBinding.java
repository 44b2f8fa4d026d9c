/*
 * Binds the dialog_colour_choose layout, a smaller variant exposing one color GridView and a close
 * image under a root LinearLayout. bind looks up gv_color, img_close and ll_container in that
 * order and throws with the resource name of the first missing id. Otherwise it returns a holder
 * whose fields stay fixed.
 */
package com.jaltavel.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import diary.journal.mood.tracker.secretdiary.diarywithlock.R;

public final class DialogColourChooseBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final GridView gvColor;

  @NonNull
  public final ImageView imgClose;

  private DialogColourChooseBinding(@NonNull LinearLayout rootView, @NonNull GridView gvColor,
      @NonNull ImageView imgClose, @NonNull LinearLayout llContainer) {
    this.rootView = rootView;
    this.gvColor = gvColor;
    this.imgClose = imgClose;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogColourChooseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogColourChooseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent may be null only when attachToParent is false; otherwise addView below dereferences
    // it.
    View root = inflater.inflate(R.layout.dialog_colour_choose, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogColourChooseBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id left in "id".
    int id;
    missingId: {
      id = R.id.gv_color;
      GridView gvColor = rootView.findViewById(id);
      if (gvColor == null) {
        break missingId;
      }

      id = R.id.img_close;
      ImageView imgClose = rootView.findViewById(id);
      if (imgClose == null) {
        break missingId;
      }

      id = R.id.ll_container;
      LinearLayout llContainer = rootView.findViewById(id);
      if (llContainer == null) {
        break missingId;
      }

      // All three lookups have succeeded at this point; the root cast is the last place where bind
      // can fail.
      return new DialogColourChooseBinding((LinearLayout) rootView, gvColor, imgClose, llContainer);
    }
    // Example: a layout that has gv_color but no img_close breaks at the second check, so the
    // message names id/img_close.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
