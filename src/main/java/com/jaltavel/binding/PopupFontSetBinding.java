/*
 * Binds the popup_font_set layout: a font grid, several images, container rows, an apply text, and
 * a nested text format bar that is bound through TextFormatBarBinding. inflate creates the tree
 * and defers to bind. bind tries nine ids in a fixed order, turns the included bar into its own
 * binding as soon as it is found, and builds the instance only when everything resolves. The root
 * view itself serves as llContainer, so getRoot and llContainer return the same object.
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

public final class PopupFontSetBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final GridView gvFont;

  @NonNull
  public final ImageView imgChecked;

  @NonNull
  public final ImageView imgClose;

  @NonNull
  public final ImageView imgOk;

  /**
   * This field holds a binding, not a view; the included bar's children are reached through this
   * object.
   */
  @NonNull
  public final TextFormatBarBinding includeFontSet;

  @NonNull
  public final LinearLayout llBackgroundColorContainer;

  @NonNull
  public final LinearLayout llCheckContainer;

  /**
   * This is the same object that getRoot returns. bind sets it without a lookup.
   */
  @NonNull
  public final LinearLayout llContainer;

  @NonNull
  public final LinearLayout llFontSizeContainer;

  @NonNull
  public final TextView tvApplyCategory;

  private PopupFontSetBinding(@NonNull LinearLayout rootView, @NonNull GridView gvFont,
      @NonNull ImageView imgChecked, @NonNull ImageView imgClose, @NonNull ImageView imgOk,
      @NonNull TextFormatBarBinding includeFontSet,
      @NonNull LinearLayout llBackgroundColorContainer, @NonNull LinearLayout llCheckContainer,
      @NonNull LinearLayout llContainer,
      @NonNull LinearLayout llFontSizeContainer, @NonNull TextView tvApplyCategory) {
    this.rootView = rootView;
    this.gvFont = gvFont;
    this.imgChecked = imgChecked;
    this.imgClose = imgClose;
    this.imgOk = imgOk;
    this.includeFontSet = includeFontSet;
    this.llBackgroundColorContainer = llBackgroundColorContainer;
    this.llCheckContainer = llCheckContainer;
    this.llContainer = llContainer;
    this.llFontSizeContainer = llFontSizeContainer;
    this.tvApplyCategory = tvApplyCategory;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupFontSetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupFontSetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout parameters only, so the returned view is the layout's own root,
    // ready for bind.
    View root = inflater.inflate(R.layout.popup_font_set, parent, false);
    // If attachToParent is true, parent must be non-null, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupFontSetBinding bind(@NonNull View rootView) {
    // Looks up each required child in order; the last id tried names the missing view.
    int id;
    missingId: {
      id = R.id.gv_font;
      GridView gvFont = rootView.findViewById(id);
      if (gvFont == null) {
        break missingId;
      }

      id = R.id.img_checked;
      ImageView imgChecked = rootView.findViewById(id);
      if (imgChecked == null) {
        break missingId;
      }

      id = R.id.img_close;
      ImageView imgClose = rootView.findViewById(id);
      if (imgClose == null) {
        break missingId;
      }

      id = R.id.img_ok;
      ImageView imgOk = rootView.findViewById(id);
      if (imgOk == null) {
        break missingId;
      }

      id = R.id.include_font_set;
      // The included layout is found as a plain View and is then bound separately.
      View includeFontSet = rootView.findViewById(id);
      if (includeFontSet == null) {
        break missingId;
      }
      // The bar is bound immediately. If TextFormatBarBinding.bind throws,
      // ll_background_color_container and the ids after it are never checked.
      TextFormatBarBinding binding_includeFontSet = TextFormatBarBinding.bind(includeFontSet);

      id = R.id.ll_background_color_container;
      LinearLayout llBackgroundColorContainer = rootView.findViewById(id);
      if (llBackgroundColorContainer == null) {
        break missingId;
      }

      id = R.id.ll_check_container;
      LinearLayout llCheckContainer = rootView.findViewById(id);
      if (llCheckContainer == null) {
        break missingId;
      }

      // There is no lookup here: the root itself is used as llContainer. id is not changed, so
      // this step can never trigger the missing-view branch.
      LinearLayout llContainer = (LinearLayout) rootView;

      id = R.id.ll_font_size_container;
      LinearLayout llFontSizeContainer = rootView.findViewById(id);
      if (llFontSizeContainer == null) {
        break missingId;
      }

      id = R.id.tv_apply_category;
      TextView tvApplyCategory = rootView.findViewById(id);
      if (tvApplyCategory == null) {
        break missingId;
      }

      return new PopupFontSetBinding((LinearLayout) rootView, gvFont, imgChecked, imgClose, imgOk,
          binding_includeFontSet, llBackgroundColorContainer, llCheckContainer, llContainer,
          llFontSizeContainer, tvApplyCategory);
    }
    // Example: if ll_font_size_container is missing, the root was already taken as llContainer
    // without touching id. id therefore still holds R.id.ll_font_size_container, and that name is
    // reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
