/*
 * Binds the popup_background layout, which holds a MagicIndicator and a ViewPager along with two
 * ImageViews, two LinearLayouts, a TextView and a plain View. Inflation hands the root to bind,
 * which checks eight children in order and builds the object only when all are present. Every
 * child that bind looks up is kept as a public field.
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
import androidx.viewpager.widget.ViewPager;

import diary.journal.mood.tracker.secretdiary.diarywithlock.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public final class PopupBackgroundBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imgChecked;

  @NonNull
  public final ImageView imgOk;

  @NonNull
  public final LinearLayout llCheckContainer;

  @NonNull
  public final LinearLayout llContainer;

  /**
   * The indicator and vpPager are stored separately; this binding does not connect them. Tying the
   * indicator to the pager is left to the code that uses this binding.
   */
  @NonNull
  public final MagicIndicator magicIndicator;

  @NonNull
  public final TextView tvApplyCategory;

  /**
   * Declared as a plain View, so bind does no cast and accepts any view class under view_alpha.
   */
  @NonNull
  public final View viewAlpha;

  @NonNull
  public final ViewPager vpPager;

  private PopupBackgroundBinding(@NonNull LinearLayout rootView, @NonNull ImageView imgChecked,
      @NonNull ImageView imgOk, @NonNull LinearLayout llCheckContainer,
      @NonNull LinearLayout llContainer, @NonNull MagicIndicator magicIndicator,
      @NonNull TextView tvApplyCategory, @NonNull View viewAlpha, @NonNull ViewPager vpPager) {
    this.rootView = rootView;
    this.imgChecked = imgChecked;
    this.imgOk = imgOk;
    this.llCheckContainer = llCheckContainer;
    this.llContainer = llContainer;
    this.magicIndicator = magicIndicator;
    this.tvApplyCategory = tvApplyCategory;
    this.viewAlpha = viewAlpha;
    this.vpPager = vpPager;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupBackgroundBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupBackgroundBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is not attached during inflation, so bind receives the layout root itself.
    // attachToParent true then adds it to parent, which must not be null.
    View root = inflater.inflate(R.layout.popup_background, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupBackgroundBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one breaks out with its id.
    int id;
    missingId: {
      id = R.id.img_checked;
      ImageView imgChecked = (ImageView) rootView.findViewById(id);
      if (imgChecked == null) {
        break missingId;
      }

      id = R.id.img_ok;
      ImageView imgOk = (ImageView) rootView.findViewById(id);
      if (imgOk == null) {
        break missingId;
      }

      id = R.id.ll_check_container;
      LinearLayout llCheckContainer = (LinearLayout) rootView.findViewById(id);
      if (llCheckContainer == null) {
        break missingId;
      }

      id = R.id.ll_container;
      LinearLayout llContainer = (LinearLayout) rootView.findViewById(id);
      if (llContainer == null) {
        break missingId;
      }

      // If magic_indicator names a view that is not a MagicIndicator, this cast throws
      // ClassCastException instead of the missing-view error.
      id = R.id.magic_indicator;
      MagicIndicator magicIndicator = (MagicIndicator) rootView.findViewById(id);
      if (magicIndicator == null) {
        break missingId;
      }

      id = R.id.tv_apply_category;
      TextView tvApplyCategory = (TextView) rootView.findViewById(id);
      if (tvApplyCategory == null) {
        break missingId;
      }

      id = R.id.view_alpha;
      View viewAlpha = rootView.findViewById(id);
      if (viewAlpha == null) {
        break missingId;
      }

      id = R.id.vp_pager;
      ViewPager vpPager = (ViewPager) rootView.findViewById(id);
      if (vpPager == null) {
        break missingId;
      }

      return new PopupBackgroundBinding((LinearLayout) rootView, imgChecked, imgOk,
          llCheckContainer, llContainer, magicIndicator, tvApplyCategory, viewAlpha, vpPager);
    }
    // Reached only by a break. For example, if img_ok is absent, img_checked has already passed
    // and id still equals R.id.img_ok, so the message ends in id/img_ok.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
