/*
 * Binds the dialog_download_with_ads layout. It holds an ad container, close icon and text, font
 * and template images, a native-ad TemplateView, a Material progress bar and a download label.
 * inflate builds the tree and passes its root to bind. bind requires ten ids, checked one after
 * another, and only after all of them are found does it build the binding with a LinearLayout
 * root. Fields are final and set once, so each call yields a new holder tied to the tree it was
 * given.
 */
package com.jaltavel.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jaltavel.v1.nativetemplates.TemplateView;
import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.makeramen.roundedimageview.RoundedImageView;

import diary.journal.mood.tracker.secretdiary.diarywithlock.R;

public final class DialogDownloadWithAdsBinding {
  private final LinearLayout rootView;

  public final FrameLayout flAdsContainer;

  public final ImageView imgClose;

  public final ImageView imgFont;

  public final RoundedImageView imgTemplate;

  public final TemplateView myTemplate;

  public final LinearProgressIndicator progress;

  public final RelativeLayout rlFontContainer;

  public final TextView tvClose;

  public final TextView tvDownload;

  private DialogDownloadWithAdsBinding(LinearLayout rootView,
      FrameLayout flAdsContainer, ImageView imgClose, ImageView imgFont,
      RoundedImageView imgTemplate, LinearLayout llContainer,
      TemplateView myTemplate, LinearProgressIndicator progress,
      RelativeLayout rlFontContainer, TextView tvClose,
      TextView tvDownload) {
    this.rootView = rootView;
    this.flAdsContainer = flAdsContainer;
    this.imgClose = imgClose;
    this.imgFont = imgFont;
    this.imgTemplate = imgTemplate;
    this.myTemplate = myTemplate;
    this.progress = progress;
    this.rlFontContainer = rlFontContainer;
    this.tvClose = tvClose;
    this.tvDownload = tvDownload;
  }

  public LinearLayout getRoot() {
    return rootView;
  }

  public static DialogDownloadWithAdsBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static DialogDownloadWithAdsBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The root takes its layout params from parent but is attached only when attachToParent is
    // true, and then parent must be non-null.
    View root = inflater.inflate(R.layout.dialog_download_with_ads, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each findViewById result is cast to the class the binding expects. A view with the right id
   * but another class, for example img_template not being a RoundedImageView, throws
   * ClassCastException rather than reaching the missing-view path.
   */
  public static DialogDownloadWithAdsBinding bind(View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.fl_ads_container;
      FrameLayout flAdsContainer = (FrameLayout) rootView.findViewById(id);
      if (flAdsContainer == null) {
        break missingId;
      }

      id = R.id.img_close;
      ImageView imgClose = (ImageView) rootView.findViewById(id);
      if (imgClose == null) {
        break missingId;
      }

      id = R.id.img_font;
      ImageView imgFont = (ImageView) rootView.findViewById(id);
      if (imgFont == null) {
        break missingId;
      }

      id = R.id.img_template;
      RoundedImageView imgTemplate = (RoundedImageView) rootView.findViewById(id);
      if (imgTemplate == null) {
        break missingId;
      }

      id = R.id.ll_container;
      LinearLayout llContainer = (LinearLayout) rootView.findViewById(id);
      if (llContainer == null) {
        break missingId;
      }

      id = R.id.my_template;
      // my_template must be the app's TemplateView or a subclass, so a plain FrameLayout with that
      // id fails this cast.
      TemplateView myTemplate = (TemplateView) rootView.findViewById(id);
      if (myTemplate == null) {
        break missingId;
      }

      id = R.id.progress;
      // progress must be a Material LinearProgressIndicator, so the layout needs the Material
      // components library available at runtime.
      LinearProgressIndicator progress = (LinearProgressIndicator) rootView.findViewById(id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.rl_font_container;
      RelativeLayout rlFontContainer = (RelativeLayout) rootView.findViewById(id);
      if (rlFontContainer == null) {
        break missingId;
      }

      id = R.id.tv_close;
      TextView tvClose = (TextView) rootView.findViewById(id);
      if (tvClose == null) {
        break missingId;
      }

      id = R.id.tv_download;
      TextView tvDownload = (TextView) rootView.findViewById(id);
      if (tvDownload == null) {
        break missingId;
      }

      // The constructor arguments follow the lookup order, with root first, and must stay aligned
      // with its parameter list if a view is added.
      return new DialogDownloadWithAdsBinding((LinearLayout) rootView, flAdsContainer, imgClose,
          imgFont, imgTemplate, llContainer, myTemplate, progress, rlFontContainer, tvClose,
          tvDownload);
    }
    // Reached only through a break, so id holds the first missing view; getResourceName turns it
    // into a readable package:id/name string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
