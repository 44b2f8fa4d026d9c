/*
 * Maps the views of R.layout.dialog_unlock_vip onto typed final fields: the close, font, template
 * and small-vip images, the unlock-for-free and upgrade-to-premium containers, a font container
 * and an OK row. Both inflate overloads lead into bind, which checks twelve ids in a fixed order
 * and throws on the first one that is absent. Only when all twelve exist does it cast the root to
 * LinearLayout and call the private constructor, so every exposed field is non-null once a binding
 * exists.
 */
package com.jaltavel.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.makeramen.roundedimageview.RoundedImageView;

import diary.journal.mood.tracker.secretdiary.diarywithlock.R;

public final class DialogUnlockVipBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imgClose;

  @NonNull
  public final ImageView imgFont;

  @NonNull
  public final ImageView imgSmallVip;

  /**
   * RoundedImageView from the makeramen library, not a plain ImageView; the element for
   * img_template must use that class, or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final RoundedImageView imgTemplate;

  /**
   * Typed RelativeLayout to match the view under R.id.ll_unlock_for_free, while llUpgradeToPremium
   * is a LinearLayout; callers must use the declared types.
   */
  @NonNull
  public final RelativeLayout llUnlockForFree;

  @NonNull
  public final LinearLayout llUpgradeToPremium;

  @NonNull
  public final RelativeLayout rlFontContainer;

  @NonNull
  public final RelativeLayout rlOk;

  @NonNull
  public final TextView tvOk;

  @NonNull
  public final TextView tvTitle;

  /**
   * Fields are assigned once from the views bind found, so later code can rely on none of them
   * being null.
   */
  private DialogUnlockVipBinding(@NonNull LinearLayout rootView, @NonNull ImageView imgClose,
      @NonNull ImageView imgFont, @NonNull ImageView imgSmallVip,
      @NonNull RoundedImageView imgTemplate, @NonNull LinearLayout llContainer,
      @NonNull RelativeLayout llUnlockForFree, @NonNull LinearLayout llUpgradeToPremium,
      @NonNull RelativeLayout rlFontContainer, @NonNull RelativeLayout rlOk,
      @NonNull TextView tvFont, @NonNull TextView tvOk, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.imgClose = imgClose;
    this.imgFont = imgFont;
    this.imgSmallVip = imgSmallVip;
    this.imgTemplate = imgTemplate;
    this.llUnlockForFree = llUnlockForFree;
    this.llUpgradeToPremium = llUpgradeToPremium;
    this.rlFontContainer = rlFontContainer;
    this.rlOk = rlOk;
    this.tvOk = tvOk;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogUnlockVipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogUnlockVipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent contributes only LayoutParams during inflation; when attachToParent is true the root
    // is added explicitly, and parent must then be non-null.
    View root = inflater.inflate(R.layout.dialog_unlock_vip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogUnlockVipBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id before calling findViewById, so breaking out of this block leaves
    // exactly the failed id for the message. For example, if only rl_ok is missing, the eight
    // lookups before it succeed and the exception names rl_ok.
    missingId: {
      id = R.id.img_close;
      ImageView imgClose = rootView.findViewById(id);
      if (imgClose == null) {
        break missingId;
      }

      id = R.id.img_font;
      ImageView imgFont = rootView.findViewById(id);
      if (imgFont == null) {
        break missingId;
      }

      id = R.id.img_small_vip;
      ImageView imgSmallVip = rootView.findViewById(id);
      if (imgSmallVip == null) {
        break missingId;
      }

      id = R.id.img_template;
      RoundedImageView imgTemplate = rootView.findViewById(id);
      if (imgTemplate == null) {
        break missingId;
      }

      id = R.id.ll_container;
      LinearLayout llContainer = rootView.findViewById(id);
      if (llContainer == null) {
        break missingId;
      }

      id = R.id.ll_unlock_for_free;
      RelativeLayout llUnlockForFree = rootView.findViewById(id);
      if (llUnlockForFree == null) {
        break missingId;
      }

      id = R.id.ll_upgrade_to_premium;
      LinearLayout llUpgradeToPremium = rootView.findViewById(id);
      if (llUpgradeToPremium == null) {
        break missingId;
      }

      id = R.id.rl_font_container;
      RelativeLayout rlFontContainer = rootView.findViewById(id);
      if (rlFontContainer == null) {
        break missingId;
      }

      id = R.id.rl_ok;
      RelativeLayout rlOk = rootView.findViewById(id);
      if (rlOk == null) {
        break missingId;
      }

      id = R.id.tv_font;
      TextView tvFont = rootView.findViewById(id);
      if (tvFont == null) {
        break missingId;
      }

      id = R.id.tv_ok;
      TextView tvOk = rootView.findViewById(id);
      if (tvOk == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout; any other root type throws
      // ClassCastException.
      return new DialogUnlockVipBinding((LinearLayout) rootView, imgClose, imgFont, imgSmallVip,
          imgTemplate, llContainer, llUnlockForFree, llUpgradeToPremium, rlFontContainer, rlOk,
          tvFont, tvOk, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
