/*
 * Holds typed references to the views of the popup_image_size layout: two size-option containers
 * and a cancel text view. A container that is checked but not kept is also required. inflate
 * builds the tree and calls bind. bind checks four ids in order and returns an instance only if
 * each is found; otherwise it throws a NullPointerException naming the first absent id.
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

public final class PopupImageSizeBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llLargeSize;

  @NonNull
  public final LinearLayout llMediumSize;

  @NonNull
  public final TextView tvCancel;

  /**
   * Private, so bind is the only way to get an instance; it receives llContainer but does not
   * store it.
   */
  private PopupImageSizeBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout llContainer,
      @NonNull LinearLayout llLargeSize, @NonNull LinearLayout llMediumSize,
      @NonNull TextView tvCancel) {
    this.rootView = rootView;
    this.llLargeSize = llLargeSize;
    this.llMediumSize = llMediumSize;
    this.tvCancel = tvCancel;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupImageSizeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupImageSizeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent, if non-null, supplies root's layout params here. Attaching happens only through the
    // addView below, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.popup_image_size, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupImageSizeBinding bind(@NonNull View rootView) {
    // id keeps the last looked-up view id so a missing view can be named in the error.
    int id;
    // A break from this labeled block skips the return, so id still names the failed lookup when
    // the error is built.
    missingId: {
      id = R.id.ll_container;
      LinearLayout llContainer = rootView.findViewById(id);
      if (llContainer == null) {
        break missingId;
      }

      id = R.id.ll_large_size;
      LinearLayout llLargeSize = rootView.findViewById(id);
      if (llLargeSize == null) {
        break missingId;
      }

      id = R.id.ll_medium_size;
      LinearLayout llMediumSize = rootView.findViewById(id);
      if (llMediumSize == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView tvCancel = rootView.findViewById(id);
      if (tvCancel == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout, otherwise it throws a
      // ClassCastException.
      return new PopupImageSizeBinding((LinearLayout) rootView, llContainer, llLargeSize,
          llMediumSize, tvCancel);
    }
    // getResourceName gives the package:type/entry name, so a missing ll_medium_size is reported
    // as id/ll_medium_size.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
