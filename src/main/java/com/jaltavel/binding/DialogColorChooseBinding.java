/*
 * Binds the dialog_color_choose layout, which holds two GridViews (gv_color and
 * gv_last_use_color), a close image, and a title and last-use label. inflate creates the tree and
 * hands it to bind. bind checks six ids in order and returns the holder only when all are found.
 */
package com.jaltavel.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import diary.journal.mood.tracker.secretdiary.diarywithlock.R;

public final class DialogColorChooseBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Unlike DialogColourChooseBinding, this holder exposes a second grid and two texts beside
   * gvColor.
   */
  @NonNull
  public final GridView gvColor;

  @NonNull
  public final GridView gvLastUseColor;

  @NonNull
  public final ImageView imgClose;

  @NonNull
  public final TextView tvLastUse;

  @NonNull
  public final TextView tvTitle;

  private DialogColorChooseBinding(@NonNull LinearLayout rootView, @NonNull GridView gvColor,
      @NonNull GridView gvLastUseColor, @NonNull ImageView imgClose,
      @NonNull LinearLayout llContainer, @NonNull TextView tvLastUse, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.gvColor = gvColor;
    this.gvLastUseColor = gvLastUseColor;
    this.imgClose = imgClose;
    this.tvLastUse = tvLastUse;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogColorChooseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogColorChooseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout id is fixed per class; a different layout passed to bind succeeds only if its
    // tree has the same six ids and a LinearLayout root.
    View root = inflater.inflate(R.layout.dialog_color_choose, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogColorChooseBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id left in "id".
    int id;
    missingId: {
      id = R.id.gv_color;
      GridView gvColor = rootView.findViewById(id);
      if (gvColor == null) {
        break missingId;
      }

      id = R.id.gv_last_use_color;
      GridView gvLastUseColor = rootView.findViewById(id);
      if (gvLastUseColor == null) {
        break missingId;
      }

      id = R.id.img_close;
      ImageView imgClose = rootView.findViewById(id);
      if (imgClose == null) {
        break missingId;
      }

      // R.id.ll_container is one int shared by every layout that declares that id, but the search
      // here is limited to rootView's own tree.
      id = R.id.ll_container;
      LinearLayout llContainer = rootView.findViewById(id);
      if (llContainer == null) {
        break missingId;
      }

      id = R.id.tv_last_use;
      TextView tvLastUse = rootView.findViewById(id);
      if (tvLastUse == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      return new DialogColorChooseBinding((LinearLayout) rootView, gvColor, gvLastUseColor,
          imgClose, llContainer, tvLastUse, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
