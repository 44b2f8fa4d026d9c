/*
 * Wraps the dialog_compactview layout so callers reach the close button, the three style images
 * and the update button through typed fields. inflate creates the layout and passes its root to
 * bind. bind looks up each required ID in turn and throws at the first one that is absent, naming
 * it. Callers get a binding only when all of the lookups have succeeded.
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

public final class DialogCompactviewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final ImageView imgClose;

  @NonNull
  public final ImageView imgCompactStyle;

  @NonNull
  public final ImageView imgDefaultStyle;

  @NonNull
  public final ImageView imgListStyle;

  @NonNull
  public final TextView tvUpdate;

  /**
   * Private, so bind is the only way to create this binding; every argument comes from a lookup
   * that already returned non-null.
   */
  private DialogCompactviewBinding(@NonNull LinearLayout rootView, @NonNull ImageView imgClose,
      @NonNull ImageView imgCompactStyle, @NonNull ImageView imgDefaultStyle,
      @NonNull ImageView imgListStyle, @NonNull LinearLayout llContainer,
      @NonNull LinearLayout llListView, @NonNull TextView tvUpdate) {
    this.root = rootView;
    this.imgClose = imgClose;
    this.imgCompactStyle = imgCompactStyle;
    this.imgDefaultStyle = imgDefaultStyle;
    this.imgListStyle = imgListStyle;
    this.tvUpdate = tvUpdate;
  }

  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static DialogCompactviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCompactviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps inflate's return value as the dialog's own root, which is what bind
    // searches. The parent is still used for layout params when one is given.
    View root = inflater.inflate(R.layout.dialog_compactview, parent, false);
    // Attaching here needs a non-null parent; a null parent with attachToParent true fails at
    // addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCompactviewBinding bind(@NonNull View rootView) {
    // Any missing view breaks out and is reported by its resource name.
    int id;
    // Each step sets id before its findViewById, so after a break, id is the ID that returned
    // null. If img_default_style is missing, the error names it, and img_list_style and the IDs
    // after it are not searched.
    missingId: {
      id = R.id.img_close;
      ImageView imgClose = rootView.findViewById(id);
      if (imgClose == null) {
        break missingId;
      }

      id = R.id.img_compact_style;
      ImageView imgCompactStyle = rootView.findViewById(id);
      if (imgCompactStyle == null) {
        break missingId;
      }

      id = R.id.img_default_style;
      ImageView imgDefaultStyle = rootView.findViewById(id);
      if (imgDefaultStyle == null) {
        break missingId;
      }

      id = R.id.img_list_style;
      ImageView imgListStyle = rootView.findViewById(id);
      if (imgListStyle == null) {
        break missingId;
      }

      id = R.id.ll_container;
      LinearLayout llContainer = rootView.findViewById(id);
      if (llContainer == null) {
        break missingId;
      }

      id = R.id.ll_list_view;
      LinearLayout llListView = rootView.findViewById(id);
      if (llListView == null) {
        break missingId;
      }

      id = R.id.tv_update;
      TextView tvUpdate = rootView.findViewById(id);
      if (tvUpdate == null) {
        break missingId;
      }

      // Reached only when every lookup found a view; the cast requires the root to be a
      // LinearLayout and throws ClassCastException otherwise.
      return new DialogCompactviewBinding((LinearLayout) rootView, imgClose, imgCompactStyle,
          imgDefaultStyle, imgListStyle, llContainer, llListView, tvUpdate);
    }
    // For a missing tv_update, the message becomes "Missing required view with ID: " followed by
    // the package-qualified name ending in ":id/tv_update".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
