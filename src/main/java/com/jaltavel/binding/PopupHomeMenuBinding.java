/*
 * Binds the popup_home_menu layout and exposes a close image and six rows: llCategory, llLock,
 * llSet, llSync, llTag and llWidget. inflate builds the tree and defers to bind. bind checks eight
 * ids in order and creates the instance only when all are found. The eight ids include a
 * ShadowLayout container that must exist even though no field keeps it.
 */
package com.jaltavel.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lihang.ShadowLayout;

import diary.journal.mood.tracker.secretdiary.diarywithlock.R;

public final class PopupHomeMenuBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imgClose;

  @NonNull
  public final LinearLayout llCategory;

  @NonNull
  public final LinearLayout llLock;

  @NonNull
  public final LinearLayout llSet;

  @NonNull
  public final LinearLayout llSync;

  @NonNull
  public final LinearLayout llTag;

  @NonNull
  public final LinearLayout llWidget;

  private PopupHomeMenuBinding(@NonNull LinearLayout rootView, @NonNull ImageView imgClose,
      @NonNull LinearLayout llCategory, @NonNull LinearLayout llLock, @NonNull LinearLayout llSet,
      @NonNull LinearLayout llSync, @NonNull LinearLayout llTag, @NonNull LinearLayout llWidget,
      @NonNull ShadowLayout slContainer) {
    this.rootView = rootView;
    this.imgClose = imgClose;
    this.llCategory = llCategory;
    this.llLock = llLock;
    this.llSet = llSet;
    this.llSync = llSync;
    this.llTag = llTag;
    this.llWidget = llWidget;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupHomeMenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupHomeMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only lends layout parameters here. Attaching is done below, so bind receives the
    // inflated root.
    View root = inflater.inflate(R.layout.popup_home_menu, parent, false);
    // A true flag requires a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupHomeMenuBinding bind(@NonNull View rootView) {
    // Looks up each required child in order; the last id tried names the missing view.
    int id;
    missingId: {
      id = R.id.img_close;
      ImageView imgClose = rootView.findViewById(id);
      if (imgClose == null) {
        break missingId;
      }

      id = R.id.ll_category;
      LinearLayout llCategory = rootView.findViewById(id);
      if (llCategory == null) {
        break missingId;
      }

      id = R.id.ll_lock;
      LinearLayout llLock = rootView.findViewById(id);
      if (llLock == null) {
        break missingId;
      }

      id = R.id.ll_set;
      LinearLayout llSet = rootView.findViewById(id);
      if (llSet == null) {
        break missingId;
      }

      id = R.id.ll_sync;
      LinearLayout llSync = rootView.findViewById(id);
      if (llSync == null) {
        break missingId;
      }

      id = R.id.ll_tag;
      LinearLayout llTag = rootView.findViewById(id);
      if (llTag == null) {
        break missingId;
      }

      id = R.id.ll_widget;
      LinearLayout llWidget = rootView.findViewById(id);
      if (llWidget == null) {
        break missingId;
      }

      id = R.id.sl_container;
      // The lookup expects a ShadowLayout from the imported library. A view of another type at
      // sl_container would throw ClassCastException rather than the missing-view exception.
      ShadowLayout slContainer = rootView.findViewById(id);
      if (slContainer == null) {
        break missingId;
      }

      // All eight lookups have passed at this point. The root must be a LinearLayout for this cast
      // to succeed.
      return new PopupHomeMenuBinding((LinearLayout) rootView, imgClose, llCategory, llLock, llSet,
          llSync, llTag, llWidget, slContainer);
    }
    // Example: if ll_sync is missing, imgClose and the first three rows are found and id holds
    // R.id.ll_sync, so the message names that id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
