/*
 * Binds the popup_face layout and exposes an OK image, a container, a MagicIndicator, a plain View
 * and a ViewPager as typed fields. inflate builds the tree and passes its root to bind. bind
 * checks five ids in order and creates the instance only after all are found.
 */
package com.jaltavel.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import diary.journal.mood.tracker.secretdiary.diarywithlock.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public final class PopupFaceBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imgOk;

  @NonNull
  public final LinearLayout llContainer;

  @NonNull
  public final MagicIndicator magicIndicator;

  /**
   * This field is declared as a plain View, so bind accepts any widget type at view_alpha.
   */
  @NonNull
  public final View viewAlpha;

  @NonNull
  public final ViewPager vpPager;

  private PopupFaceBinding(@NonNull LinearLayout rootView, @NonNull ImageView imgOk,
      @NonNull LinearLayout llContainer, @NonNull MagicIndicator magicIndicator,
      @NonNull View viewAlpha, @NonNull ViewPager vpPager) {
    this.rootView = rootView;
    this.imgOk = imgOk;
    this.llContainer = llContainer;
    this.magicIndicator = magicIndicator;
    this.viewAlpha = viewAlpha;
    this.vpPager = vpPager;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupFaceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupFaceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent without attaching gives layout parameters while still returning
    // the layout root for bind.
    View root = inflater.inflate(R.layout.popup_face, parent, false);
    // A true flag with a null parent fails on addView, so callers that attach must supply a
    // parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupFaceBinding bind(@NonNull View rootView) {
    // Looks up each required child in order; the last id tried names the missing view.
    int id;
    missingId: {
      id = R.id.img_ok;
      ImageView imgOk = rootView.findViewById(id);
      if (imgOk == null) {
        break missingId;
      }

      id = R.id.ll_container;
      LinearLayout llContainer = rootView.findViewById(id);
      if (llContainer == null) {
        break missingId;
      }

      id = R.id.magic_indicator;
      MagicIndicator magicIndicator = rootView.findViewById(id);
      if (magicIndicator == null) {
        break missingId;
      }

      id = R.id.view_alpha;
      View viewAlpha = rootView.findViewById(id);
      if (viewAlpha == null) {
        break missingId;
      }

      id = R.id.vp_pager;
      // The result is assigned to the androidx ViewPager imported above. A different class at
      // vp_pager would throw ClassCastException here instead of taking the missing-view path.
      ViewPager vpPager = rootView.findViewById(id);
      if (vpPager == null) {
        break missingId;
      }

      return new PopupFaceBinding((LinearLayout) rootView, imgOk, llContainer, magicIndicator,
          viewAlpha, vpPager);
    }
    // Example: if magic_indicator is missing, img_ok and ll_container have been found and id holds
    // R.id.magic_indicator, so that name is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
